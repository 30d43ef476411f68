/*
 * Bottom-anchored picker for a snooze delay in minutes. A non-cyclic wheel lists the fixed options
 * 5, 10, 15, 30 and 60 and records the latest pick. The submit button passes the chosen minute
 * count to a SelectListener and then dismisses. setIndex maps a minute value to its wheel
 * position, which preselects the wheel and is also the fallback when no pick was reported.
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

/*
稍后提醒
 */
public class LaterRemindDialog extends BaseDialog {
    private TextView title;
    private WheelView selectYear;
    private AppCompatButton cancel;
    private AppCompatButton submit;
    /**
     * Minutes last reported by the wheel, not a position. It stays 0 until the first selection
     * event and keeps its value across later shows.
     */
    private int sex;
    /**
     * Wheel position, not minutes, set through setIndex. It defaults to 0, the 5-minute option.
     */
    private int mIndex;

    private SelectListener selectListener;

    /**
     * Selectable delays in minutes, in wheel order. Both the wheel positions and mIndex index into
     * this array.
     */
    private int[] sexData = {5, 10, 15, 30, 60};

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public LaterRemindDialog(Context context) {
        super(context, R.style.dialogBottom);
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        title = view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.SnoozeTime));
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        selectYear = view.findViewById(R.id.select_year);
        initWheel(selectYear);
        selectYear.setLabel(getContext().getString(R.string.Minute));
        selectYear.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return sexData.length;
            }

            @Override
            public Object getItem(int i) {
                return sexData[i];
            }

            // Returns the position of an Integer equal to a listed value, e.g. 30 gives 3, and -1
            // for any other object.
            @Override
            public int indexOf(Object o) {
                for (int i = 0; i < sexData.length; i++) {
                    if (o instanceof Integer && sexData[i] == (Integer) o) {
                        return i;
                    }
                }
                return -1;
            }
        });
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                sex = sexData[index];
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
                // A value of 0 means no selection was reported, so the option set by setIndex is
                // sent, which is 5 minutes by default.
                if (sex <= 0) {
                    sex = sexData[mIndex];
                }
                if (selectListener != null) {
                    selectListener.selectData(sex);
                }
                dismiss();
            }
        });
    }

    /**
     * Takes a minute value, not a position: setIndex(15) sets mIndex to 2. A value not in the list
     * leaves mIndex unchanged. If the wheel already exists it is moved now; otherwise initWheel
     * applies mIndex when the view is built.
     */
    public void setIndex(int index) {
        for (int i = 0; i < sexData.length; i++) {
            if (sexData[i] == index) {
                mIndex = i;
            }
        }
        if (selectYear != null) {
            selectYear.setCurrentItem(mIndex);
        }
    }

    private void initWheel(WheelView wheel) {
        wheel.setCyclic(false); // 循环
        wheel.setGravity(Gravity.CENTER);

        //线的颜色
        wheel.setDividerColor(Color.TRANSPARENT);

        wheel.setItemsVisibleCount(5);
        wheel.setCurrentItem(mIndex);

        //外部数据
        wheel.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheel.setTextSize(22);

        //内部数据
        wheel.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheel.setTextXOffset(14);//数据偏移

        wheel.setLineSpacingMultiplier(2.0f);

    }

    @Override
    public void destroyDialog() {
        // Releases the option array, the listener and the wheel callbacks before the base class
        // teardown runs.
        sexData = null;
        selectListener = null;
        selectYear.setAdapter(null);
        selectYear.setOnItemSelectedListener(null);
        super.destroyDialog();

    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_setting;
    }

    public interface SelectListener {
        void selectData(int time);
    }
}
