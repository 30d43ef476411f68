/*
 * Maps wheel positions to rates with an offset of MIN_RATE, both when placing the wheel and when
 * reading it. setIndex clamps and stores the rate, and initView starts from that stored rate, so
 * calling setIndex before the view exists still sets the opening value.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.view.wheelview.widget.WheelView;
import com.common.lib.base.dialog.BaseDialog;

/**
 * Picks a heart rate limit of the rate alarm (40 to 220 bpm) under the given title. Confirming
 * hands the rate to the listener.
 */
public class HeartLimitDialog extends BaseDialog {
    /**
     * Position 0 shows this rate, and every position is this rate plus the position.
     */
    private static final int MIN_RATE = 40;
    private static final int MAX_RATE = 220;
    private final String title;
    private WheelView wheelView;
    private SelectListener selectListener;
    /**
     * Starts at the lower bound, so a dialog that never gets setIndex opens at position 0.
     */
    private int rate = MIN_RATE;

    public HeartLimitDialog(Context context, String title) {
        super(context, R.style.dialogBottom);
        this.title = title;
    }

    public interface SelectListener {
        void selectData(int index);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_temperature;
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        wheelView = view.findViewById(R.id.wheelView);
        // Shows each value followed by the localized bpm label.
        wheelView.setFormatter(item -> item + " " + getContext().getString(R.string.bpm));
        // 40 to 220 in steps of 1 gives 181 positions; the start position is rate minus 40, so 75
        // opens at position 35.
        wheelView.setDataRange(MIN_RATE, MAX_RATE, 1, rate - MIN_RATE);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.submit).setOnClickListener(v -> {
            if (selectListener != null) {
                // Reverses the offset, so position 35 reports 75; the value passed is the rate
                // itself, not the wheel position.
                selectListener.selectData(MIN_RATE + wheelView.getCurrentPosition());
            }
            dismiss();
        });
    }

    /**
     * Starts the wheel at the given rate (kept within 40 to 220).
     */
    public void setIndex(int rate) {
        // Clamps into range: 250 becomes 220 and 10 becomes 40, so the position always falls
        // inside the wheel.
        this.rate = Math.max(MIN_RATE, Math.min(MAX_RATE, rate));
        if (wheelView != null) {
            wheelView.setDefaultPosition(this.rate - MIN_RATE);
        }
    }
}
