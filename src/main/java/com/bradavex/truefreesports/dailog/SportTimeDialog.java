/*
 * Shows a bottom wheel dialog for picking a duration in whole hours from 0 to 5 and minutes in
 * 15-minute steps. It reports the total in minutes through BirthdayTimeListener on submit.
 * initView fills both wheels from the arrays, starts each at position 1 and hides the day wheel of
 * the shared layout. The selection callbacks store the picked values, and submit substitutes the
 * position-1 values for any wheel the user never moved. destroyDialog releases the arrays,
 * adapters, callbacks and listener, so it assumes initView has run.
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

public class SportTimeDialog extends BaseDialog {

    /**
     * Hour values 0 to 5, filled by position in the constructor.
     */
    private int[] year = new int[6];
    private int[] month = {0, 15, 30, 45};
    private TextView title;
    private WheelView selectYearView, selectMonthView;
    private AppCompatButton cancel;
    private AppCompatButton submit;
    private BirthdayTimeListener birthdayTimeListener;
    /**
     * Holds the picked hour and minute values rather than positions. -1 means the wheel has not
     * reported a selection yet.
     */
    private int selectYear = -1;
    private int selectMonth = -1;

    public SportTimeDialog(Context context) {
        super(context, R.style.dialogBottom);
        for (int i = 0; i < year.length; i++) {
            year[i] = i;
        }
    }

    public interface BirthdayTimeListener {
        void birthdayTime(int time);
    }

    public void setBirthdayTimeListener(BirthdayTimeListener birthdayTimeListener) {
        this.birthdayTimeListener = birthdayTimeListener;
    }

    @Override
    public void destroyDialog() {
        year = null;
        month = null;
        selectYearView.setAdapter(null);
        selectMonthView.setAdapter(null);
        selectYearView.setOnItemSelectedListener(null);
        selectMonthView.setOnItemSelectedListener(null);
        birthdayTimeListener = null;
        super.destroyDialog();
    }

    @Override
    public void initView(View customView) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        title = customView.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.SportTimeGoal));
        selectYearView = customView.findViewById(R.id.select_year);
        selectYearView.setLabel(getContext().getString(R.string.Hour));
        selectMonthView = customView.findViewById(R.id.select_month);
        ((WheelView) customView.findViewById(R.id.select_day)).setVisibility(View.GONE);
        selectMonthView.setLabel(getContext().getString(R.string.min));
        initWheel(selectYearView);
        initWheel(selectMonthView);
        // Both adapters read the arrays directly, so destroyDialog must not null the arrays while
        // the wheels are still drawing.
        selectYearView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return year.length;
            }

            @Override
            public Object getItem(int index) {
                return year[index];
            }

            @Override
            public int indexOf(Object o) {
                List<int[]> list = Arrays.asList(new int[][]{new int[year.length]});
                return list.indexOf(o);
            }
        });
        selectMonthView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return month.length;
            }

            @Override
            public Object getItem(int index) {
                return month[index];
            }

            @Override
            public int indexOf(Object o) {
                List<int[]> list = Arrays.asList(new int[][]{new int[month.length]});
                return list.indexOf(o);
            }
        });
        selectYearView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Stores the value at the position, not the position. For minutes, position 2
                // stores 30.
                selectYear = year[index];
            }
        });
        selectMonthView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectMonth = month[index];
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
                // Each wheel starts at position 1 through initWheel, so an unmoved wheel is read
                // as that same entry: 1 hour and 15 minutes.
                if (selectYear < 0) {
                    selectYear = year[1];
                }
                if (selectMonth < 0) {
                    selectMonth = month[1];
                }
                if (birthdayTimeListener != null) {
                    // Converts the pick to total minutes. For example, 2 hours and 30 minutes
                    // gives 150, and the untouched default gives 75.
                    birthdayTimeListener.birthdayTime(selectYear * 60 + selectMonth);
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
        // Position 1 is chosen to match the fallback used on submit.
        wheel.setCurrentItem(1);
        wheel.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheel.setTextSize(18f);
        wheel.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheel.setTextXOffset(14);
        wheel.setLineSpacingMultiplier((float) 2.0d);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_year_month;
    }
}
