/*
 * Shows a bottom-aligned dialog with two non-cyclic wheels offering the values 0–23 and 0–59,
 * labelled with the hour and min strings, and sends the chosen pair to BirthdayTimeListener when
 * submit is tapped. Callers may preset the wheel positions with setIndex either before or after
 * the views exist. initView applies the stored indices, and the wheels' selection listeners keep
 * those same fields up to date. Cancel only dismisses. destroyDialog detaches the adapters and
 * listeners before BaseDialog's own teardown.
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

public class AlarmDialog extends BaseDialog {
    private TextView title;
    private WheelView selectYear, selectMonth;
    private AppCompatButton cancel, submit;

    /**
     * Each value equals its index, so year[i] == i and month[i] == i. The array lengths, 24 and
     * 60, set how many entries each wheel offers.
     */
    private int[] year = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23};
    private int[] month = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59};
    /**
     * Current wheel positions, shared by setIndex, the selection listeners and submit. Both start
     * at 0, the first entry of each array.
     */
    private int yearIndex, monthIndex;
    private Calendar calendar;

    private BirthdayTimeListener birthdayTimeListener;

    public AlarmDialog(Context context) {
        super(context, R.style.dialogBottom);
    }

    public void setBirthdayTimeListener(BirthdayTimeListener listener) {
        this.birthdayTimeListener = listener;
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        title = view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.AlarmClockTime));

        selectYear = view.findViewById(R.id.select_year);
        selectMonth = view.findViewById(R.id.select_month);

        selectYear.setLabel(getContext().getString(R.string.hour));
        selectMonth.setLabel(getContext().getString(R.string.min));

        // Applies the indices stored so far, which may come from an earlier setIndex call,
        // together with the styling the two wheels share.
        initWheel(selectYear, yearIndex);
        initWheel(selectMonth, monthIndex);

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
            public int indexOf(Object item) {
                return Arrays.asList(new int[year.length]).indexOf(item);
            }
        });
        selectMonth.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return month.length;
            }
            @Override
            public Object getItem(int index) {
                return month[index];
            }
            @Override
            public int indexOf(Object item) {
                return Arrays.asList(new int[month.length]).indexOf(item);
            }
        });

        // Each selection overwrites the matching index field, so submit reads the last position
        // the user left the wheel on without querying the wheel itself.
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                yearIndex = index;
            }
        });

        selectMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                monthIndex = index;
            }
        });

        cancel = (AppCompatButton) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submit = (AppCompatButton) view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (birthdayTimeListener != null) {
                    // Because each value equals its index, wheels left at positions 7 and 30 send
                    // birthdayTime(7, 30). The dialog is dismissed even when no listener is set.
                    birthdayTimeListener.birthdayTime(year[yearIndex], month[monthIndex]);
                }
                dismiss();
            }
        });

    }


    /**
     * Both wheels are non-cyclic, so scrolling stops at the first and last entry. Each shows five
     * rows with a transparent divider and separate text colours for the centre row and the rows
     * around it.
     */
    private void initWheel(WheelView wheel, int index) {
        wheel.setCyclic(false);
        wheel.setGravity(Gravity.CENTER);
        wheel.setDividerColor(Color.TRANSPARENT);
        wheel.setItemsVisibleCount(5);
        wheel.setCurrentItem(index);
        wheel.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheel.setTextSize(18);
        wheel.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheel.setTextXOffset(14);
        wheel.setLineSpacingMultiplier(2.0f);

    }

    public void showDialog() {
        show();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_year_month;
    }

    /**
     * The indices must lie within 0–23 and 0–59, because submit uses them to index the arrays.
     * Before initView the wheels are still null, so the values are only stored and applied later;
     * once the wheels exist, they are moved at once.
     */
    public void setIndex(int yearIndex, int monthIndex) {
        this.yearIndex = yearIndex;
        this.monthIndex = monthIndex;
        if (null != selectMonth && null != selectYear) {
            selectYear.setCurrentItem(yearIndex);
            selectMonth.setCurrentItem(this.monthIndex);
        }
    }

    /**
     * The wheels are dereferenced here, so they must already have been found by initView. Their
     * adapters and selection listeners are detached before the base teardown runs.
     */
    @Override
    public void destroyDialog() {
        year = null;
        month = null;
        calendar = null;
        selectYear.setAdapter(null);
        selectMonth.setAdapter(null);
        selectYear.setOnItemSelectedListener(null);
        selectMonth.setOnItemSelectedListener(null);

        super.destroyDialog();
    }

    public interface BirthdayTimeListener {
        void birthdayTime(int year, int month);
    }
}
