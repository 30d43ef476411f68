/*
 * Shows a bottom-anchored dialog with a non-cyclic wheel of day counts from 22 to 45, and reports
 * the chosen count to a listener when the user submits. The constructor fills the value array and
 * finds the starting index. initView sets up the title, the wheel adapter over that array, and the
 * buttons. The wheel's selection listener keeps mIndex current, and submit turns that index back
 * into a value. destroyDialog releases the array, the listener and the wheel's adapter and
 * selection hook.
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

/**
 * 信息选择
 */
public class PeriodCycleDialog extends BaseDialog {
    private SelectListener selectListener;
    /**
     * Position in sexData of the current choice. It is set once in the constructor and again each
     * time the wheel's selection changes, and submit reads it. It stays 0 (value 22) when the
     * starting value is not in the list.
     */
    private int mIndex;
    private int[] sexData = null;

    private TextView titleView;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }


    public PeriodCycleDialog(Context context, int cet) {
        super(context, R.style.dialogBottom);
        // Holds 24 entries, value i + 22, so 22 through 45. For example, cet = 28 matches at i =
        // 6, so the wheel opens on 28.
        sexData = new int[24];
        for (int i = 0; i < sexData.length; i++) {
            sexData[i] = i + 22;
            if (sexData[i]== cet){
                mIndex = i;
            }
        }
    }


    private WheelView selectYear;


    private AppCompatButton cancel;
    private AppCompatButton submit;

    @Override
    public int getResId() {
        return R.layout.dialog_user_setting;
    }


    @Override
    public void initView(final View mView) {
        Window window = getWindow();
        titleView = mView.findViewById(R.id.title);
        titleView.setText(getContext().getString(R.string.PhysiologicalCycleCycleDay));

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        selectYear = mView.findViewById(R.id.select_year);
        // initWheel reads mIndex, which makes the index found in the constructor the wheel's
        // starting item.
        initWheel(selectYear);
        selectYear.setLabel(getContext().getString(R.string.Day));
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
                // A linear search that returns -1 for a non-Integer or for a value outside 22 to
                // 45.
                for (int i = 0; i < sexData.length; i++) {
                    if (o instanceof Integer && sexData[i] == (Integer) o) {
                        return i;
                    }
                }
                return -1;
            }
        });
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the index is stored here. The value is looked up from sexData at submit
                // time.
                mIndex = index;
            }
        });
        cancel = mView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submit = mView.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    // Maps the index back to a day count, so index 6 gives 28. The dialog closes
                    // whether or not a listener is set.
                    selectListener.selectData(sexData[mIndex]);
                }
                dismiss();
            }
        });
    }



    private void initWheel(WheelView wheel) {
        wheel.setCyclic(false);
        wheel.setGravity(Gravity.CENTER);
        wheel.setDividerColor(Color.TRANSPARENT);
        // Five rows are visible, with the selected one in the middle.
        wheel.setItemsVisibleCount(5);
        wheel.setCurrentItem(mIndex);
        wheel.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheel.setTextSize(18);
        wheel.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheel.setTextXOffset(14);
        wheel.setLineSpacingMultiplier(2);
    }


    @Override
    public void destroyDialog() {
        // Clears the references this dialog holds, then lets the base class finish its own
        // teardown.
        sexData = null;
        selectListener = null;
        if (selectYear != null) {
            selectYear.setAdapter(null);
            selectYear.setOnItemSelectedListener(null);
        }
        super.destroyDialog();
    }

    /**
     * Callback for the submit button. It receives the day value itself, not its wheel index.
     */
    public interface SelectListener {
        /**
         * 选中数据
         */
        void selectData(int data);
    }


}
