/*
 * Fills one wheel with six localized vibration labels and reports the chosen label itself, not its
 * index, so callers must compare it against the same resource strings. wheelView is assigned only
 * in initView, so showDialog positions the wheel only after calling show(). The listener receives
 * a value only on confirm, and the dialog closes on either button.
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

import java.util.Arrays;
import java.util.List;

/**
 * Picks how a habit reminds: one of the vibration patterns, shown by name. Confirming hands the
 * name to the listener.
 */
public class HabitRemindDialog extends BaseDialog {
    private final String title;
    /**
     * Fixed order: wheel positions are indexes into this list, both when placing the wheel and
     * when reading the choice back.
     */
    private final List<String> methods;
    private WheelView wheelView;
    private SelectListener selectListener;

    public HabitRemindDialog(Context context, String title) {
        super(context, R.style.dialogBottom);
        this.title = title;
        // Arrays.asList gives a fixed-size list, and the labels are read once, in the locale in
        // use when the dialog is built.
        methods = Arrays.asList(context.getString(R.string.SingleStrongVibration), context.getString(R.string.SingleSoftVibration),
                context.getString(R.string.StrongVibrationTwice), context.getString(R.string.SoftVibrationTwice),
                context.getString(R.string.KeepStrongVibration), context.getString(R.string.KeepSoftVibration));
    }

    public interface SelectListener {
        void selectData(String data);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getResId() {
        // Reuses the single-wheel layout, which must provide the tvTitle, wheelView, cancel and
        // submit ids.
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
        wheelView.setData(methods);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.submit).setOnClickListener(v -> {
            if (selectListener != null) {
                // The wheel position indexes methods directly, so position 2 hands over the third
                // label.
                selectListener.selectData(methods.get(wheelView.getCurrentPosition()));
            }
            // Runs whether or not a listener is set, so confirm always closes the dialog.
            dismiss();
        });
    }

    /**
     * Shows the wheel at the given method.
     */
    public void showDialog(String current) {
        show();
        // A label that is not in the list, or null, gives -1, which is raised to 0 so the wheel
        // opens at the first method.
        int index = methods.indexOf(current);
        wheelView.setDefaultPosition(Math.max(index, 0));
    }

    @Override
    public void destroyDialog() {
        // Releases the listener so the dialog keeps no reference to it after teardown.
        selectListener = null;
        super.destroyDialog();
    }
}
