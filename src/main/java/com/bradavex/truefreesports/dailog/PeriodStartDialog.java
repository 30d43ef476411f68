/*
 * Bottom-sheet dialog for picking a period start date on three dependent wheels covering the
 * current year and the two before it, never offering a date after today. getData builds the year,
 * month and day arrays and their selected indices from the given start time, and initView then
 * binds them to the wheels. Year and month listeners rebuild the arrays below them and keep the
 * earlier month and day where they still exist, or else fall back to the last entry. Submit turns
 * the three indices into a zero-padded year-month-day string for the TimeListener.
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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * 月经周期开始日期
 */
public class PeriodStartDialog extends BaseDialog {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
    private WheelView selectYearView, selectMonthView, selectDayView;
    private AppCompatButton submit, cancel;
    private TextView title;
    /**
     * Positions into year, month and day; submit reads year[indexYear], month[indexMonth] and
     * day[indexDay], so each index has to stay inside its current array.
     */
    private int indexYear, indexMonth, indexDay;
    /**
     * Values shown on each wheel; the listeners replace these arrays and then re-set the adapters,
     * which read the fields on every call.
     */
    private int[] year, month, day;
    private Calendar mCalendar;
    private TimeListener timeListener;
    /**
     * Initial date in epoch milliseconds; zero or negative means start from today.
     */
    long pTime;

