/*
 * Builds six labels from MINUTES and maps the wheel position back through the same array to report
 * minutes. setIndex can run before or after the view is built: it always stores the position,
 * which initView passes to setData, and it moves the wheel at once only when the wheel already
 * exists.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Picks how often the watch measures the heart rate by itself: every 10 to 60 minutes, in steps
 * of 10. Confirming hands the minutes to the listener.
 */
public class HeartFreqDialog extends BaseDialog {
    /**
     * Must stay in ascending order for the search in setIndex; the labels and the reported value
     * both index into this array.
     */
    private static final int[] MINUTES = {10, 20, 30, 40, 50, 60};
    private WheelView wheelView;
    private TimeListener timeListener;
    /**
     * 0, the first entry, until setIndex is called.
     */
    private int position;

    public HeartFreqDialog(Context context) {
        super(context, R.style.dialogBottom);
    }

    public interface TimeListener {
        void listenerTime(int time);
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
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
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getContext().getString(R.string.detection_frequency));
        wheelView = view.findViewById(R.id.wheelView);
        List<String> labels = new ArrayList<>();
        for (int minutes : MINUTES) {
            // For 30 this gives "30 " followed by the localized minute unit.
            labels.add(minutes + " " + getContext().getString(R.string.min));
        }
        wheelView.setData(labels, position);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.submit).setOnClickListener(v -> {
            if (timeListener != null) {
                // Position 2 reports 30 minutes.
                timeListener.listenerTime(MINUTES[wheelView.getCurrentPosition()]);
            }
            dismiss();
        });
    }

    /**
     * Starts the wheel at the given minutes, or at the nearest choice below them.
     */
    public void setIndex(int minutes) {
        // Reset first, so a value below 10 lands on the first entry rather than on an earlier
        // choice.
        position = 0;
        // Keeps the last entry that is not above minutes, which in ascending order is the largest
        // such entry: 35 gives index 2 (30), 5 gives 0 (10), and 90 gives 5 (60).
        for (int i = 0; i < MINUTES.length; i++) {
            if (MINUTES[i] <= minutes) {
                position = i;
            }
        }
        // Before initView the wheel is null; the stored position is then applied when the wheel is
        // filled.
        if (wheelView != null) {
            wheelView.setDefaultPosition(position);
        }
    }

    @Override
    public void destroyDialog() {
        timeListener = null;
        super.destroyDialog();
    }
}
