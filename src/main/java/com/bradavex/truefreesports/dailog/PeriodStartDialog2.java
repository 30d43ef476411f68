/*
 * Dialog with three wheels for picking a year, month and day, where years run from startYear to
 * the current year. The chosen values live in mYear, mMonth and mDay, which the constructor seeds
 * and the year and month listeners update. A month change resets the day wheel to that month's
 * length, keeping the chosen day where it still fits. Submit and cancel both just dismiss the
 * dialog.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.lib.base.dialog.BaseDialog;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.view.wheelview.contract.OnWheelChangedListener;
import com.bradavex.truefreesports.ui.view.wheelview.widget.WheelView;

import java.util.Calendar;

public class PeriodStartDialog2 extends BaseDialog {

    private WheelView selectYearView, selectMonthView, selectDayView;

    private TextView title;
    private TimeListener timeListener;

    private int mYear,mMonth,mDay;
    /**
     * Lowest year on the year wheel; a year position is an offset from this value.
     */
    private int startYear=2021;

    /**
     * mMonth and mDay are 1-based, given that initView subtracts 1 from each to get wheel offsets.
     */
    public PeriodStartDialog2(@NonNull Context context,int mYear,int mMonth,int mDay) {
        super(context, R.style.dialogBottom);
        this.mYear=mYear;
        this.mMonth=mMonth;
        this.mDay=mDay;
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }
    /**
     * Same threshold check on the current year and 1-based month, written as two early returns.
     */
    public static boolean isCanShow(){
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        if (nowYear<2021){
            return false;
        }
        if (nowYear == 2021 && calendar.get(Calendar.MONTH)+1 < 6){
            return false;
        }
        return true;
    }


    @Override
    public void initView(View view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        title = view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.PhysiologicalCycleStartDay));
        selectYearView = view.findViewById(R.id.select_year);
        selectMonthView = view.findViewById(R.id.select_month);

        selectDayView = view.findViewById(R.id.select_day);

        view.findViewById(R.id.submit).setOnClickListener(v1 -> {
            dismiss();
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // The last argument is the stored value's offset from the start of the range, e.g. mYear
        // one above startYear gives 1.
        selectYearView.setDataRange(startYear, nowYear, 1, mYear-startYear);
        if (mYear==startYear){//选择2021年
            // In the start year the month wheel begins at 6; Math.max stops the offset going
            // negative when the stored month is earlier.
            selectMonthView.setDataRange(6, 12, 1, Math.max(mMonth-6, 0));
        }else if (nowYear==mYear){//本年
            selectMonthView.setDataRange(1, calendar.get(Calendar.MONTH)+1, 1, mMonth-1);

        }else {//其他年
            selectMonthView.setDataRange(1, 12, 1, mMonth-1);
        }
        selectDayView.setDataRange(1, getTotalDaysInMonth(mYear,mMonth), 1, mDay-1);
        // Turns a month wheel position back into a month number, e.g. position 2 is month 8 in the
        // start year and month 3 otherwise; it is computed once, from mYear at set-up.
        final int monthStart = mYear==startYear ? 6 : 1;

        initWheel(selectYearView);
        initWheel(selectMonthView);
        initWheel(selectDayView);
        selectYearView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int pos) {
                mYear=startYear+pos;
            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });
        selectMonthView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int i) {
                mMonth=monthStart+i;
                int days=getTotalDaysInMonth(mYear,mMonth);
                // Keeps the day within the new month, e.g. mDay 31 with month 4 gives 30 days and
                // offset 29.
                selectDayView.setDataRange(1, days, 1, Math.min(mDay, days)-1);
            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });
        selectDayView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });
    }

    private void initWheel(WheelView view) {
        view.setCyclicEnabled(true);
    }

    /**
     * Uses the Gregorian leap rule for month 2: divisible by 4 and not by 100 unless by 400, so
     * 2000 gives 29 and 1900 gives 28; values outside 1–12 fall through to 30.
     */
    private int getTotalDaysInMonth(int year,int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
                return 30;
            case 2:
                if (year <= 0) {
                    return 29;
                }
                if (year % 4 == 0 && (year % 100 != 0 || year%400 == 0)) {
                    return 29;
                }
                return 28;

        }
        return 30;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_year_month_day2;
    }


    public interface TimeListener {
        void listenerTime(String selectTime);
    }
}
