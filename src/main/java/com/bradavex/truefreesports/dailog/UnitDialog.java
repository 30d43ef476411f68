/*
 * Bottom-anchored picker with a single wheel offering two unit systems, whose labels come from
 * string resources. unitIndex is the shared state: showDialog sets it from a label, the wheel
 * listener updates it as the user scrolls, and submit reports the label at that index. Cancel
 * reports null instead.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import java.util.List;

public class UnitDialog extends BaseDialog {
    /**
     * The two labels, International first and British second; this order defines what each
     * unitIndex value means.
     */
    private String[] sexData;
    private TextView title;
    private WheelView selectYear;
    private AppCompatButton cancel, submit;

    public interface SelectListener {
        void selectData(String data);
    }

    private SelectListener selectListener;
    /**
     * Index into sexData; it starts at 0 and persists across shows, so a later show without a
     * matching label keeps the last choice.
     */
    private int unitIndex;

    public UnitDialog(@NonNull Context context) {
        super(context, R.style.dialogBottom);
        // Labels are looked up once here and reused both for display and for matching in
        // showDialog.
        sexData = new String[]{getContext().getResources().getString(R.string.International),
                getContext().getResources().getString(R.string.British)};
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void initView(View view) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        title = view.findViewById(R.id.title);
        title.setText(getContext().getString(R.string.Unit));

        selectYear = view.findViewById(R.id.select_year);
        initWheel(selectYear);
        WheelAdapter wheelAdapter = new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return sexData.length;
            }

            @Override
            public Object getItem(int index) {
                return sexData[index];
            }

            @Override
            public int indexOf(Object o) {
                int[] sex_index = new int[sexData.length];
                List<int[]> timeList = new ArrayList<>();
                timeList.add(sex_index);
                return Arrays.asList(timeList.toArray()).indexOf(o);
            }
        };
        selectYear.setAdapter(wheelAdapter);
        // Keeps unitIndex in step with the wheel so that submit reports the label being shown.
        selectYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                unitIndex = index;
            }
        });

        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel notifies with null so callers can tell it apart from a real choice.
                if (selectListener != null) {
                    selectListener.selectData(null);
                }
            }
        });

        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectListener != null) {
                    selectListener.selectData(sexData[unitIndex]);
                }
            }
        });
    }

    /**
     * Same styling as the birthday wheels but with two visible rows, positioned at the current
     * unitIndex.
     */
    private void initWheel(WheelView cityWheel) {
        cityWheel.setCyclic(false);
        cityWheel.setGravity(Gravity.CENTER);
        cityWheel.setDividerColor(Color.TRANSPARENT);
        cityWheel.setItemsVisibleCount(2);
        cityWheel.setCurrentItem(unitIndex);
        cityWheel.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        cityWheel.setTextSize(18f);
        cityWheel.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));
        cityWheel.setTextXOffset(14);
        cityWheel.setLineSpacingMultiplier(2f);
    }

    /**
     * Shows the dialog, then selects the label equal to sex, ignoring case; an empty or unmatched
     * value keeps the previous unitIndex. The wheel is assigned in initView, so that must have run
     * by the time show() returns.
     */
    public void showDialog(String sex) {
        show();
        if (!TextUtils.isEmpty(sex)) {
            for (int i = 0; i < sexData.length; i++) {
                if (sex.equalsIgnoreCase(sexData[i])) {
                    unitIndex = i;
                }
            }
        }
        selectYear.setCurrentItem(unitIndex);
    }

    @Override
    public void destroyDialog() {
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
}
