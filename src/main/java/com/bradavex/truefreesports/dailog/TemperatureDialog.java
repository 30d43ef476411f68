/*
 * Bottom-anchored picker for the temperature unit, offering the two localized unit names on a
 * wheel. The constructor loads the names. initView wires the buttons and tracks the selected wheel
 * index in unitIndex. showDialog shows the dialog and preselects the entry matching the given
 * text. SelectListener receives the chosen name on submit, and null on cancel.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.view.wheelview.contract.OnWheelChangedListener;
import com.bradavex.truefreesports.ui.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TemperatureDialog extends BaseDialog {

    private SelectListener selectListener;
    private TextView title;
    private WheelView mWheelView;
    private AppCompatButton cancel;
    private AppCompatButton submit;
    private List<String> mStringList = new ArrayList<>();
    /**
     * The index into mStringList that submit reports; it starts at 0, the first entry, and
     * persists between showings.
     */
    private int unitIndex;

    public TemperatureDialog(Context context) {
        super(context, R.style.dialogBottom);
        mStringList.add(getContext().getResources().getString(R.string.degrees_centigrade));
        mStringList.add(getContext().getResources().getString(R.string.fahrenheit));
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        title = view.findViewById(R.id.tvTitle);
        title.setText(getContext().getString(R.string.temperature_unit));
        mWheelView = view.findViewById(R.id.wheelView);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            if (selectListener != null) {
                // Null tells the listener the user cancelled rather than picked a unit.
                selectListener.selectData(null);
            }
            dismiss();
        });
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.selectData(mStringList.get(unitIndex));
            }
            dismiss();
        });
        mWheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheel, int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheel, int status) {

            }

            @Override
            public void onWheelSelected(WheelView view, int index) {
                unitIndex = index;
            }

            @Override
            public void onWheelLoopFinished(WheelView wheel) {

            }
        });
    }

    /**
     * show() comes first because mWheelView is only assigned in initView, and setData below needs
     * it.
     */
    public void showDialog(String text) {
        show();
        if (!TextUtils.isEmpty(text)) {
            // The match ignores case and the loop does not stop early, so if both entries matched,
            // the later one would win. Empty or unmatched text leaves unitIndex at its previous
            // value.
            for (int i = 0; i < mStringList.size(); i++) {
                if (text.equalsIgnoreCase(mStringList.get(i))) {
                    unitIndex = i;
                }
            }
        }
        mWheelView.setData(mStringList, unitIndex);
    }

    @Override
    public void destroyDialog() {
        selectListener = null;
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_temperature;
    }

    public interface SelectListener {
        void selectData(String type);
    }
}
