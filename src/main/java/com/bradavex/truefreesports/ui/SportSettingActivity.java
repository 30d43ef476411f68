/*
 * Shows and edits the user's sport settings: voice broadcast, screen-always-on, reminder state and
 * map choice. They are stored as JSON on the Person record from UIDataProvider. initUserInfo
 * parses that JSON into mSportSetting, saveUserInfo writes it back, and each control change calls
 * saveUserInfo at once. A text-to-speech check runs at start and whenever voice is switched on.
 * Its result either creates a TextToSpeech engine, whose onInit reports success, or launches a
 * voice-data install; a failure turns voice off, saves and shows GoogleVoiceSetDialog. onStart
 * reloads the stored settings so edits made in the reminder and heart-rate screens show on return.
 */
package com.bradavex.truefreesports.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.green_db.user.Person;
import com.common.lib.utils.LogUtils;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.dailog.GoogleVoiceSetDialog;
import com.bradavex.truefreesports.dailog.SportGoalSetDialog;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportSettingActivity extends BaseActivity1 implements TextToSpeech.OnInitListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSportReminder)
    TextView tvSportReminder;
    @BindView(R.id.swVoice)
    Switch swVoice;
    @BindView(R.id.swScreenOn)
    Switch swScreenOn;
    @BindView(R.id.llMapSelect)
    LinearLayout llMapSelect;
    @BindView(R.id.tvMap)
    TextView tvMap;

    /**
     * True only after onInit reports SUCCESS; on a failure path it is false and is pushed into
     * swVoice to uncheck it.
     */
    private boolean isTts;
    private Person mPerson;
    /**
     * Request code that ties the TTS data check launched in initTTs to its handling in
     * onActivityResult.
     */
    private final int DATA_CHECK_CODE = 101;
    private SportSetting mSportSetting;
    /**
     * Taken from the "mapSelect" extra in setTitle; the map row opens its chooser only when this
     * is true.
     */
    private boolean mMapSelect;
    private TextToSpeech mTts;
    private GoogleVoiceSetDialog mDialog;

    @Override
    protected void initData() {
        // Loads saved settings first; mSportSetting stays null only when there is no person or the
        // stored JSON is empty, and that case builds the defaults below.
        initUserInfo();
        if (mSportSetting == null) {
            mSportSetting = new SportSetting();
            mSportSetting.setVoiceBroadcast(true);
            mSportSetting.setScreenAlwaysOn(false);
            SportSetting.SportReminder sportReminder = new SportSetting.SportReminder();
            sportReminder.setTurnOnReminder(false);
            sportReminder.setReminderTime("12:00");
            // Seven day entries in Sunday-to-Saturday order, all unselected.
            List<SportSetting.ReminderCycle> reminderCycles = new ArrayList<>();
            reminderCycles.add(new SportSetting.ReminderCycle(false, getString(R.string.Sun)));
            reminderCycles.add(new SportSetting.ReminderCycle(false, getString(R.string.Mon)));
            reminderCycles.add(new SportSetting.ReminderCycle(false, getString(R.string.Tue)));
            reminderCycles.add(new SportSetting.ReminderCycle(false, getString(R.string.Wed)));
            reminderCycles.add(new SportSetting.ReminderCycle(false, getString(R.string.Thur)));
            reminderCycles.add(new SportSetting.ReminderCycle(false, getString(R.string.Fri)));
            reminderCycles.add(new SportSetting.ReminderCycle(false, getString(R.string.Sat)));
            sportReminder.setReminderCycle(reminderCycles);
            mSportSetting.setSportReminder(sportReminder);
            mSportSetting.setMapSelection(SportSetting.MAP_GOOGLE);
            SportSetting.SportHeartRate sportHeartRate = new SportSetting.SportHeartRate();
            sportHeartRate.setMaxHeart(false);
            sportHeartRate.setUpperHeartRate(30);
            mSportSetting.setSportHeartRate(sportHeartRate);
            // Persists the defaults at once so the next load finds stored JSON; saveUserInfo needs
            // mPerson to be non-null.
            saveUserInfo();
        }
        // Runs every time, so the TTS check happens even when voice broadcast was saved as off.
        initTTs();

    }

    private void initTTs() {
        // 检查TTS数据
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            // The check activity answers in onActivityResult under DATA_CHECK_CODE.
            startActivityForResult(checkIntent, DATA_CHECK_CODE);
        } catch (ActivityNotFoundException e) {
            // No activity can run the check, so voice is forced off, the switch unchecked, the
            // change saved and the voice setup dialog shown.
            isTts = false;
            LogUtils.d(TAG, "Oops! The function is not available in your device." + e.fillInStackTrace());
            LogUtils.d(TAG, "TTS语音不可使用");
            mSportSetting.setVoiceBroadcast(false);
            swVoice.setChecked(isTts);
            saveUserInfo();
            showVoiceSetDialog();
        }
    }

    private void showVoiceSetDialog() {
        // Reuses one dialog instance and skips show() while it is visible, so repeated TTS
        // failures do not stack dialogs.
        if (mDialog == null) {
            mDialog = new GoogleVoiceSetDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void initUserInfo() {
        mPerson = UIDataProvider.getUserInfo();
        // A missing person or empty JSON leaves mSportSetting as it was instead of clearing it.
        if (mPerson != null && !TextUtils.isEmpty(mPerson.getSportSetting())) {
            mSportSetting = new Gson().fromJson(mPerson.getSportSetting(), SportSetting.class);
        }
    }

    private void saveUserInfo() {
        // Serialises the whole settings object each time, so the stored JSON mirrors every field
        // of mSportSetting.
        mPerson.setSportSetting(new Gson().toJson(mSportSetting));
        LogUtils.d(TAG, "保存设置：" + new Gson().toJson(mSportSetting));
        UIDataProvider.saveUserInfo(mPerson);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads storage before refreshing the views, picking up changes saved by
        // SportReminderActivity or SportHeartRateActivity while this screen was stopped.
        initUserInfo();
        initUIData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUIData() {
        if (mSportSetting != null) {
            LogUtils.d(TAG, "获取设置：" + new Gson().toJson(mSportSetting));
            swVoice.setChecked(mSportSetting.isVoiceBroadcast());
            swScreenOn.setChecked(mSportSetting.isScreenAlwaysOn());
            // Only the reminder on/off state is shown here, not its time or days.
            tvSportReminder.setText(mSportSetting.getSportReminder().isTurnOnReminder() ? getString(R.string.Open) : getString(R.string.Shut));
            // Any value other than MAP_AMAP, MAP_GOOGLE included, shows the Google label.
            tvMap.setText(mSportSetting.getMapSelection() == SportSetting.MAP_AMAP ? getString(R.string.amap) : getString(R.string.google));
        }
    }

    @Override
    protected void initViewObservable() {
        swVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtils.d(TAG, "swVoice ");
            //语音设置
            if (isChecked) {
                mSportSetting.setVoiceBroadcast(true);
                // Enabling voice reruns the TTS check; if that check fails, the failure path sets
                // the switch back off.
                initTTs();
            } else {
                mSportSetting.setVoiceBroadcast(false);
            }
            // Saved in both branches, so turning voice off is stored without any TTS check.
            saveUserInfo();
        });
        swScreenOn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //屏幕常亮设置
            mSportSetting.setScreenAlwaysOn(isChecked);
            saveUserInfo();
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_sport_setting;
    }

    @Override
    protected void setTitle() {
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            // Absent extras give no map chooser and a visible map row, because isGps defaults to
            // true.
            mMapSelect = getIntent().getBooleanExtra("mapSelect", false);
            boolean isGps = getIntent().getBooleanExtra("isGps", true);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            if (isGps) {
                llMapSelect.setVisibility(View.VISIBLE);
            } else {
                llMapSelect.setVisibility(View.GONE);
            }
        }
        Toolbar mToolbar = findViewById(R.id.tooBar);
        // Toolbar back reports result code 103 before finishing, the same code onBackPressed sets,
        // so the caller gets it on either way out.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新运动设置
                setResult(103);
                finish();
            }
        });
    }

    @OnClick({R.id.llSportReminder, R.id.llSportHeartRate, R.id.llMapSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSportReminder:
                startActivity(new Intent(SportSettingActivity.this, SportReminderActivity.class));
                break;
            case R.id.llSportHeartRate:
                startActivity(new Intent(SportSettingActivity.this, SportHeartRateActivity.class));
                break;
            case R.id.llMapSelect:
                // When the "mapSelect" extra was false, tapping the row does nothing.
                if (mMapSelect) {
                    SportGoalSetDialog sportGoalSetDialog = new SportGoalSetDialog(this, SportGoalSetDialog.MAP_SET, -1);
                    sportGoalSetDialog.setSelectListener((goal, rightIndex) -> {
                        // Chooser index 0 selects AMAP and any other index selects Google; label,
                        // setting and storage are updated together.
                        if (rightIndex == 0) {
                            tvMap.setText(getString(R.string.amap));
                            mSportSetting.setMapSelection(SportSetting.MAP_AMAP);
                        } else {
                            tvMap.setText(getString(R.string.google));
                            mSportSetting.setMapSelection(SportSetting.MAP_GOOGLE);
                        }
                        saveUserInfo();
                    });
                    if (mSportSetting != null)
                        sportGoalSetDialog.setRightIndex(mSportSetting.getMapSelection());
                    sportGoalSetDialog.show();
                }
                break;
        }
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS disables voice, unchecks the switch, saves and shows the
        // setup dialog.
        isTts = status == TextToSpeech.SUCCESS;
        if (!isTts) {
            showVoiceSetDialog();
            mSportSetting.setVoiceBroadcast(false);
            swVoice.setChecked(isTts);
            saveUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the TTS check request is handled; a passing check creates the engine with this
        // activity as its OnInitListener, which leads to onInit.
        if (requestCode == DATA_CHECK_CODE) {
            // 判断数据是否可以用于回放
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                // 数据存在，创建一个新的TextToSpeech对象，以便在今后使用。
                mTts = new TextToSpeech(this, this);

            } else {

                // 如果没有数据通过，启动安装要求的Android用于这些数据的应用程序
                try {
                    Intent ttsIntent = new Intent();
                    ttsIntent.setAction(
                            TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    // 根据不同的手机系统，提供相应的语音包，这里我们提供给手机的语音包，是手机默认的语言设置
                    ArrayList<String> voiceDataTag = new ArrayList<>();
                    // Picks one voice-data tag from the device language: "zh" gives "zh-CN", "fr"
                    // gives "fr-FR", "ja" gives "ja-JP", and any other or empty language gives
                    // "en-EN".
                    String language = Locale.getDefault().getLanguage();
                    if (!TextUtils.isEmpty(language)) {
                        if (language.equalsIgnoreCase("zh")) {
                            voiceDataTag.add("zh-CN");
                        } else if (language.equalsIgnoreCase("fr")) {
                            voiceDataTag.add("fr-FR");
                        } else if (language.equalsIgnoreCase("ja")) {
                            voiceDataTag.add("ja-JP");
                        } else {
                            voiceDataTag.add("en-EN");
                        }
                    } else {
                        voiceDataTag.add("en-EN");
                    }
                    ttsIntent.putStringArrayListExtra("checkVoiceDataFor", voiceDataTag);
                    // Started without a result, so installed data is only detected by a later
                    // check, for example when voice is switched on again.
                    startActivity(ttsIntent);
                } catch (ActivityNotFoundException e) {
                    // The install screen is missing as well, so the same voice-off handling as in
                    // initTTs runs here and the engine reference is dropped.
                    mTts = null;
                    isTts = false;
                    LogUtils.d(TAG, "Oops! The function is not available in your device." + e.fillInStackTrace());
                    LogUtils.d(TAG, "TTS语音不可使用");
                    mSportSetting.setVoiceBroadcast(false);
                    swVoice.setChecked(isTts);
                    saveUserInfo();
                    showVoiceSetDialog();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back press reports code 103, like the toolbar back button.
        setResult(103);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops any speech and shuts the engine down before the activity is destroyed, releasing
        // the engine.
        if (mTts != null) {
            if (mTts.isSpeaking()) {
                mTts.stop();
            }
            mTts.shutdown();
            mTts = null;
        }
        super.onDestroy();
    }
}
