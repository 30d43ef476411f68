/*
 * Shows a bottom dialog with two wheels whose content depends on the mode passed in: a goal kind
 * with a matching target value, an hour and minute reminder, a heart-rate value, or a map choice.
 * The constructor builds the string and integer lists, while the wheels are still unbound.
 * initView binds the views and loads the lists into the wheels. The left wheel's selection
 * callback rebuilds the right lists in goal mode. On submit, the left label (or raw left position)
 * and the right integer (or raw right position) are passed to SelectListener.
 */
package com.bradavex.truefreesports.dailog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.base.dialog.BaseDialog;
import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.ShowSportData;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.view.wheelview.contract.OnWheelChangedListener;
import com.bradavex.truefreesports.ui.view.wheelview.widget.SimpleTimeFormatter;
import com.bradavex.truefreesports.ui.view.wheelview.widget.WheelView;
import com.bradavex.truefreesports.utils.DataUtils;
import com.bradavex.truefreesports.utils.SportUtils;

import java.util.ArrayList;
import java.util.List;

public class SportGoalSetDialog extends BaseDialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.wheelViewRight)
    WheelView wheelViewRight;
    @BindView(R.id.wheelViewLeft)
    WheelView wheelViewLeft;
    /**
     * Per-kind display data fetched from SportUtils. It is read only to decide whether a distance
     * goal is offered.
     */
    private final List<ShowSportData> mShowSportData;
    private final Context mContext;
    private SelectListener mSelectListener;
    private int type;
    /**
     * Labels for the left wheel. They are filled only in goal mode and stay empty in the other
     * modes.
     */
    private List<String> leftStringList;
    private List<String> rightStringList;
    /**
     * Values returned on submit, kept parallel to rightStringList. When it is empty, submit sends
     * the raw right position instead.
     */
    private List<Integer> rightIntList;
    private int leftIndex;
    private int rightIndex;
    private final Person mUserInfo;
    /**
     * Defaults to true, so the distance entry is kept unless the matching ShowSportData entry says
     * otherwise.
     */
    private boolean isDistance=true;//是否显示距离

    public static final int GOAL_SET = 0;
    public static final int REMINDER_TIME = 1;
    public static final int SPORT_HEART_RATE = 2;
    public static final int MAP_SET = 3;

    /**
     * @param context
     * @param sType   0:目标设置弹框 1：提醒时间弹框 2：心率提醒弹框 3：地图选择弹框
     */
    public SportGoalSetDialog(Context context, int sType, int index) {
        super(context, R.style.dialogBottom);
        mContext = context;
        type = sType;
        mShowSportData = SportUtils.getInstance().getShowSportData(context, index);
        // Only indexes from 1 to 1999 or above 5000 are reduced modulo 1000 and looked up as a
        // 1-based entry. For example, 1003 becomes 3 and reads entry 2, while 3002 is skipped and
        // keeps distance enabled.
        if ((index < 2000 && index > 0) || index > 5000) {
            index %= 1000;
            if (mShowSportData != null && index > 0 && index <= mShowSportData.size()) {
                ShowSportData showSportData = mShowSportData.get(index - 1);
                isDistance=showSportData.isDistance();

            }
        }

        rightStringList = new ArrayList<>();
        mUserInfo = UIDataProvider.getUserInfo();
        leftStringList = new ArrayList<>();
        rightIntList = new ArrayList<>();
        // In goal mode, the left wheel starts at position 1 (the first real goal after "no goal").
        // The right lists are therefore built for kind 1 here to match.
        if (type == GOAL_SET) {
            leftStringList.clear();
            leftStringList.add(context.getString(R.string.no_goal));
            if (isDistance){
                leftStringList.add(context.getString(R.string.Distance));
            }
            leftStringList.add(context.getString(R.string.duration));
            leftStringList.add(context.getString(R.string.Calorie));
            initRightData(1);
        } else if (type == REMINDER_TIME) {


        } else if (type == SPORT_HEART_RATE) {
            // Heart-rate values from 30 to 250 bpm, 221 entries, each with its label.
            for (int i = 0; i < 221; i++) {
                rightIntList.add(i + 30);
                rightStringList.add((i + 30) + mContext.getString(R.string.bpm));
            }
        }else if(type==MAP_SET){
            // The map choice returns 0 or 1, paired by position with the two map labels.
            rightIntList.add(0);
            rightIntList.add(1);
            rightStringList.add(mContext.getString(R.string.amap));
            rightStringList.add(mContext.getString(R.string.google));
        }

    }

    /**
     * 运动距离（1~10、15、半马、全马）或者 时间（单位秒，10~50分钟间隔10分钟，1~10小时间隔30分钟）或者 卡路里（50~1000千卡，间隔50千卡）
     */
    private void initRightData(int kind) {
        // Converts a left-wheel position into a list kind. When the distance entry is absent, the
        // labels shift up by one. For example, position 1 is then duration, so kind becomes 2.
        if(!isDistance&&kind>0){
            kind=kind+1;
        }
        // Kind 0 is "no goal". Both lists are emptied, so submit sends the raw right position.
        if (kind == 0) {
            rightIntList.clear();
            rightStringList.clear();
        } else if (kind == 1) {//距离
            rightIntList.clear();
            rightStringList.clear();
            // Values are 1 to 10, then 15, 21 and 42, which is 13 entries. Labels are written for
            // the first 10, then 15, then the two marathon labels, so they match the values
            // position by position.
            for (int i = 0; i < 10; i++) {
                rightIntList.add(i + 1);
            }
            rightIntList.add(15);
            rightIntList.add(21);
            rightIntList.add(42);
            // Labels are added only when user info exists. Without it, the value list is full but
            // the label list stays empty.
            if (mUserInfo != null) {
                if (mUserInfo.uUnit <= 0) {//公制，公里
                    for (int i = 0; i < rightIntList.size() - 3; i++) {
                        rightStringList.add(rightIntList.get(i) + mContext.getString(R.string.Kilometer));
                    }
                    rightStringList.add(15 + mContext.getString(R.string.Kilometer));
                } else {//英制，英里
                    for (int i = 0; i < rightIntList.size() - 3; i++) {
                        rightStringList.add(rightIntList.get(i) + mContext.getString(R.string.Mile));
                    }
                    rightStringList.add(15 + mContext.getString(R.string.Mile));
                }
                rightStringList.add(mContext.getString(R.string.half_marathon));
                rightStringList.add(mContext.getString(R.string.full_marathon));
            }


        } else if (kind == 2) {//时间，单位秒
            rightIntList.clear();
            rightStringList.clear();
            // Durations are stored in seconds. There are five steps of 10 minutes (600 to 3000),
            // then 19 steps of 30 minutes from 1 to 10 hours (3600 to 36000), 24 entries in all.
            for (int i = 0; i < 5; i++) {
                rightIntList.add((10 + i * 10) * 60);
                rightStringList.add(DataUtils.timeConversion((10 + i * 10) * 60));
            }
            for (int i = 0; i < 19; i++) {
                rightIntList.add((60 + i * 30) * 60);
                rightStringList.add(DataUtils.timeConversion((60 + i * 30) * 60));
            }

        } else if (kind == 3) {//卡路里
            rightIntList.clear();
            rightStringList.clear();
            // Calorie targets from 50 to 1000 in steps of 50, 20 entries.
            for (int i = 0; i < 20; i++) {
                rightIntList.add((50 + i * 50));
                rightStringList.add((50 + i * 50) + "");
            }
        }

        // The wheel is null while the constructor runs, so only the lists are built there. Once
        // the wheel is bound, a rebuild also resets the right selection to the top.
        if (wheelViewRight != null) {
            rightIndex = 0;
            wheelViewRight.setData(rightStringList, 0);
        }
    }

    @Override
    public void initView(View customView) {
        // Binds the annotated fields and the cancel and submit click handlers. Every wheel call
        // below depends on this having run first.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        if (type == GOAL_SET) {
            tvTitle.setText(getContext().getResources().getString(R.string.MakeGoal));
            // Overrides any value from setLeftIndex so the left selection matches the kind-1 lists
            // built in the constructor.
            leftIndex = 1;
            wheelViewLeft.setData(leftStringList, 1);
            wheelViewRight.setData(rightStringList);
            initWheel(wheelViewLeft);
            initWheel(wheelViewRight);
        } else if (type == REMINDER_TIME) {
            tvTitle.setText(getContext().getResources().getString(R.string.sport_reminder));
            wheelViewLeft.setCyclicEnabled(true);
            wheelViewRight.setCyclicEnabled(true);
            // Reminder mode uses numeric ranges rather than the lists, which stay empty. Because
            // both ranges start at 0 with step 1, the positions sent on submit are the hour and
            // the minute themselves.
            wheelViewLeft.setFormatter(currentItem -> new SimpleTimeFormatter(false).formatHour((Integer) currentItem));
            wheelViewRight.setFormatter(currentItem -> new SimpleTimeFormatter(false).formatMinute((Integer) currentItem));
            // Positions stored through setLeftIndex and setRightIndex before showing become the
            // initial selection here.
            wheelViewLeft.setDataRange(0, 23, 1, leftIndex);
            wheelViewRight.setDataRange(0, 59, 1, rightIndex);
            initWheel(wheelViewLeft);
            initWheel(wheelViewRight);
        } else if (type == SPORT_HEART_RATE) {

            wheelViewLeft.setVisibility(View.GONE);
            tvTitle.setText(getContext().getResources().getString(R.string.sport_heart_rate_set));
            wheelViewRight.setData(rightStringList, rightIndex);
            initWheel(wheelViewRight);
        }else if(type== MAP_SET){
            wheelViewLeft.setVisibility(View.GONE);
            tvTitle.setText(getContext().getResources().getString(R.string.map_selection));
            wheelViewRight.setData(rightStringList, rightIndex);
            initWheel(wheelViewRight);
        }

        wheelViewLeft.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int selectIndex) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int selectIndex) {
                // Every left selection is stored. Only goal mode rebuilds the right lists, because
                // only there does the left choice change what the right wheel offers.
                leftIndex = selectIndex;
                if (type == GOAL_SET) {
                    initRightData(leftIndex);
                }

            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int selectIndex) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });
        wheelViewRight.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView wheelView, int selectIndex) {

            }

            @Override
            public void onWheelSelected(WheelView wheelView, int selectIndex) {

                rightIndex = selectIndex;
            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int selectIndex) {

            }

            @Override
            public void onWheelLoopFinished(WheelView wheelView) {

            }
        });
    }

    @OnClick({R.id.cancel, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                if (mSelectListener != null) {
                    // With empty lists the indexes are sent instead. For example, a 07:30 reminder
                    // sends "7" and 30, while a 1-hour duration goal sends the duration label and
                    // 3600.
                    mSelectListener.selectData(leftStringList.size() > 0 ? leftStringList.get(leftIndex) : leftIndex + "", rightIntList.size() > 0 ? rightIntList.get(rightIndex) : rightIndex);
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Before initView, the value is only stored and is used as the reminder hour position. In goal
     * mode, initView replaces it with 1.
     */
    public void setLeftIndex(int leftIndex) {
        this.leftIndex = leftIndex;
        if (wheelViewLeft != null) {
            wheelViewLeft.setDefaultPosition(leftIndex);
        }
    }

    /**
     * Before initView, the value is only stored and used by the reminder, heart-rate and map
     * modes. In goal mode, a later left-wheel change resets it to 0.
     */
    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
        if (wheelViewRight != null) {
            wheelViewRight.setDefaultPosition(rightIndex);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * rightData is a value from rightIntList when that list has entries, otherwise a wheel
     * position.
     */
    public interface SelectListener {
        void selectData(String leftData, int rightData);
    }

    private void initWheel(WheelView wheel) {
    }

    @Override
    public int getResId() {
        return R.layout.dialog_sport_goalset;
    }
}
