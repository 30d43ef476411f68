/*
 * Bottom-anchored picker for a daily step goal, shown on a wheel of 19 values from 2000 to 20000.
 * setIndex turns a step value into a wheel position. initView builds the wheel and the buttons.
 * Submit passes the chosen value to SelectListener and closes the dialog. destroyDialog releases
 * the adapter, listener and data.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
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

public class StepDialog extends BaseDialog {

    private SelectListener selectListener;
    private TextView title;
    private WheelView selectYear;
    private int[] sexData = new int[19];
    private AppCompatButton cancel;
    private AppCompatButton submit;
    /**
     * The last value reported by the wheel. It stays 0 until the first selection event and is not
     * reset by setIndex or by showing the dialog again.
     */
    private int sex;
    private int mIndex;

    public StepDialog(Context context) {
        super(context, R.style.dialogBottom);
        // Step goals from 2000 up to 20000 in steps of 1000
        for (int i = 0; i < sexData.length; i++) {
            sexData[i] = 2000 + i * 1000;
        }
    }

    public void setSelectListener(SelectListener mSelectListener) {
        this.selectListener = mSelectListener;
    }

    /**
     * Maps a step value to an index by integer division: 8000 gives (8000-2000)/1000 = 6, 8500
     * also gives 6, 1500 gives 0, 500 gives -1, and 21000 gives 19, one past the last index, 18.
     */
    public void setIndex(int index) {
        mIndex = (index - 2000) / 1000;
        // Before initView, selectYear is null and only mIndex is stored; initWheel applies it when
        // the wheel is created.
        if (selectYear != null) {
            selectYear.setCurrentItem(mIndex);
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
        title.setText(getContext().getString(R.string.SetpGoal));
        selectYear = view.findViewById(R.id.select_year);
        initWheel(selectYear);
        selectYear.setLabel(getContext().getString(R.string.Steps));
        selectYear.setAdapter(new WheelAdapter() {
            public int getItemsCount() {
                return sexData.length;
            }

            public Object getItem(int index) {
                return sexData[index];
            }

            public int indexOf(Object o) {
                return Arrays.asList(new int[sexData.length]).indexOf(o);
            }
        });
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(int index) {
                // Converts the wheel position back to a step value, e.g. index 6 gives 8000.
                sex = sexData[index];
            }
        });
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });
        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // If no selection has been reported, sex is still 0 and falls back to the entry
                // currently shown on the wheel.
                if (sex <= 0) {
                    sex = sexData[selectYear.getCurrentItem()];
                }
                if (selectListener != null) {
                    selectListener.selectData(sex);
                }
                dismiss();
            }
        });
    }

    private void initWheel(WheelView wheelView) {
        wheelView.setCyclic(false);
        wheelView.setGravity(17);
        wheelView.setDividerColor(0);
        wheelView.setItemsVisibleCount(2);
        // Applies the index from any earlier setIndex call, or 0 (2000 steps) if none was made.
        wheelView.setCurrentItem(mIndex);
        wheelView.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheelView.setTextSize(18.0F);
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        wheelView.setTextXOffset(14);
        wheelView.setLineSpacingMultiplier(2.0F);
    }

    @Override
    public void destroyDialog() {
        sexData = null;
        selectListener = null;
        // Dereferences selectYear, so this relies on initView having assigned it.
        selectYear.setAdapter(null);
        selectYear.setOnItemSelectedListener(null);
        super.destroyDialog();
    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_setting;
    }

    public interface SelectListener {
        void selectData(int data);
    }
}