    public PeriodStartDialog(@NonNull Context context,long pTime) {
        super(context, R.style.dialogBottom);
        this.pTime=pTime;
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * Compares the current year, and within the threshold year the 1-based month, against fixed
     * limits; any later year returns true without checking the month.
     */
    public static boolean isCanShow() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        if (year > 2021) {
            return true;
        }
        if (year < 2021) {
            return false;
        }
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 6) {
            return false;
        }
        return true;
    }
    /**
     * 获取数据
     * 初始化选中年月日索引
     */
    private void getData(long pTime) {
        // mCalendar starts at now, so the "now" values are read before it may be moved to pTime;
        // the "current" values are the date to preselect.
        mCalendar = Calendar.getInstance();
        int nowYear = mCalendar.get(Calendar.YEAR);
        int nowMonth = mCalendar.get(Calendar.MONTH) + 1;
        int nowDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        int currentYear = nowYear;
        int currentMonth = nowMonth;
        int currentDay = nowDay;
        if (pTime > 0) {
            mCalendar.setTimeInMillis(pTime);
             currentYear = mCalendar.get(Calendar.YEAR);
             currentMonth = mCalendar.get(Calendar.MONTH) + 1;
             currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        }
        //年最大差值为2年
        year = new int[ 3 ];
        for (int i = 0; i < year.length; i++) {
            // Years run from two before now up to now; a pTime year outside that range leaves
            // indexYear at its earlier value.
            year[ i ] = nowYear - 2 + i;
            //获取当前年的索引
            if (year[i] == currentYear) {
                indexYear = i;
            }
        }
        //非本年
        if (currentYear != nowYear) {
            //全年月份
            month = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
            for (int i = 0;i<month.length;i++) {
                if (month[i]==currentMonth){
                    indexMonth=i;
                    break;
                }
            }
            //获取所选月天数
            day = new int[mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
            for (int i = 0;i<day.length;i++){
                day[i]=i+1;
                if (day[i]==currentDay){
                    indexDay=i;
                }
            }
        } else {
            //本年
            month = new int[ nowMonth ];
            for (int i = 0; i < month.length; i++) {
                month[ i ] = i + 1;
                //获取当前月的索引
                if (month[ i ] == currentMonth) {
                    indexMonth = i;
                }
            }
            //非本月
            if (nowMonth != currentMonth) {
                //获取当前月的天数
                day = new int[ mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) ];
                for (int i = 0; i < day.length; i++) {
                    day[ i ] = i + 1;
                    if (day[ i ] == currentDay) {
                        indexDay = i;
                    }
                }
            } else {
                //本月
                day = new int[ nowDay ];
                for (int i = 0; i < day.length; i++) {
                    day[ i ] = i + 1;
                    if (day[ i ] == currentDay) {
                        indexDay = i;
                    }
                }
            }
        }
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
        // Must run before initWheel, which sets the wheels' start positions from the indices
        // filled here.
        getData(pTime);
        selectYearView = view.findViewById(R.id.select_year);
        initWheel(selectYearView, indexYear);
        selectMonthView = view.findViewById(R.id.select_month);
        initWheel(selectMonthView, indexMonth);
        selectDayView = view.findViewById(R.id.select_day);
        initWheel(selectDayView, indexDay);
        selectYearView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return year.length;
            }

            @Override
            public Object getItem(int index) {
                return year[ index ];
            }

            @Override
            public int indexOf(Object o) {
                return Arrays.asList(new int[ year.length ]).indexOf(o);
            }
        });
        setMonthAdapter();
        setDayAdapter();
        // Remembers the old month and day values, rebuilds the month and day arrays for the new
        // year, then looks for those values again; e.g. month 11 chosen while today is in month 3
        // gives months 1..3 and falls back to index 2 (month 3).
        selectYearView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexYear = index;
                // A fresh instance so currentYear and the current-year branch below use today
                // rather than a date left over from earlier steps.
                mCalendar =Calendar.getInstance();
                int currentYear=mCalendar.get(Calendar.YEAR);
                // Read before the arrays are replaced; once month or day is rebuilt, the old
                // indices can point past the new arrays.
                int currentMonth = month[ indexMonth ];
                int currentDay = day[ indexDay ];
                if (year[indexYear]!=currentYear) {//选择非今年
                    month = new int[ 12 ];
                    for (int i = 0; i < month.length; i++) {
                        month[ i ] = i + 1;
                    }
                    setMonthAdapter();
                    boolean smFlag=false;
                    for (int i = 0; i < month.length; i++) {
                        if (currentMonth == month[i]) {
                            indexMonth = i;
                            smFlag=true;
                            break;
                        }
                    }
                    if(!smFlag){//匹配不到设置最后一位
                        indexMonth=month.length-1;
                    }
                    selectMonthView.setCurrentItem(indexMonth);
                    // Reads the position back from the wheel so indexMonth matches what the wheel
                    // shows.
                    indexMonth = selectMonthView.getCurrentItem();
                    // Clearing removes today's day-of-month, so getActualMaximum reports the
                    // length of the chosen year and month, e.g. 29 for month 2 of a leap year.
                    mCalendar.clear();
                    mCalendar.set(Calendar.YEAR, year[indexYear]);
                    mCalendar.set(Calendar.MONTH, month[indexMonth]-1);
                    day = new int[mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
                    boolean dayFlag=false;
                    for (int i = 0;i<day.length;i++){
                        day[i]=i+1;
                        if (currentDay==day[i]){
                            indexDay=i;
                            dayFlag=true;
                        }
                    }
                    setDayAdapter();
                    if (!dayFlag){
                        indexDay=day.length-1;
                    }
                    selectDayView.setCurrentItem(indexDay);
                } else {//选择今年
                    int monthNum=mCalendar.get(Calendar.MONTH) + 1;
                    month=new int[monthNum];
                    for (int i=0;i<month.length;i++){
                        month[i]=i+1;
                    }
                    setMonthAdapter();
                    boolean smFlag=false;
                    for (int i = 0; i < month.length; i++) {
                        if (currentMonth == month[i]) {
                            indexMonth = i;
                            smFlag=true;
                            break;
                        }
                    }
                    if(!smFlag){//匹配不到设置最后一位
                        indexMonth=month.length-1;
                    }
                    selectMonthView.setCurrentItem(indexMonth);
                    indexMonth = selectMonthView.getCurrentItem();
                    // Choosing this month caps the day list at today's day of month.
                    if (month[indexMonth]==monthNum){//选择当前月
                        day = new int[ mCalendar.get(Calendar.DAY_OF_MONTH) ];
                    }else {//选择非当前月
                        //先设为1号，避免日期溢出到下个月
                        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                        mCalendar.set(Calendar.MONTH, month[indexMonth]-1);
                        day = new int[mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
                    }
                    boolean dayFlag=false;
                    for (int i = 0;i<day.length;i++){
                        day[i]=i+1;
                        if (currentDay==day[i]){
                            indexDay=i;
                            dayFlag=true;
                        }
                    }
                    setDayAdapter();
                    if (!dayFlag){
                        indexDay=day.length-1;
                    }
                    selectDayView.setCurrentItem(indexDay);
                }
            }
        });
        // Rebuilds only the day list for the chosen month and keeps the old day if it still
        // exists, otherwise the last day; e.g. day 31 followed by a 30-day month gives indexDay 29
        // (day 30).
        selectMonthView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexMonth = index;
                mCalendar=Calendar.getInstance();
                int currentYear=mCalendar.get(Calendar.YEAR);
                // Read before day is replaced, since indexDay refers to the old array.
                int currentDay = day[ indexDay ];
                if (year[indexYear]==currentYear){//当前年
                    if (mCalendar.get(Calendar.MONTH)+1==month[indexMonth]){
                        day=new int[ mCalendar.get(Calendar.DAY_OF_MONTH) ];
                        Log.e(TAG,"当前年月:"+day.length);
                    }else {
                        //先设为1号，避免日期溢出到下个月
                        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                        mCalendar.set(Calendar.MONTH, month[indexMonth]-1);
                        day = new int[ mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) ];
                        Log.e(TAG,"当前年非当前月:"+day.length);
                    }
                }else {//非当前年
                    // Clearing first drops today's day-of-month, so setting the month cannot roll
                    // into the next month before the maximum is read.
                    mCalendar.clear();
                    mCalendar.set(Calendar.YEAR, year[indexYear]);
                    mCalendar.set(Calendar.MONTH, month[indexMonth]-1);
                    day = new int[mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
                    Log.e(TAG,"非当前年:"+day.length);
                }
                boolean dayFlag=false;
                for (int i = 0;i<day.length;i++){
                    day[i]=i+1;
                    if (currentDay==day[i]){
                        indexDay=i;
                        dayFlag=true;
                    }
                }
                if (!dayFlag){
                    indexDay=day.length-1;
                }
                // The adapter is re-set before moving the wheel so setCurrentItem works on the new
                // day list.
                setDayAdapter();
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
        // Pads month and day below 10 with a zero, e.g. month 3 and day 7 give "-03-07"; the
        // dialog closes even when no listener is set.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeListener != null) {
                    Log.e(TAG, "当前时间:" +
                            year[indexYear] + "-" +
                            (month[indexMonth] < 10 ? "0" + month[indexMonth] : month[indexMonth]) + "-" +
                            (day[indexDay] < 10 ? "0" + day[indexDay] : day[indexDay]));
                    timeListener.listenerTime(
                            year[indexYear] + "-" +
                                    (month[indexMonth] < 10 ? "0" + month[indexMonth] : month[indexMonth]) + "-" +
                                    (day[indexDay] < 10 ? "0" + day[indexDay] : day[indexDay])
                    );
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
     * Non-cyclic wheels with five visible rows; the start index comes from getData.
     */
    private void initWheel(WheelView view, int index) {
        view.setCyclic(false);
        view.setGravity(Gravity.CENTER);
        view.setDividerColor(Color.TRANSPARENT);
        view.setItemsVisibleCount(5);
        view.setCurrentItem(index);
        view.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        view.setTextSize(20f);
        view.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        view.setTextXOffset(14);//设置x轴偏移量
        view.setLineSpacingMultiplier(2f);//行间距
    }

    /**
     * Wraps the current month field; re-called whenever a listener replaces month.
     */
    void setMonthAdapter() {
        selectMonthView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return month.length;
            }

            @Override
            public Object getItem(int index) {
                return month[ index ];
            }

            @Override
            public int indexOf(Object o) {
                return Arrays.asList(new int[ month.length ]).indexOf(o);
            }
        });
    }

    void setDayAdapter() {
        selectDayView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return day.length;
            }

            @Override
            public Object getItem(int index) {
                return day[ index ];
            }

            @Override
            public int indexOf(Object o) {
                return Arrays.asList(new int[ day.length ]).indexOf(o);
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.dialog_year_month_day;
    }

    /**
     * Checks only the year view because initView assigns all three wheels together; adapters and
     * listeners are cleared before the arrays are nulled and the base teardown runs.
     */
    @Override
    public void destroyDialog() {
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
        timeListener = null;
        simpleDateFormat=null;
        super.destroyDialog();
    }

    public interface TimeListener {
        void listenerTime(String selectTime);
    }
}
