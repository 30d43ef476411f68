/*
 * Bottom dialog with one wheel that offers fixed intervals in minutes from 30 to 180. On submit it
 * returns the chosen value through TimeListener. setIndex takes an interval value, finds its
 * position in the time array and stores it. initWheel applies that stored position when the view
 * is built, and a later call moves the wheel directly. The wheel listener keeps indexYear current
 * so that submit can map it back to a value.
 */
package com.common.lib.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.common.lib.R;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Arrays;

public class SedentaryIntervalDialog extends BaseDialog {
    private TextView title;
    private WheelView selectYear;
    private AppCompatButton submit;
    private AppCompatButton cancel;
    /**
     * Position in the time array, despite its name. The default of 0 selects 30 minutes.
     */
    private int indexYear;
    private TimeListener timeListener;
    /**
     * Interval choices in minutes, matching the minute label set on the wheel.
     */
    private int[] time = {30, 45, 60, 90, 120, 150, 180};

    public SedentaryIntervalDialog(Context context) {
        super(context, R.style.dialogBottom);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_sex;
    }

    @Override
    public void initView(View view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        title = view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.Select_time));
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        selectYear = view.findViewById(R.id.select_year);
        // Runs before the adapter is set and starts the wheel at indexYear, so a setIndex call
        // made before show takes effect here.
        initWheel(selectYear);
        selectYear.setLabel(getContext().getString(R.string.min));
        selectYear.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return time.length;
            }

            @Override
            public Object getItem(int index) {
                return time[index];
            }

            @Override
            public int indexOf(Object o) {
                return Arrays.asList(new int[][]{new int[time.length]}).indexOf(o);
            }
        });
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                indexYear = index;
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
                if (timeListener != null) {
                    // Turns the position back into minutes, for example position 3 gives
                    // listenerTime(90).
                    timeListener.listenerTime(time[indexYear]);
                }
                dismiss();
            }
        });
    }

    /**
     * Expects a value, not a position. For example, setIndex(60) sets indexYear to 2. A value that
     * is not in the array leaves the earlier position unchanged.
     */
    public void setIndex(int indexYear) {
        //查找当前的最新目标索引值
        for (int i = 0; i < time.length; i++) {
            if (indexYear == time[i]) {
                this.indexYear = i;
            }
        }
        // Before initView the wheel does not exist yet, and initWheel later picks up the stored
        // position.
        if (selectYear != null) {
            selectYear.setCurrentItem(this.indexYear);
        }
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    private void initWheel(WheelView wv) {
        wv.setCyclic(false);
        wv.setGravity(Gravity.CENTER);
        wv.setDividerColor(Color.TRANSPARENT);
        wv.setItemsVisibleCount(5);
        wv.setCurrentItem(indexYear);
        wv.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wv.setTextSize(18);
        wv.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wv.setTextXOffset(14);
        wv.setLineSpacingMultiplier(2);
    }

    @Override
    public void destroyDialog() {
        // Calls into the wheel directly, so it relies on initView having assigned it.
        selectYear.setAdapter(null);
        selectYear.setOnItemSelectedListener(null);
        timeListener = null;
        super.destroyDialog();
    }

    /**
     * Receives one of the minute values from the time array, not its position.
     */
    public interface TimeListener {
        void listenerTime(int time);
    }
}
