/*
 * Shows a bottom-anchored wheel picker for an hour count from 1 to 15 and reports the chosen value
 * through SelectListener when the submit button is pressed. The constructor fills the value table.
 * setIndex can run before or after initView: before, the stored position is applied when the wheel
 * is set up; after, the wheel is moved at once. The wheel's selection callback keeps selectIndex
 * current, and submit reads the value at that position. destroyDialog releases the table, the
 * listener and the wheel's adapter and callback, so it assumes initView has already run.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bradavex.truefreesports.R;

import java.util.Arrays;
import java.util.List;

public class SleepTimeDialog extends BaseDialog {

    /**
     * Values shown on the wheel. Position i holds i + 1, so position 0 is 1 hour and position 14
     * is 15 hours.
     */
    private int[] sexData = null;
    /**
     * Zero-based wheel position, shared by setIndex, the wheel callback and submit. It stays 0
     * (value 1) unless something changes it.
     */
    private int selectIndex;
    private TextView title;
    private WheelView selectYear;
    private SelectListener selectListener;
    private AppCompatButton cancel;
    private AppCompatButton submit;

    public SleepTimeDialog(Context context) {
        super(context, R.style.dialogBottom);
        sexData = new int[15];
        for (int i = 0; i < sexData.length; i++) {
            sexData[i] = i + 1;
        }
    }

    public interface SelectListener {
        void selectData(float selectValue);
    }

    /**
     * Takes a value from 1 to 15, not a position. For example, setIndex(8) stores position 7,
     * which holds 8. A value outside 1..15 leaves a position with no entry, and submit would then
     * index outside sexData.
     */
    public void setIndex(int index) {
        this.selectIndex = index - 1;
        if (selectYear != null) {
            selectYear.setCurrentItem(selectIndex);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void initView(View customView) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        title = customView.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.SleepTimeGoal));
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        selectYear = customView.findViewById(R.id.select_year);
        // Must run before setAdapter so the wheel's current item is taken from selectIndex, which
        // setIndex may already have set.
        initWheel(selectYear);
        selectYear.setLabel(getContext().getString(R.string.Hour));
        // The adapter reads sexData directly, so the table must stay non-null while the wheel is
        // shown.
        selectYear.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return sexData.length;
            }

            @Override
            public Object getItem(int index) {
                return sexData[index];
            }

            @Override
            public int indexOf(Object o) {
                List<int[]> list = Arrays.asList(new int[][]{new int[sexData.length]});
                return list.indexOf(o);
            }
        });
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectIndex = index;
            }
        });
        cancel = customView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit = customView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // Sends the value at the current position, widened to float, not the position
                    // itself. For example, position 7 sends 8.0.
                    selectListener.selectData(sexData[selectIndex]);
                }
                dismiss();
            }
        });
    }

    private void initWheel(WheelView wheel) {
        wheel.setCyclic(false);
        wheel.setGravity(Gravity.CENTER);
        wheel.setDividerColor(Color.TRANSPARENT);
        wheel.setItemsVisibleCount(5);
        // Applies whatever position setIndex stored before the dialog was built. Without a
        // setIndex call this is position 0.
        wheel.setCurrentItem(selectIndex);
        wheel.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheel.setTextSize(18f);
        wheel.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheel.setTextXOffset(14);
        wheel.setLineSpacingMultiplier((float) 2.0d);
    }

    /**
     * Clears the adapter and selection callback on the wheel so they stop holding this dialog,
     * then lets the base class finish its teardown.
     */
    @Override
    public void destroyDialog() {
        sexData = null;
        selectListener = null;
        selectYear.setAdapter(null);
        selectYear.setOnItemSelectedListener(null);
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_setting;
    }
}
