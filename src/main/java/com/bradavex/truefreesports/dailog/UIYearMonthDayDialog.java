/*
 * Bottom-anchored birthday picker with three linked wheels for year, month and day, which reports
 * the choice as a zero-padded year-month-day string, or null on cancel. Each wheel is backed by an
 * int array of values and an index into it. The arrays are rebuilt whenever a higher-level wheel
 * moves: in the current year months stop at the current month, and in the current month days stop
 * at today's date. showDialog seeds the arrays and indexes from a given date, initView wires the
 * wheels and buttons, and each set*Adapter call hands a wheel a fresh adapter over the current
 * array. After each rebuild the dependent index is clamped to the new array's last entry.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.base.dialog.BaseDialog;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bradavex.truefreesports.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class UIYearMonthDayDialog extends BaseDialog {
    private Calendar calendar;
    /**
     * Positions into yearArray, monthArray and dayArray, shared by showDialog, the wheel listeners
     * and the submit button, which reads the final values through them.
     */
    private int yearIndex, monthIndex, dayIndex;
    /**
     * Values shown on each wheel; the month and day arrays are replaced as the selection changes,
     * so an index only means something against the array current at that moment.
     */
    private int[] yearArray, monthArray, dayArray;

    //select value
    private int selectYear = 0, selectMonth = 0, selectDay = 0;

    //view
    private TextView title;
    private WheelView selectYearView, selectMonthView, selectDayView;
    private AppCompatButton submit, cancel;

    /**
     * Receives the picked date as a year-month-day string, or null when the user cancels.
     */
    public interface BirthdayTimeListener {
        void birthdayTime(String birthday);
    }

    private BirthdayTimeListener birthdayTimeListener;

    /**
     * Builds default arrays from today before any view exists: 101 years ending at the current
     * year, months 1 through the current month, and every day of the current month.
     */
    public UIYearMonthDayDialog(@NonNull Context context) {
        super(context, R.style.dialogBottom);
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        // 101 entries, so index i holds year - 100 + i; with current year Y, index 0 is Y - 100
        // and index 100 is Y.
        yearArray = new int[100 + 1];
        for (int i = 0; i < yearArray.length; i++) {
            yearArray[i] = year - 100 + i;
        }

        monthArray = new int[month];
        for (int i = 0; i < monthArray.length; i++) {
            monthArray[i] = i + 1;
        }

        // getActualMaximum gives the real length of the current month, e.g. 29 for month 2 of a
        // leap year.
        int endDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        dayArray = new int[endDay];
        for (int i = 0; i < dayArray.length; i++) {
            dayArray[i] = i + 1;
        }
    }

    /**
     * Seeds the wheels from a year, a month (1-12) and a day, rebuilding the month and day arrays
     * for that date and selecting the matching entries. The wheels are only assigned in initView,
     * so that must have run by the time show() returns.
     */
    public void showDialog(int year, int month, int day) {
        show();
        calendar = Calendar.getInstance();
        int year_now = calendar.get(Calendar.YEAR);
        // In the current year only months up to the current one are offered.
        if (year == year_now) {
            int month_now = calendar.get(Calendar.MONTH) + 1;
            Log.e(TAG, "指定年份等于当前年份:" + month_now);
            monthArray = new int[month_now];
            for (int i = 0; i < monthArray.length; i++) {
                monthArray[i] = i + 1;
            }

            // In the current month the day list stops at today's date.
            if (month == month_now) {
                int day_now = calendar.get(Calendar.DATE);
                dayArray = new int[day_now];
                for (int i = 0; i < dayArray.length; i++) {
                    dayArray[i] = i + 1;
                }
            } else {
                // Day is set to 1 before the month so a lenient Calendar cannot roll over: on day
                // 31, setting a 30-day month without this step would land in the following month
                // and report that month's length.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, month - 1);
                int endDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                dayArray = new int[endDay];
                for (int i = 0; i < dayArray.length; i++) {
                    dayArray[i] = i + 1;
                }
            }
        } else {
            monthArray = new int[12];
            Log.e(TAG, "指定年份不等于当前年份:");
            for (int i = 0; i < monthArray.length; i++) {
                monthArray[i] = i + 1;
            }
            // Same order as above, day 1 first and then year and month, so getActualMaximum
            // measures the requested month, including 29 for month 2 of a leap year.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            int endDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            dayArray = new int[endDay];
            for (int i = 0; i < dayArray.length; i++) {
                dayArray[i] = i + 1;
            }
        }

        // Linear search for the value's position; if nothing matches, the index keeps whatever it
        // held before.
        for (int i = 0; i < yearArray.length; i++) {
            if (year == yearArray[i]) {
                yearIndex = i;
            }
        }

        for (int i = 0; i < monthArray.length; i++) {
            if (month == monthArray[i]) {
                monthIndex = i;
            }
        }

        for (int i = 0; i < dayArray.length; i++) {
            if (day == dayArray[i]) {
                dayIndex = i;
            }
        }

        // Fresh adapters hand the wheels the month and day arrays that may have been replaced
        // above.
        setYearAdapter();
        setMonthAdapter();
        setDayAdapter();

        selectYearView.setCurrentItem(yearIndex);
        selectMonthView.setCurrentItem(monthIndex);
        selectDayView.setCurrentItem(dayIndex);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_year_month;
    }

    public void setBirthdayTimeListener(BirthdayTimeListener birthdayTimeListener) {
        this.birthdayTimeListener = birthdayTimeListener;
    }

    @Override
    public void destroyDialog() {
        calendar = null;
        yearArray = null;
        monthArray = null;
        dayArray = null;
        selectYearView.setAdapter(null);
        selectMonthView.setAdapter(null);
        selectDayView.setAdapter(null);
        selectYearView.setOnItemSelectedListener(null);
        selectMonthView.setOnItemSelectedListener(null);
        selectDayView.setOnItemSelectedListener(null);
        birthdayTimeListener = null;
        super.destroyDialog();
    }

    /**
     * Anchors the window at the bottom and makes it closable by back or an outside tap. Then it
     * sets up the three wheels with the indexes held at that moment and wires the cascading
     * listeners and the buttons.
     */
    @Override
    public void initView(View view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        title = view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.Birthday));

        selectYearView = view.findViewById(R.id.select_year);
        initWheel(selectYearView, yearIndex);
        selectMonthView = view.findViewById(R.id.select_month);
        initWheel(selectMonthView, monthIndex);
        selectDayView = view.findViewById(R.id.select_day);
        initWheel(selectDayView, dayIndex);

        setYearAdapter();
        setMonthAdapter();
        setDayAdapter();

        // A year change rebuilds months first and then days, because getDayData reads
        // monthArray[monthIndex] and needs the already clamped month index.
        selectYearView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                yearIndex = index;
                //获取月份
                getMonthData();

                setMonthAdapter();
                // Clamp to the last valid entry: with month index 10 selected and a switch to the
                // current year while in month 3, monthArray has 3 entries and the index becomes 2.
                if (monthIndex >= monthArray.length) {
                    monthIndex = monthArray.length - 1;
                }
                selectMonthView.setCurrentItem(monthIndex);

                //获取日
                getDayData();

                setDayAdapter();

                // Same clamp for days, e.g. day index 30 against a 28-day month becomes 27.
                if (dayIndex >= dayArray.length) {
                    dayIndex = dayArray.length - 1;
                }
                selectDayView.setCurrentItem(dayIndex);
            }
        });

        // A month change only affects the day list, which is rebuilt and clamped the same way.
        selectMonthView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                monthIndex = index;
                //获取日
                getDayData();
                setDayAdapter();
                if (dayIndex >= dayArray.length) {
                    dayIndex = dayArray.length - 1;
                }
                selectDayView.setCurrentItem(dayIndex);
            }
        });

        selectDayView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                dayIndex = index;
                selectDay = dayArray[index];
            }
        });

        submit = view.findViewById(R.id.submit);
        // Submit reads all three values from the current arrays and pads month and day below 10
        // with a leading zero, so month 7 and day 5 become 07 and 05.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                selectYear = yearArray[yearIndex];
                selectMonth = monthArray[monthIndex];
                selectDay = dayArray[dayIndex];
                if (birthdayTimeListener != null) {
                    //2019-01-20
                    birthdayTimeListener.birthdayTime(selectYear + "-"
                            + (selectMonth < 10 ? "0" + selectMonth : selectMonth + "") + "-"
                            + (selectDay < 10 ? "0" + selectDay : selectDay));
                }
            }
        });

        cancel = view.findViewById(R.id.cancel);
        // Cancel still notifies the listener, passing null so the caller can tell it apart from a
        // chosen date.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (birthdayTimeListener != null) {
                    birthdayTimeListener.birthdayTime(null);
                }
            }
        });
    }

    /**
     * Rebuilds monthArray for the selected year: 1 through the current month when it is the
     * current year, otherwise all 12.
     */
    private void getMonthData() {
        calendar = Calendar.getInstance();
        int year_now = calendar.get(Calendar.YEAR);
        if (year_now == yearArray[yearIndex]) {
            int month_now = calendar.get(Calendar.MONTH) + 1;
            monthArray = new int[month_now];
            for (int i = 0; i < monthArray.length; i++) {
                monthArray[i] = i + 1;
            }
        } else {
            monthArray = new int[12];
            for (int i = 0; i < monthArray.length; i++) {
                monthArray[i] = i + 1;
            }
        }
    }

    /**
     * Rebuilds dayArray for the selected year and month. A past year, or a month before the
     * current one, gets the month's full length; otherwise the list ends at today's date. If today
     * is day 15 of month 3 in the current year, month 2 yields its full 28 or 29 days, while month
     * 3 yields 15.
     */
    private void getDayData() {
        calendar = Calendar.getInstance();
        int month_now = calendar.get(Calendar.MONTH) + 1;
        int year_now = calendar.get(Calendar.YEAR);
        int day_now;
        // Today's values are read before the calendar is moved, since the sets below overwrite
        // them.
        int date_now = calendar.get(Calendar.DATE);
        // Day 1 is set first so switching to a shorter month cannot roll over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearArray[yearIndex]);
        calendar.set(Calendar.MONTH, monthArray[monthIndex] - 1);
        if (year_now > yearArray[yearIndex]) {
            day_now = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (month_now > monthArray[monthIndex]) {
            day_now = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            day_now = date_now;
        }

        dayArray = new int[day_now];
        for (int i = 0; i < dayArray.length; i++) {
            dayArray[i] = i + 1;
        }
    }

    /**
     * Shared wheel styling: non-cyclic, centred text, hidden divider, five visible rows, and the
     * given starting position.
     */
    private void initWheel(WheelView cityWheel, int currentItem) {
        cityWheel.setCyclic(false);
        cityWheel.setGravity(Gravity.CENTER);
        cityWheel.setDividerColor(Color.TRANSPARENT);
        cityWheel.setItemsVisibleCount(5);
        cityWheel.setCurrentItem(currentItem);
        cityWheel.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        cityWheel.setTextSize(18f);
        cityWheel.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        cityWheel.setTextXOffset(14);
        cityWheel.setLineSpacingMultiplier(2f);
    }

    /**
     * Each adapter reads the field at call time, so it reflects whichever array is current;
     * setting a new adapter is how a changed array reaches the wheel.
     */
    private void setYearAdapter() {
        WheelAdapter wheelAdapter = new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return yearArray.length;
            }

            @Override
            public Object getItem(int index) {
                return yearArray[index];
            }

            @Override
            public int indexOf(Object o) {
                int[] years = new int[yearArray.length];
                List<int[]> timeList = new ArrayList<>();
                timeList.add(years);
                return Arrays.asList(timeList.toArray()).indexOf(o);
            }
        };
        selectYearView.setAdapter(wheelAdapter);
    }

    private void setMonthAdapter() {
        WheelAdapter wheelAdapter = new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return monthArray.length;
            }

            @Override
            public Object getItem(int index) {
                return monthArray[index];
            }

            @Override
            public int indexOf(Object o) {
                int[] months = new int[monthArray.length];
                List<int[]> timeList = new ArrayList<>();
                timeList.add(months);
                return Arrays.asList(timeList.toArray()).indexOf(o);
            }
        };
        selectMonthView.setAdapter(wheelAdapter);
    }

    private void setDayAdapter() {
        WheelAdapter wheelAdapter = new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return dayArray.length;
            }

            @Override
            public Object getItem(int index) {
                return dayArray[index];
            }

            @Override
            public int indexOf(Object o) {
                int[] days = new int[dayArray.length];
                List<int[]> timeList = new ArrayList<>();
                timeList.add(days);
                return Arrays.asList(timeList.toArray()).indexOf(o);
            }
        };
        selectDayView.setAdapter(wheelAdapter);
    }
}
