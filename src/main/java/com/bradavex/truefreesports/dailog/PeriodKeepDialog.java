/*
 * Shows a bottom-anchored dialog with a non-cyclic wheel of day counts from 5 to 20, and passes
 * the chosen count to a listener on submit. The constructor builds the value array and finds the
 * index of the starting value. initView reuses the user-setting layout with its own title, and
 * connects a wheel adapter over the array. The selection listener keeps kIndex current and logs
 * each selected index, and submit converts kIndex back to a value before dismissing. destroyDialog
 * releases the array, the listener and the wheel hooks.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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
public class PeriodKeepDialog extends BaseDialog {
    private SelectListener selectListener;
    /**
     * Position in sexData of the current choice. It is shared by the constructor, the wheel's
     * selection listener and the submit handler. It stays 0 (value 5) if the starting value is not
     * in the list.
     */
    private int kIndex;
    private int[] sexData = null;

    private TextView title;
    public PeriodKeepDialog(Context context,int mGe) {
        super(context, R.style.dialogBottom);
        // Holds 16 entries, value i + 5, so 5 through 20. For example, mGe = 7 matches at i = 2,
        // and any value outside that range leaves the wheel on 5.
        sexData = new int[16];
        for (int i = 0; i < sexData.length; i++) {
            sexData[i] = i + 5;
            if (sexData[i]==mGe){
                kIndex = i;
            }
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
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
        title = mView.findViewById(R.id.title);
        // Shares its layout with the cycle-length dialog, and only this title string tells the two
        // apart.
        title.setText(getContext().getString(R.string.PhysiologicalCycleKeepDay));

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        selectYear = mView.findViewById(R.id.select_year);
        // Runs initWheel before the adapter is set, so the wheel's starting item comes from kIndex
        // as found in the constructor.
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
                // A linear search over the 16 values. It returns -1 when the object is not an
                // Integer or falls outside 5 to 20.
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
                // Logs the raw wheel index, not the day value, at error level.
                Log.e(TAG,"选中的角标:"+index);
                kIndex = index;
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
                    // Looks the value up by index, so kIndex 2 gives 7. The dialog dismisses even
                    // when no listener is registered.
                    selectListener.selectData(sexData[kIndex]);
                }
                dismiss();
            }
        });
    }



    private void initWheel(WheelView wheel) {
        wheel.setCyclic(false);
        wheel.setGravity(Gravity.CENTER);
        wheel.setDividerColor(Color.TRANSPARENT);
        // Five rows are visible at once, and the middle one is the selection.
        wheel.setItemsVisibleCount(5);
        wheel.setCurrentItem(kIndex);
        wheel.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheel.setTextSize(18);
        wheel.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheel.setTextXOffset(14);
        wheel.setLineSpacingMultiplier(2);
    }


    @Override
    public void destroyDialog() {
        // Drops the array, the listener and the wheel's adapter and selection hook before the base
        // teardown runs.
        sexData = null;
        selectListener = null;
        if (selectYear != null) {
            selectYear.setAdapter(null);
            selectYear.setOnItemSelectedListener(null);
        }
        super.destroyDialog();
    }

    /**
     * Callback for the submit button. It is given the selected day value, not its index.
     */
    public interface SelectListener {
        /**
         * 选中数据
         */
        void selectData(int data);
    }


}
