/*
 * Builds a bottom-anchored single-wheel picker for one user setting chosen by the type string:
 * height, weight, goal weight, goal distance or a minutes setting. The constructor reads the
 * stored user record from UIDataProvider, picks a metric or imperial range and unit label from its
 * uUnit flag, fills the value table from the lower bound in steps of mCount, and derives the start
 * position and pending result from defaultValue. initView then shows that table in the wheel,
 * updates the pending result as the wheel scrolls, and hands it to SelectListener on submit.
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
import com.common.lib.green_db.user.Person;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.Arrays;

public class UserSettingDialog extends BaseDialog {

    private WheelView selectYear;
    private TextView title;
    private AppCompatButton cancel;
    private AppCompatButton submit;
    private SelectListener selectListener;
    private int mIndex;
    private int[] mData;
    /**
     * Pending result for submit; it starts at the resolved default and then follows the wheel.
     */
    private int number;
    private String mUnit;
    private String mTitle;

    /**
     * A defaultValue of -1 means the current value is taken from the user record; mCount is the
     * step between adjacent entries.
     */
    public UserSettingDialog(Context context, int defaultValue, String type ,String title ,int mCount) {
        super(context, R.style.dialogBottom);

        Person userInfo = UIDataProvider.getUserInfo();

        this.mTitle = title;

        // Without a user record, or for an unknown type, the table, unit, position and default are
        // not set here.
        if (userInfo != null) {
            int uUnit = userInfo.uUnit;
            switch (type) {
                case "height":
                    //身高
                    //公制范围
                    int left, right;
                    // A uUnit of zero or less selects metric; any positive value selects imperial.
                    if (uUnit <= 0) {
                        left = 66;
                        right = 250;
                        if (defaultValue == -1) {
                            defaultValue = (int) userInfo.uHigh;
                        }
                        mUnit = context.getResources().getString(R.string.Cm);
                    } else {
                        // Inch bounds are the centimetre bounds times 0.3937, rounded: 66 gives 26
                        // and 250 gives 98.
                        left = Math.round(66 * 0.393700787f);
                        right = Math.round(250 * 0.393700787f);
                        if (defaultValue == -1) {
                            defaultValue = Math.round(userInfo.uHigh * 0.393700787f);
                        }

                        mUnit = context.getResources().getString(R.string.Inch);
                    }

                    int[] range = new int[]{left, right};
                    // One slot per whole unit between the bounds, both inclusive: 250 - 66 + 1 =
                    // 185 metric entries.
                    mData = new int[range[1] - range[0] + 1];
                    for (int index = 0; index < mData.length; index++) {
                        mData[index] = range[0] + index * mCount;
                    }
                    // Offset from the lower bound, which matches the wheel position while mCount
                    // is 1: a default of 170 cm gives index 104.
                    mIndex = defaultValue - range[0];
                    number = defaultValue;
                    break;
                case "weight":
                    //体重


                    if (uUnit <= 0) {
                        left = 10;
                        //公制
                        right = 220;
                        if (defaultValue == -1) {
                            // The int cast binds before the division, so this is an integer
                            // division that drops any remainder: 72500 gives 72.
                            defaultValue = (int) userInfo.uWeight / 1000;
                        }

                        mUnit = context.getResources().getString(R.string.Kg);
                    } else {
                        // Pound bounds are round(22.03) = 22 and round(484.58) = 485.
                        left = Math.round(10 * 2.2026432f);
                        right = Math.round(220 * 2.2026432f);
                        if (defaultValue == -1) {
                            // Divides by 454 per pound and rounds to the nearest whole pound:
                            // 72500 gives 159.69, stored as 160.
                            defaultValue = Math.round(userInfo.uWeight / 454.0f);
                        }

                        mUnit = context.getResources().getString(R.string.Pound);
                    }

                    int[] range0 = new int[]{left, right};
                    mData = new int[range0[1] - range0[0] + 1];
                    for (int index = 0; index < mData.length; index++) {
                        mData[index] = range0[0] + index * mCount;
                    }

                    mIndex = defaultValue - range0[0];
                    number = defaultValue;
                    break;
                case "goalWeight":

                    //目标体重

                    if (uUnit <= 0) {
                        //公制
                        left = 10;
                        right = 220;
                        if (defaultValue == -1) {
                            defaultValue = (int) userInfo.uGoalWeight / 1000;
                        }

                        mUnit = context.getResources().getString(R.string.Kg);
                    } else {
                        // The casts truncate here, giving bounds 22 and 484 (484.58 cut down).
                        left = (int) (10 * 2.2026432f);
                        right = (int) (220 * 2.2026432f);
                        if (defaultValue == -1) {
                            defaultValue = Math.round(userInfo.uGoalWeight / 454.0f);
                        }

                        mUnit = context.getResources().getString(R.string.Pound);
                    }

                    int[] range1 = new int[]{left, right};
                    mData = new int[range1[1] - range1[0] + 1];
                    for (int index = 0; index < mData.length; index++) {
                        mData[index] = range1[0] + index * mCount;
                    }
                    mIndex = defaultValue - range1[0];
                    number = defaultValue;
                    break;
                case "distance":

                    //targetDistance

                    if (uUnit <= 0) {
                        //公制
                        left = 1;
                        right = 10;
                        if (defaultValue == -1) {
                            // Divides by 1000 and truncates: 5500 gives 5.
                            defaultValue = (int) (userInfo.uGoalDistance / 1000.0);
                        }
                        mUnit = context.getResources().getString(R.string.Kilometer);
                    } else {
                        left = 1;
                        right = 6;
                        if (defaultValue == -1) {
                            // Scales by 0.621 before truncating: 8000 gives 4.968, so 4.
                            defaultValue = (int) (userInfo.uGoalDistance * 0.621f / 1000.0);
                        }
                        mUnit = context.getResources().getString(R.string.Mile);
                    }

                    int[] range2 = new int[]{left, right};
                    mData = new int[range2[1] - range2[0] + 1];
                    for (int index = 0; index < mData.length; index++) {
                        mData[index] = range2[0] + index * mCount;
                    }
                    mIndex = defaultValue - range2[0];
                    number = defaultValue;
                    break;
                case "time_setting":
                    left = 30;
                    right = 60;
                    if (defaultValue == -1) {
                        defaultValue = left;
                    }
                    mUnit = context.getResources().getString(R.string.min);
                    int[] range3 = new int[]{left, right};
                    // Holds two entries, the lower bound and one step above it; with mCount 30 the
                    // wheel offers 30 and 60.
                    mData = new int[2];
                    for (int index = 0; index < mData.length; index++) {
                        mData[index] = range3[0] + index * mCount;
                    }
                    // Divides by the step so the position matches the table: with mCount 30, a
                    // default of 60 gives (60 - 30) / 30 = 1.
                    mIndex = (defaultValue - range3[0]) / mCount;
                    number = defaultValue;
                    break;
                default:
                    break;
            }


        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void initView(View view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        title = view.findViewById(R.id.title);
        title.setText(mTitle);

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        selectYear = view.findViewById(R.id.select_year);
        initWheel(selectYear);

        // Unit label picked in the constructor for the active measuring system.
        selectYear.setLabel(mUnit);
        selectYear.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mData.length;
            }

            @Override
            public Object getItem(int index) {
                return mData[index];
            }

            @Override
            public int indexOf(Object o) {
                return Arrays.asList(new int[mData.length]).indexOf(o);
            }
        });
        // Replaces the pending result each time the wheel settles on an item.
        selectYear.setOnItemSelectedListener(index -> {
            number = mData[index];
        });

        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(view1 -> dismiss());

        submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(view1 -> {
            // A pending value of zero or less falls back to the first table entry.
            if (number <= 0) {
                number = mData[0];
            }
            if (selectListener != null) {
                selectListener.selectData(number);
            }
            dismiss();
        });

    }

    private void initWheel(WheelView wheelTime) {
        wheelTime.setCyclic(false);
        wheelTime.setGravity(Gravity.CENTER);
        wheelTime.setDividerColor(Color.TRANSPARENT);
        wheelTime.setItemsVisibleCount(5);

        wheelTime.setTextColorOut(getContext().getResources().getColor(R.color.dialog_birthday_outSide_color));
        wheelTime.setTextSize(18);

        wheelTime.setTextColorCenter(getContext().getResources().getColor(R.color.person_info_color));

        wheelTime.setTextXOffset(14);

        wheelTime.setLineSpacingMultiplier(2f);

        // Starts the wheel at the position computed in the constructor.
        wheelTime.setCurrentItem(mIndex);
    }

    @Override
    public void destroyDialog() {
        // Releases the table, the listener and the wheel callbacks before the base class teardown.
        mData = null;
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
        void selectData(int number);
    }

}
