/*
 * Shows a bottom-anchored dialog with one non-cyclic wheel of calorie goals from 200 to 2000
 * kilocalories in steps of 100, and reports the chosen value through SelectListener when submit is
 * pressed. The constructor fills the value table, setIndex maps a preselected value to a wheel
 * position and to the pending result, and initView wires the wheel and buttons to that shared
 * state. The wheel listener overwrites the pending result each time it settles on an item, so
 * submit sends whatever was shown last.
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

public class UseCalorieDialog extends BaseDialog {

    private WheelView selectYear;
    private TextView title;
    private AppCompatButton cancel;
    private AppCompatButton submit;
    private SelectListener selectListener;
    /**
     * Pending result sent on submit; it stays 0 until setIndex or a scroll sets it, and submit
     * treats 0 as "use the first entry".
     */
    private int sex;
    /**
     * Wheel position that initWheel applies when setIndex runs before initView; it defaults to 0,
     * the first entry.
     */
    private int mIndex;
    private int[] sexData = null;

    public UseCalorieDialog(Context context) {
        super(context, R.style.dialogBottom);

        int startValue = 200;
        int endValue = 2000;
        // (2000 - 200) / 100 + 1 = 19 entries: 200, 300, ..., 2000.
        int size = (endValue - startValue) / 100 + 1;
        sexData = new int[size];
        for (int index = 0; index < sexData.length; index++) {
            sexData[index] = startValue + index * 100;
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setIndex(int index) {
        // Integer division snaps to the step below: 1550 gives 1350 / 100 = 13, which is 1500; 150
        // gives -50 / 100 = 0 because Java truncates toward zero, while 100 gives -1 and the range
        // check below skips it.
        mIndex = (index - 200) / 100;
        // keep the preselected value when the wheel is not scrolled before submitting
        if (sexData != null && mIndex >= 0 && mIndex < sexData.length) {
            sex = sexData[mIndex];
        }
        // Before initView the wheel does not exist yet, and initWheel applies mIndex later
        // instead.
        if (selectYear != null) {
            selectYear.setCurrentItem(mIndex);
        }
    }

    @Override
    public void initView(View view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();


        title = view.findViewById(R.id.title);

        title.setText(getContext().getString(R.string.CalorieGoal));

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        selectYear = view.findViewById(R.id.select_year);
        initWheel(selectYear);

        selectYear.setLabel(getContext().getString(R.string.Kilocalorie));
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
                return Arrays.asList(new int[sexData.length]).indexOf(o);
            }
        });
        // Replaces the pending result each time the wheel settles on an item.
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                sex = sexData[index];
            }
        });

        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero means neither setIndex nor a scroll chose a value, so the first entry, 200,
                // is sent.
                if (sex <= 0) {
                    sex = sexData[0];
                }
                if (selectListener != null) {
                    selectListener.selectData(sex);
                }
                dismiss();
            }
        });

    }

    private void initWheel(WheelView wheelTime) {
        wheelTime.setCyclic(false);
        wheelTime.setGravity(Gravity.CENTER);
        wheelTime.setDividerColor(Color.TRANSPARENT);
        wheelTime.setItemsVisibleCount(5);
        wheelTime.setCurrentItem(mIndex);

        wheelTime.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheelTime.setTextSize(18);

        wheelTime.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));

        wheelTime.setTextXOffset(14);

        wheelTime.setLineSpacingMultiplier(2f);
    }

    @Override
    public void destroyDialog() {
        // Drops the table, the listener and the wheel callbacks before the base class tears the
        // dialog down.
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

    public interface SelectListener {
        void selectData(int number);
    }

}
