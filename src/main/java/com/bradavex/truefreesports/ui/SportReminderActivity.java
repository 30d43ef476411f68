/*
 * Lets the user switch a sport reminder on or off, pick its time and choose its weekdays. Each
 * change is written straight back into the stored user profile. initData parses the profile's
 * sport settings from JSON. If that works, it fills the switch and time label and builds the
 * weekday list. The switch listener, the adapter callback and the time dialog each change the
 * shared SportSetting object and then call saveUserInfo, which serializes the whole setting back
 * into the profile. If the profile or its settings are missing, the fields stay null and every
 * handler returns without doing anything.
 */
package com.bradavex.truefreesports.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.SportReminderAdapter;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.dailog.SportGoalSetDialog;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

public class SportReminderActivity extends BaseActivity1 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swReminder)
    Switch swReminder;
    @BindView(R.id.tvReminderTime)
    TextView tvReminderTime;
    /**
     * The loaded user profile that the settings are read from and saved back into. saveUserInfo
     * requires it to be non-null, which the handlers guarantee indirectly by checking
     * mSportSetting or mSportReminder first.
     */
    private Person mPerson;
    /**
     * The parsed settings. Every save serializes this whole object, so a change must be applied to
     * it before saveUserInfo runs.
     */
    private SportSetting mSportSetting;
    private SportSetting.SportReminder mSportReminder;
    /**
     * One entry per weekday, indexed from Sunday at 0 to Saturday at 6.
     */
    private List<SportSetting.ReminderCycle> mReminderCycleList;

    /**
     * Runs only when the profile exists and holds non-empty sport-setting JSON. If the switch
     * listener is already attached, setChecked here fires it and causes a save.
     */
    @Override
    protected void initData() {

        mPerson = UIDataProvider.getUserInfo();
        if (mPerson != null && !TextUtils.isEmpty(mPerson.getSportSetting())) {
            mSportSetting = new Gson().fromJson(mPerson.getSportSetting(), SportSetting.class);
            if (mSportSetting != null) {
                mSportReminder = mSportSetting.getSportReminder();
                swReminder.setChecked(mSportReminder.isTurnOnReminder());
                tvReminderTime.setText(mSportReminder.getReminderTime());
                initRecyclerView();
            }
        }
    }

    /** 保存用户信息 */
    private void saveUserInfo() {
        // Replaces the stored JSON with the current state of mSportSetting and persists the
        // profile.
        mPerson.setSportSetting(new Gson().toJson(mSportSetting));
        UIDataProvider.saveUserInfo(mPerson);
    }

    /**
     * Sets the display name of each entry from its position, so index 0 becomes Sunday and index 6
     * becomes Saturday. Entries past index 6 keep the name they already had.
     */
    private void initRecyclerView() {
        mReminderCycleList = mSportReminder.getReminderCycle();
        for (int i = 0; i < mReminderCycleList.size(); i++) {
            SportSetting.ReminderCycle reminderCycle = mReminderCycleList.get(i);
            switch (i) {
                case 0:
                    reminderCycle.setName(getString(R.string.Sun));
                    break;
                case 1:
                    reminderCycle.setName(getString(R.string.Mon));
                    break;
                case 2:
                    reminderCycle.setName(getString(R.string.Tue));
                    break;
                case 3:
                    reminderCycle.setName(getString(R.string.Wed));
                    break;
                case 4:
                    reminderCycle.setName(getString(R.string.Thur));
                    break;
                case 5:
                    reminderCycle.setName(getString(R.string.Fri));
                    break;
                case 6:
                    reminderCycle.setName(getString(R.string.Sat));
                    break;
                default:
                    break;
            }
            mReminderCycleList.set(i, reminderCycle);
        }

        SportReminderAdapter mSportReminderAdapter = new SportReminderAdapter(this, mReminderCycleList);
        // The adapter hands back the edited list. It becomes the reminder's cycle, and the whole
        // setting is saved at once.
        mSportReminderAdapter.setOnListener(mReminderCycleList -> {
            this.mReminderCycleList = mReminderCycleList;
            mSportReminder.setReminderCycle(mReminderCycleList);
            mSportSetting.setSportReminder(mSportReminder);
            saveUserInfo();
        });

        recyclerView.setAdapter(mSportReminderAdapter);

    }

    @Override
    protected void initViewObservable() {

        // Reads the reminder from mSportSetting and saves with every toggle. Before the settings
        // have loaded, the toggle changes only the widget.
        swReminder.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (mSportSetting == null) {
                return;
            }
            SportSetting.SportReminder sportReminder = mSportSetting.getSportReminder();
            sportReminder.setTurnOnReminder(isChecked);
            mSportSetting.setSportReminder(sportReminder);
            saveUserInfo();
        });
    }

    /**
     * Opens the time picker, preselected with the stored time or with the current time, and saves
     * whatever the user picks.
     */
    @OnClick(R.id.llReminderTime)
    public void llReminderTime(View view) {

        if (mSportReminder == null) {
            return;
        }
        SportGoalSetDialog mSportTimeSetDialog = new SportGoalSetDialog(this, SportGoalSetDialog.REMINDER_TIME, -1);
        // leftText is the hour as text and rightIndex is the minute. Both are zero-padded to two
        // digits, so hour "7" and minute 5 give "07:05", while 18 and 30 give "18:30".
        mSportTimeSetDialog.setSelectListener((leftText, rightIndex) -> {
            int hour = Integer.parseInt(leftText);
            String hourStr = hour >= 10 ? hour + "" : "0" + hour;
            String minuteStr = rightIndex >= 10 ? rightIndex + "" : "0" + rightIndex;
            tvReminderTime.setText(hourStr + ":" + minuteStr);
            mSportReminder.setReminderTime(tvReminderTime.getText().toString());
            mSportSetting.setSportReminder(mSportReminder);
            saveUserInfo();
        });

        // The stored time is expected in the "HH:mm" form written above. For example, "07:05"
        // preselects hour 7 and minute 5. An empty value or one without a colon falls back to the
        // current hour and minute.
        String timeText = mSportReminder.getReminderTime();
        if (!TextUtils.isEmpty(timeText) && timeText.contains(":")) {
            String[] timeTextArray = timeText.split(":");
            if (timeTextArray.length >= 2) {
                mSportTimeSetDialog.setLeftIndex(Integer.parseInt(timeTextArray[0]));
                mSportTimeSetDialog.setRightIndex(Integer.parseInt(timeTextArray[1]));
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            mSportTimeSetDialog.setLeftIndex(hour);
            mSportTimeSetDialog.setRightIndex(minute);
        }

        // The listener and the starting positions are set before show, so the dialog opens with
        // them in place.
        mSportTimeSetDialog.show();
    }

    @Override
    protected void setTitle() {
        TextView textView = findViewById(R.id.title_txt);
        textView.setText(getString(R.string.sport_reminder));
        Toolbar tooBar = findViewById(R.id.tooBar);
        // The toolbar's navigation button closes the screen.
        tooBar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public int initContentView() {

        return R.layout.activity_sport_reminder;
    }
}
