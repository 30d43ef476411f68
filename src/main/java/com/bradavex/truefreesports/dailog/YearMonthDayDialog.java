/*
 * Presents a bottom-anchored year, month and day picker covering dates from month 6 of the first
 * listed year up to today, and returns the choice as a zero-padded year-month-day string through
 * TimeListener. The constructor builds the year list and starts at the current year; initView
 * builds the month and day lists for that year, then positions the three wheels and sets their
 * adapters. Scrolling the year rebuilds months and then days, and scrolling the month rebuilds
 * days; each rebuild clamps the stored index to the new list before the wheel is moved.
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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class YearMonthDayDialog extends BaseDialog {

    private WheelView selectYearView, selectMonthView, selectDayView;
    private TextView title;
    private AppCompatButton cancel;
    private AppCompatButton submit;
    private Calendar monthCalendar, dayCalendar;
    private TimeListener timeListener;
    private int indexYear, indexMonth, indexDay;
    private int[] year, month, day;
    /**
     * First selectable year; isCanShow and getMonthData treat that year as starting at month 6.
     */
    private int startYear = 2021;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");

    /**
     * Returns false while the device clock is before month 6 of that first year; before that point
     * the constructor or getMonthData would have nothing to list.
     */
    public static boolean isCanShow() {
        Calendar calendar0 = Calendar.getInstance();
        int cY0 = calendar0.get(Calendar.YEAR);
        if (cY0 < 2021) {
            return false;
        } else if (cY0 == 2021) {
            if (calendar0.get(Calendar.MONTH) + 1 < 6) {
                return false;
            }
        }
        return true;
    }

    public YearMonthDayDialog(Context context) {
        super(context, R.style.dialogBottom);
        Calendar calendar = Calendar.getInstance();
        int cY = calendar.get(Calendar.YEAR);
        // One entry per year from startYear through the current year: three years after startYear
        // gives four entries, and indexYear ends at 3, the current year.
        year = new int[cY - startYear + 1];
        for (int index = 0; index < year.length; index++) {
            year[index] = startYear + index;
            if (year[index] == cY) {
                indexYear = index;
            }
        }
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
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

        title.setText(getContext().getString(R.string.Select_time));

        // These run before initWheel so indexMonth and indexDay already point at today when the
        // wheels are positioned; months come first because getDayData reads month[indexMonth].
        getMonthData(true);
        getDayData(true);

        selectYearView = view.findViewById(R.id.select_year);
        initWheel(selectYearView, indexYear);
        selectMonthView = view.findViewById(R.id.select_month);
        initWheel(selectMonthView, indexMonth);
        selectDayView = view.findViewById(R.id.select_day);
        initWheel(selectDayView, indexDay);

        setYearAdapter();
        setMonthAdapter();
        setDayAdapter();

        selectYearView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Months are rebuilt before days because getDayData reads month[indexMonth]; the
                // clamp keeps that read in bounds when the new year has fewer months. For example,
                // moving from a past year to the current year in month 3 leaves three months, so
                // an index of 10 becomes 2.
                indexYear = index;
                getMonthData(false);
                setMonthAdapter();
                if (indexMonth >= month.length) {
                    indexMonth = month.length - 1;
                }
                selectMonthView.setCurrentItem(indexMonth);
                getDayData(false);
                setDayAdapter();
                if (indexDay >= day.length) {
                    indexDay = day.length - 1;
                }
                selectDayView.setCurrentItem(indexDay);
            }
        });

        selectMonthView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A shorter month or the current month trims the day list: leaving a 31-day month
                // for a 30-day one turns index 30 into 29.
                indexMonth = index;
                getDayData(false);
                setDayAdapter();
                if (indexDay >= day.length) {
                    indexDay = day.length - 1;
                }
                selectDayView.setCurrentItem(indexDay);
            }
        });

        selectDayView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexDay = index;
            }
        });


        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeListener != null) {
                    // Month and day below 10 get a leading zero, so month 3 and day 7 end the
                    // string with "-03-07".
                    Log.e(TAG, "当前时间:" + year[indexYear] + "-" + (month[indexMonth] < 10 ? ("0" + month[indexMonth]) : month[indexMonth]) + "-" + (day[indexDay] < 10 ? ("0" + day[indexDay]) : day[indexDay]));
                    timeListener.listenerTime(year[indexYear] + "-" + (month[indexMonth] < 10 ? ("0" + month[indexMonth]) : month[indexMonth]) + "-" + (day[indexDay] < 10 ? ("0" + day[indexDay]) : day[indexDay]));
                }
                dismiss();
            }
        });

        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * With isOpenDialog set, indexMonth also moves to the current month; on later rebuilds the
     * year listener clamps the existing index instead.
     */
    private void getMonthData(boolean isOpenDialog) {
        monthCalendar = Calendar.getInstance();
        int cY = monthCalendar.get(Calendar.YEAR);
        // The current year lists months only up to now; in the first year the list also begins at
        // month 6, so month 9 there gives {6, 7, 8, 9}.
        if (cY == year[indexYear]) {
            int cM = monthCalendar.get(Calendar.MONTH) + 1;
            if (cY == 2021) {
                month = new int[cM - 6 + 1];
                Log.e(TAG, "当前月份:" + cM + ",数组长度:" + month.length);
                for (int indexMonth = 6; indexMonth <= cM; indexMonth++) {
                    month[indexMonth - 6] = indexMonth;
                    if (isOpenDialog) {
                        if (cM == indexMonth) {
                            this.indexMonth = indexMonth - 6;
                        }
                    }
                }
            } else {
                month = new int[cM];
                for (int index = 0; index < cM; index++) {
                    month[index] = index + 1;
                    if (isOpenDialog) {
                        if (cM == index + 1) {
                            indexMonth = index;
                        }
                    }
                }
            }
        } else {
            // Past years are complete: the first year runs from month 6 to 12, and any other year
            // has all twelve months.
            if (year[indexYear] == 2021) {
                month = new int[]{6, 7, 8, 9, 10, 11, 12};
            } else {
                month = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
            }
        }
    }

    /**
     * Builds day numbers 1 to n for the selected year and month, where n is the month's real
     * length for past months and today's day of month for the current month.
     */
    private void getDayData(boolean isOpenDialog) {
        dayCalendar = Calendar.getInstance();
        int cM = dayCalendar.get(Calendar.MONTH) + 1;
        int cY = dayCalendar.get(Calendar.YEAR);
        int cD = dayCalendar.get(Calendar.DATE);
        // start from the first day so the selected month does not roll over into the next one
        dayCalendar.set(Calendar.DATE, 1);
        dayCalendar.set(Calendar.YEAR, year[indexYear]);
        dayCalendar.set(Calendar.MONTH, month[indexMonth] - 1);
        int length = 0;
        // Earlier years and earlier months of the current year take their length from the
        // calendar, which counts leap years: February of a leap year gives 29.
        if (cY > year[indexYear]) {
            length = dayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (cM > month[indexMonth]) {
            length = dayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            // The current month stops at today, so no future day can be picked; when the dialog
            // opens, the day wheel starts on today.
            length = cD;
            if (isOpenDialog) {
                indexDay = length - 1;
            }
        }
        day = new int[length];
        for (int index = 0; index < length; index++) {
            day[index] = index + 1;
        }
    }

    private void initWheel(WheelView wheelTime, int index) {
        wheelTime.setCyclic(false);
        wheelTime.setGravity(Gravity.CENTER);
        wheelTime.setDividerColor(Color.TRANSPARENT);
        wheelTime.setItemsVisibleCount(5);
        wheelTime.setCurrentItem(index);

        wheelTime.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheelTime.setTextSize(18);

        wheelTime.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));

        wheelTime.setTextXOffset(14);

        wheelTime.setLineSpacingMultiplier(2f);
    }


    /**
     * Each adapter reads its array field on every call, so setting a new adapter after a rebuild
     * makes the wheel use the new list.
     */
    public void setMonthAdapter() {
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
                return Arrays.asList(new int[month.length]).indexOf(o);
            }
        });
    }

    public void setDayAdapter() {
        selectDayView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return day.length;
            }

            @Override
            public Object getItem(int index) {
                return day[index];
            }

            @Override
            public int indexOf(Object o) {
                return Arrays.asList(new int[day.length]).indexOf(o);
            }
        });
    }

    public void setYearAdapter() {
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
                return Arrays.asList(new int[year.length]).indexOf(o);
            }
        });
    }

    @Override
    public void destroyDialog() {
        // The three wheels are created together in initView; this check skips releasing them when
        // that never ran.
        if (selectYearView != null) {
            selectYearView.setAdapter(null);
            selectMonthView.setAdapter(null);
            selectDayView.setAdapter(null);
            selectYearView.setOnItemSelectedListener(null);
            selectMonthView.setOnItemSelectedListener(null);
            selectDayView.setOnItemSelectedListener(null);
        }
        year = null;
        month = null;
        day = null;
        monthCalendar = null;
        dayCalendar = null;
        timeListener = null;
        simpleDateFormat = null;
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_year_month_day;
    }

    public interface TimeListener {
        void listenerTime(String time);
    }

}
