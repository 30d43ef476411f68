/*
 * Lets the user pick one of seven vibration reminder styles. Each row is a TextView with a left
 * icon sized in dp. A tap sends that row's integer code to the RemindModeListener and closes the
 * dialog. The codes do not follow the row order: no vibration 0, single long 1, single short 2,
 * twice long 3, twice short 4, keep 5, keep soft 6.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.base.dialog.BaseDialog;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;

public class RemindModeDialog extends BaseDialog {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.no_vibration)
    TextView noVibration;
    @BindView(R.id.single_vibration_short)
    TextView singleVibrationShort;
    @BindView(R.id.twice_vibration_short)
    TextView twiceVibrationShort;
    @BindView(R.id.single_vibration_long)
    TextView singleVibrationLong;
    @BindView(R.id.twice_vibration_long)
    TextView twiceVibrationLong;
    @BindView(R.id.keep_vibration)
    TextView keepVibration;
    @BindView(R.id.keep_soft_vibration)
    TextView keepSoftVibration;
    private RemindModeListener mRemindModeListener;
    /**
     * Kept from the constructor for string, drawable and dp lookups.
     */
    private Context mContext;

    public RemindModeDialog(Context context) {
        super(context, R.style.dialogCenter);
        mContext = context;

    }

    @Override
    public void initView(View view) {
        // The fields must be bound before the setText and icon calls below.
        ButterKnife.bind(this);
        title_txt.setText(mContext.getResources().getString(R.string.ReminderMethod));
        // setCompoundDrawables uses each drawable's bounds as they are, so getFitDrawable sets
        // them first. The sizes are in dp, for example 17 by 17 for the no-vibration icon.
        noVibration.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_no, 17, 17), null, null, null);
        singleVibrationShort.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_single_short, 16, 20), null, null, null);
        twiceVibrationShort.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_two_short, 15, 19), null, null, null);
        singleVibrationLong.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_single_long, 18, 18), null, null, null);
        twiceVibrationLong.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_two_long, 18, 17), null, null, null);
        keepVibration.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_keep, 14, 17), null, null, null);
        keepSoftVibration.setCompoundDrawables(getFitDrawable(R.mipmap.vibration_two_long, 18, 17), null, null, null);
        // When no listener is set, a tap does nothing and the dialog stays open. Otherwise the
        // code is delivered before dismissing.
        noVibration.setOnClickListener(v -> {
            if (mRemindModeListener != null) {
                mRemindModeListener.callBack(0);
                dismiss();
            }
        });
        // Single short sends 2, not 1.
        singleVibrationShort.setOnClickListener(v -> {
            if (mRemindModeListener != null) {
                mRemindModeListener.callBack(2);
                dismiss();
            }
        });
        twiceVibrationShort.setOnClickListener(v -> {
            if (mRemindModeListener != null) {
                mRemindModeListener.callBack(4);
                dismiss();
            }
        });
        // Single long sends 1, ahead of both short styles.
        singleVibrationLong.setOnClickListener(v -> {
            if (mRemindModeListener != null) {
                mRemindModeListener.callBack(1);

                dismiss();
            }
        });
        twiceVibrationLong.setOnClickListener(v -> {
            if (mRemindModeListener != null) {
                mRemindModeListener.callBack(3);

                dismiss();
            }
        });
        keepVibration.setOnClickListener(v -> {
            if (mRemindModeListener != null) {
                mRemindModeListener.callBack(5);

                dismiss();
            }
        });
        keepSoftVibration.setOnClickListener(v -> {
            if (mRemindModeListener != null) {
                mRemindModeListener.callBack(6);

                dismiss();
            }
        });
    }

    /**
     * Loads the resource and sets its bounds from (0,0) to width and height converted from dp to
     * px with SizeTransform. The same Drawable instance is returned and drawn.
     */
    private Drawable getFitDrawable(int res, int width, int height) {
        Drawable Drawable = mContext.getResources().getDrawable(res);
        Drawable.setBounds(0, 0,
                (int) SizeTransform.dp2px((float) width, mContext),
                (int) SizeTransform.dp2px((float) height, mContext));
        return Drawable;
    }


    /**
     * type receives a code from 0 to 6, as mapped in initView.
     */
    public interface RemindModeListener {

        void callBack(int type);
    }

    /**
     * Must be set before a row is tapped, or the tap is ignored.
     */
    public void setRemindModeListener(RemindModeListener mRemindModeListener) {

        this.mRemindModeListener = mRemindModeListener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_remind_mode;
    }
}
