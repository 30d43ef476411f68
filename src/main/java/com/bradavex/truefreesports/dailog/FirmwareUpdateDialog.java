/*
 * A firmware upgrade prompt with an upgrade button and a cancel button. Both buttons close the
 * dialog and report the user's choice to FirmwareUpdateClickListener, with true for upgrade and
 * false for cancel. It is meant to be opened through showOtaDialog. That method shows the dialog
 * first and then adjusts the layout. In forced mode only the upgrade button is shown and the
 * dialog cannot be dismissed any other way.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.utils.DensityUtil;

/**
 * 固件升级提示Dialog
 */
public class FirmwareUpdateDialog extends BaseDialog {

    private FirmwareUpdateClickListener firmwareUpdateClickListener;

    private AppCompatButton submit;

    private AppCompatButton cancel;

    boolean forceUpdate;

    public FirmwareUpdateDialog(Context context) {
        super(context, 0);
    }

    public void setFirmwareUpdateClickListener(FirmwareUpdateClickListener firmwareUpdateClickListener) {
        this.firmwareUpdateClickListener = firmwareUpdateClickListener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_firmware_update;
    }

    @Override
    public void initView(View rootView) {
        submit = rootView.findViewById(R.id.submit);
        cancel = rootView.findViewById(R.id.cancel);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closing.
                dismiss();
                if (firmwareUpdateClickListener != null) {
                    firmwareUpdateClickListener.updateClickListener(true);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (firmwareUpdateClickListener != null) {
                    firmwareUpdateClickListener.updateClickListener(false);
                }
            }
        });
    }

    /**
     * 是否强制升级
     *
     * @param forceUpdate
     */
    public void showOtaDialog(boolean forceUpdate) {
        // show() runs first because submit and cancel are assigned only in initView. The code
        // after it relies on those buttons already existing.
        show();
        // Forced mode hides cancel, blocks back press and outside taps, and sets the submit
        // button's start margin to 0 so it sits alone without a gap.
        if (forceUpdate) {
            cancel.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) submit.getLayoutParams();
            layoutParams.setMarginStart(0);
        } else {
            cancel.setVisibility(View.VISIBLE);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) submit.getLayoutParams();
            // In optional mode a 20 dp start margin separates submit from the visible cancel
            // button. Back press or an outside tap closes the dialog without calling the listener.
            layoutParams.setMarginStart(DensityUtil.dip2px(getContext(), 20.0F));
        }
    }

    public interface FirmwareUpdateClickListener {
        void updateClickListener(boolean isUpdate);
    }

    @Override
    public void destroyDialog() {
        // The base teardown runs first, and the listener is cleared afterwards.
        super.destroyDialog();
        firmwareUpdateClickListener = null;
    }
}
