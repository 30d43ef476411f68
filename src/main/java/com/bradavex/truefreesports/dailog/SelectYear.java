/*
 * Bottom dialog with a single wheel that lists every year from startYear up to the current year.
 * The constructor builds the year array and preselects the current year's index, and initWheel
 * positions the wheel at that index. Scrolling only updates indexYear. Submit passes
 * year[indexYear] to the TimeListener, if one is set, and closes; cancel just closes.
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

//选择年
public class SelectYear extends BaseDialog {

    private WheelView selectYear;

    private AppCompatButton cancel;
    private AppCompatButton submit;

    private TextView title;
    /**
     * First year the wheel offers; the array runs from here to the current year inclusive.
     */
    private int startYear=2021;
    /**
     * 所选年份数组
     */
    private int[] year;
    /**
     * 所选年份索引
     */
    private int indexYear;

    private TimeListener timeListener;

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public SelectYear(Context context) {
        super(context,R.style.dialogBottom);
        int currentYear= Calendar.getInstance().get(Calendar.YEAR);
        // For example, with a current year of 2024 the array has length 4 and holds 2021, 2022,
        // 2023 and 2024, with indexYear set to 3.
        year=new int[currentYear-startYear+1];
        for(int k=0;k<year.length;k++){
            year[k]=startYear+k;
            if(year[k]==currentYear){
                indexYear=k;
            }
        }
    }

    @Override
    public void initView(View view) {
        // Back and taps outside the dialog both dismiss it without notifying the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window=getWindow();
        title=view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.Select_time));
        if(null!=window){
            window.setGravity(Gravity.BOTTOM);
        }

        selectYear=view.findViewById(R.id.select_year);
        initWheel(selectYear);
        selectYear.setLabel(getContext().getString(R.string.Year));
        // Items are the int years, boxed as Objects.
        selectYear.setAdapter(new WheelAdapter() {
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
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel reports positions within year, so the index can be used directly on
                // submit.
                indexYear=index;
            }
        });

        cancel=view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submit=view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=timeListener){
                    // If the wheel never scrolled, this is the constructor's current-year index,
                    // so submitting at once reports the current year.
                    timeListener.listenerTime(year[indexYear]);
                }
                dismiss();
            }
        });
    }

    private void initWheel(WheelView wheelView){
        wheelView.setCyclic(false);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setDividerColor(Color.TRANSPARENT);
        // Five rows are visible, with the selected row centred.
        wheelView.setItemsVisibleCount(5);
        wheelView.setCurrentItem(indexYear);
        wheelView.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheelView.setTextSize(18);
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheelView.setTextXOffset(14);
        wheelView.setLineSpacingMultiplier(2);
    }

    @Override
    public void destroyDialog() {
        // Drops the array, the adapter and the listener references before the base class teardown.
        year=null;
        selectYear.setAdapter(null);
        selectYear.setOnItemSelectedListener(null);
        timeListener=null;
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_setting;
    }


    /**
     * Callback that receives the chosen year as a plain int, such as 2023.
     */
    public interface TimeListener{
        void listenerTime(int year);
    }
}
