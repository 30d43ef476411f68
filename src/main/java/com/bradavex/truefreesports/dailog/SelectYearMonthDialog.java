/*
 * Bottom dialog with linked year and month wheels for picking a month from June 2021 up to the
 * current month. The constructor fills year and the current-year index. getMonthData rebuilds the
 * month array for the selected year, starting at June in 2021 and stopping at the current month in
 * the current year. Changing the year rebuilds the months, swaps in a new month adapter and clamps
 * indexMonth into the new range. Submit hands a "yyyy-MM" string to the TimeListener; isCanShow
 * reports whether today falls within that range at all.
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
import java.util.Calendar;

public class SelectYearMonthDialog extends BaseDialog {

    private WheelView selectYearView;
    private WheelView selectMonthView;

    private AppCompatButton cancel;
    private AppCompatButton submit;

    private TextView title;
    /**
     * 所选年份数组
     */
    private int[] year;
    /**
     * First year offered; in this year months start at June.
     */
    private int startYear=2021;
    /**
     * 所选年份索引
     */
    private int indexYear;


    /**
     * 所选月份数组
     */
    private int[] month;
    /**
     * 所选月份索引
     */
    private int indexMonth;

    /**
     * Fresh Calendar taken on each getMonthData call, so the month range reflects the moment of
     * the call.
     */
    private Calendar monthCalendar;

    private TimeListener timeListener;

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }


    public SelectYearMonthDialog(Context context) {
        super(context, R.style.dialogBottom);
        int currentYear= Calendar.getInstance().get(Calendar.YEAR);
        // For example, with a current year of 2023 the array holds 2021 to 2023, and indexYear is
        // 2.
        year=new int[currentYear-startYear+1];
        for(int k=0;k<year.length;k++){
            year[k]=startYear+k;
            if(year[k]==currentYear){
                indexYear=k;
            }
        }
    }

    /**
     * 是否可以打开
     * @return
     */
    public static boolean isCanShow() {
        // Returns false before June 2021 and true from then on; for example, May 2021 gives false,
        // June 2021 gives true, and any later year gives true.
        Calendar calendar=Calendar.getInstance();
        int currentYear=calendar.get(Calendar.YEAR);
        if(currentYear<2021){
            return false;
        }else if (currentYear==2021){
            // Calendar.MONTH is zero-based, so adding 1 gives the month numbers 1 to 12.
            int currentMonth=calendar.get(Calendar.MONTH)+1;
            if(currentMonth<6){
                return false;
            }
        }
        return true;
    }

    @Override
    public void initView(View view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window=getWindow();
        if(null!=window){
            window.setGravity(Gravity.BOTTOM);
        }

        title=view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.Select_time));

        // Must run before the month wheel's initWheel, because the init pass sets indexMonth to
        // the current month and the wheel is positioned from it.
        getMonthData(true);
        selectYearView=view.findViewById(R.id.select_year);
        initWheel(selectYearView,indexYear);

        selectMonthView=view.findViewById(R.id.select_month);
        initWheel(selectMonthView,indexMonth);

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
                int[] indexData=new int[year.length];
                return Arrays.asList(indexData).indexOf(o);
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
                int[] indexData=new int[month.length];
                return Arrays.asList(indexData).indexOf(o);
            }
        });

        selectYearView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // When switching years the month index is kept where possible; for example,
                // November (index 10) in a past year, switched to a current year of {1,2,3}, gives
                // 10 ≥ 3 and is clamped to 2 (March).
                indexYear=index;
                getMonthData(false);
                // A new adapter is installed so the wheel picks up the rebuilt array and its new
                // length.
                setMonthAdapter();
                if(indexMonth>=month.length){
                    indexMonth=month.length-1;
                }
                selectMonthView.setCurrentItem(indexMonth);
            }
        });

        selectMonthView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexMonth=index;
            }
        });

        submit=view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=timeListener){
                    // Months below 10 get a leading zero; for example, 2022 and 3 give "2022-03",
                    // while 2022 and 11 give "2022-11".
                    timeListener.listenerTime(year[indexYear]+"-"+(month[indexMonth]<10?("0"+month[indexMonth]):month[indexMonth]));
                }

                dismiss();
            }
        });

        cancel=view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    private void initWheel(WheelView wheelView,int index){
        wheelView.setCyclic(false);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setDividerColor(Color.TRANSPARENT);
        wheelView.setItemsVisibleCount(5);
        wheelView.setCurrentItem(index);
        wheelView.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheelView.setTextSize(18);
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheelView.setTextXOffset(14);
        wheelView.setLineSpacingMultiplier(2);
    }

    /**
     * Fills month for year[indexYear]. With isInit true it also points indexMonth at the current
     * month; with false it leaves indexMonth for the caller to clamp.
     */
    private void getMonthData(boolean isInit){
        monthCalendar=Calendar.getInstance();
        int currentYear=monthCalendar.get(Calendar.YEAR);
        if(year[indexYear]==currentYear){
            int currentMonth=monthCalendar.get(Calendar.MONTH)+1;
            if(year[indexYear]==2021){
                // In 2021 as the current year, the range runs from June to now; for example, in
                // September it is {6,7,8,9} with indexMonth 3.
                month=new int[currentMonth-6+1];
                for(int kMonth=6;kMonth<=currentMonth;kMonth++){
                    month[kMonth-6]=kMonth;
                    if(isInit){
                        if(currentMonth==kMonth){
                            indexMonth=kMonth-6;
                        }
                    }
                }
            }else{
                // In any other current year, the range runs from January to now; for example, in
                // March it is {1,2,3} with indexMonth 2.
                month=new int[currentMonth];
                for (int kk=0;kk<currentMonth;kk++){
                    month[kk]=kk+1;
                    if(isInit){
                        if(currentMonth==month[kk]){
                            indexMonth=kk;
                        }
                    }
                }
            }
        }else{
            // Past years get their full range, except that 2021 starts at June.
            if(year[indexYear]==2021){
                month=new int[]{6,7,8,9,10,11,12};
            }else{
                month=new int[]{1,2,3,4,5,6,7,8,9,10,11,12};
            }
        }
    }

    @Override
    public void destroyDialog() {
        // The wheels are assigned only in initView, so a null value here means there are no
        // bindings to clear.
        if(null!=selectYearView){
            selectYearView.setAdapter(null);
            selectMonthView.setAdapter(null);
            selectYearView.setOnItemSelectedListener(null);
            selectMonthView.setOnItemSelectedListener(null);
        }
        monthCalendar=null;
        timeListener=null;
        year=null;
        month=null;
        super.destroyDialog();
    }

    /**
     * Same adapter shape as the one set in initView; it reads the month field at call time, so it
     * reflects the latest getMonthData result.
     */
    void setMonthAdapter(){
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
                int[] indexData=new int[month.length];
                return Arrays.asList(indexData).indexOf(o);
            }
        });
    }


    @Override
    public int getResId() {
        return R.layout.dialog_year_month;
    }

    /**
     * Callback that receives the chosen month as a "yyyy-MM" string.
     */
    public interface TimeListener{
        void listenerTime(String time);
    }
}
