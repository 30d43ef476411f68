/*
 * Bottom-anchored dialog with two wheels, one for an hour from 0 to 23 and one for a minute from 0
 * to 59. On submit it hands the pair to a BirthdayTimeListener. setIndex stores wheel positions
 * and can be called before or after the views exist: initView applies the stored positions through
 * initWheel, and a later call moves the built wheels directly. The wheel selection listeners keep
 * disturbHour and disturbMinute current, and submit maps them back through the hour and minute
 * arrays. destroyDialog calls into both wheels, so it relies on initView having assigned them.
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
import java.util.Calendar;

public class NotDisturbDialog extends BaseDialog {
    private String title;
    private TextView titleView;
    private AppCompatButton submit;
    private AppCompatButton cancel;
    private Calendar calendar;

    private WheelView selectYear;//小时
    private WheelView selectMonth;//分钟
    private NotDisturbDialog.BirthdayTimeListener birthdayTimeListener;
    //选择的小时和分钟的索引值
    private int disturbHour;
    private int disturbMinute;

    /**
     * Each hour value equals its own index, so wheel position 7 shows and returns 7.
     */
    private int[] hour = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23};
    /**
     * Filled in the constructor so that minute[i] == i, giving 60 entries from 0 to 59.
     */
    private int[] minute = new int[60];

    public NotDisturbDialog(Context context, String title) {
        super(context, R.style.dialogBottom);
        this.title = title;
        // Runs before initView can build the minute adapter, so the wheel never shows an unfilled
        // array.
        for (int i = 0; i < minute.length; i++) {
            minute[i] = i;
        }
    }


    @Override
    public int getResId() {
        return R.layout.dialog_year_month;
    }

    public void setBirthdayTimeListener(NotDisturbDialog.BirthdayTimeListener birthdayTimeListener) {
        this.birthdayTimeListener = birthdayTimeListener;
    }

    public void showDialog() {
        show();
    }

    /**
     * Takes wheel positions, which equal the hour and minute values because both arrays map index
     * to itself. Before initView the wheels are null, so only the fields are stored and initWheel
     * applies them later.
     */
    public void setIndex(int hour, int minute) {
        this.disturbHour = hour;
        this.disturbMinute = minute;
        if (selectMonth != null && selectYear != null) {
            selectYear.setCurrentItem(this.disturbHour);
            selectMonth.setCurrentItem(disturbMinute);
        }
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        if (window != null)
            window.setGravity(Gravity.BOTTOM);
        titleView = view.findViewById(R.id.title);
        titleView.setText(title);
        selectYear = view.findViewById(R.id.select_year);
        selectYear.setLabel(getContext().getString(R.string.hour));
        selectMonth = view.findViewById(R.id.select_month);
        selectMonth.setLabel(getContext().getString(R.string.min));
        // Applies the positions stored by setIndex, or 0 and 0 when setIndex was never called.
        initWheel(selectYear, disturbHour);
        initWheel(selectMonth, disturbMinute);
        selectYear.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return hour.length;
            }

            @Override
            public Object getItem(int index) {
                return hour[index];
            }

            @Override
            public int indexOf(Object o) {
                return Arrays.asList(new int[][]{new int[hour.length]}).indexOf(o);
            }
        });

        selectMonth.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return minute.length;
            }

            @Override
            public Object getItem(int index) {
                return minute[index];
            }

            @Override
            public int indexOf(Object o) {
                return Arrays.asList(new int[][]{new int[minute.length]}).indexOf(o);
            }
        });

        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Records only the position; it is turned into a value when submit is clicked.
                disturbHour = index;
            }
        });

        selectMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                disturbMinute = index;
            }
        });
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (birthdayTimeListener != null) {

                    // Maps positions to values, for example positions 22 and 5 give
                    // birthdayTime(22, 5). The dialog closes whether or not a listener is set.
                    birthdayTimeListener.birthdayTime(hour[disturbHour], minute[disturbMinute]);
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

    @Override
    public void destroyDialog() {
        // Releases what the dialog holds before BaseDialog runs its own teardown.
        hour = null;
        minute = null;

        selectYear.setAdapter(null);
        selectMonth.setAdapter(null);

        selectYear.setOnItemSelectedListener(null);
        selectMonth.setOnItemSelectedListener(null);

        calendar = null;
        birthdayTimeListener = null;
        super.destroyDialog();
    }

    /**
     * Gives both wheels the same look: not cyclic, centred, five rows visible, no divider line,
     * and distinct colours for the centre row and the outer rows. It also sets the starting row.
     */
    private void initWheel(WheelView wv, int currentItem) {
        wv.setCyclic(false);
        wv.setGravity(Gravity.CENTER);
        wv.setDividerColor(Color.TRANSPARENT);
        wv.setItemsVisibleCount(5);
        wv.setCurrentItem(currentItem);
        wv.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wv.setTextSize(18);
        wv.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wv.setTextXOffset(14);
        wv.setLineSpacingMultiplier(2);
    }

    /**
     * Receives values rather than wheel positions: an hour from 0 to 23 and a minute from 0 to 59.
     */
    public interface BirthdayTimeListener {
        void birthdayTime(int hour, int minute);
    }
}
