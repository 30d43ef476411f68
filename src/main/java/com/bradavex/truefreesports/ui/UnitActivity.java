/*
 * Builds its controls in code and turns them into a Person and a weight record. setUnit reads the
 * typed values through heightCm and weightGrams before the unit changes, then rewrites them in the
 * new system. saveData branches on the user id: a tourist's profile, default goals and weight are
 * saved locally at once. A registered user's profile is posted first and saved only on success;
 * postDefaultGoals then posts the goals and saves them. Every path ends in goNext, reached through
 * a GenderModel observer or directly when the goals request fails.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityUnitBinding;
import com.bradavex.truefreesports.model_view.GenderModel;
import com.bradavex.truefreesports.model_view.WeightInputModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.SetConfigInfo;
import com.veldenix.been.UserInfoEdit;
import com.veldenix.request_api.SetConfigRequest;
import com.veldenix.request_api.UserInfoRequest;

import java.util.Calendar;

/**
 * Last step of the first-run profile (after GenderActivity): the unit system, height and weight.
 * Sex, birthday, nick, avatar and user id come in as extras from GenderActivity. "Next" stores the
 * whole profile: a tourist locally only, a registered user on the server first (then the default
 * goals); afterwards it opens MainActivity when a watch is already bound, else AddWatchActivity, and
 * sends the close-page broadcast that closes the profile screens behind it.
 * Units: 0 metric (cm, kg), 1 imperial (in, lb); stored as cm and grams as everywhere else.
 */
public class UnitActivity extends BaseActivity<ActivityUnitBinding> {
    /**
     * goNext sends this same action, so this receiver also gets it, as do the other profile
     * screens listening for it.
     */
    private static final String CLOSE_ACTION = "com.east.apex.shut.default.set.page";
    private GenderModel genderModel;
    private WeightInputModel weightInputModel;
    /**
     * Weight record made by syncWeight and read by the upload-result observer; it is null until
     * then, which that observer checks.
     */
    private WeightDataCache mWeightDataCache;
    private RadioGroup unitGroup;
    private EditText heightEdit;
    private EditText weightEdit;
    private TextView heightUnit;
    private TextView weightUnit;
    /**
     * The unit system the edit fields are in; heightCm and weightGrams interpret the typed numbers
     * by it, so it may change only after they are read.
     */
    private int unit = 0;
    private BroadcastReceiver closePageReceiver;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        genderModel = new ViewModelProvider(this).get(GenderModel.class);
        weightInputModel = new ViewModelProvider(this).get(WeightInputModel.class);
        buildViews();

        genderModel.saveTouristMutable.observe(this, person -> goNext(person));
        genderModel.saveDailyMutable.observe(this, person -> goNext(person));
        // Only a registered save goes on to the goals request; tourist and goals saves go straight
        // to navigation.
        genderModel.saveRegisterMutable.observe(this, this::postDefaultGoals);
        // 0 means the weight did not reach the server: it is kept locally to sync later.
        weightInputModel.dataMutable.observe(this, code -> {
            if (mWeightDataCache == null) return;
            mWeightDataCache.setIsSync(code != 0);
            if (code == 0) weightInputModel.saveWeight(mWeightDataCache);
        });

        closePageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (CLOSE_ACTION.equalsIgnoreCase(intent.getAction())) finish();
            }
        };
        registerReceiver(closePageReceiver, new IntentFilter(CLOSE_ACTION));
    }

    /** activity_unit is an empty column; the few controls of this step are added here. */
    private void buildViews() {
        LinearLayout root = (LinearLayout) dataBinding.getRoot();
        Toolbar toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(getString(R.string.Unit));
        toolbar.setNavigationOnClickListener(v -> finish());
        root.addView(toolbar);

        unitGroup = new RadioGroup(this);
        unitGroup.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton metric = new RadioButton(this);
        // Generated ids let the group track the checked button and let the listener below compare
        // against the imperial id.
        metric.setId(android.view.View.generateViewId());
        metric.setText(getString(R.string.International));
        RadioButton imperial = new RadioButton(this);
        imperial.setId(android.view.View.generateViewId());
        imperial.setText(getString(R.string.British));
        unitGroup.addView(metric);
        unitGroup.addView(imperial);
        root.addView(unitGroup);

        heightEdit = new EditText(this);
        heightUnit = new TextView(this);
        root.addView(row(getString(R.string.Height), heightEdit, heightUnit));
        weightEdit = new EditText(this);
        weightUnit = new TextView(this);
        root.addView(row(getString(R.string.Weight), weightEdit, weightUnit));

        AppCompatButton next = new AppCompatButton(this);
        next.setText("Next");
        next.setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick()) return;
            saveData();
        });
        root.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Set before metric is checked, so checking it already runs setUnit(0).
        unitGroup.setOnCheckedChangeListener((group, checkedId) -> setUnit(checkedId == imperial.getId() ? 1 : 0));
        metric.setChecked(true);
        // With empty fields heightCm and weightGrams fall back, so the inputs start at 170 cm and
        // 60 kg.
        setUnit(0);
    }

    private LinearLayout row(String label, EditText edit, TextView unitText) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = new TextView(this);
        name.setText(label);
        row.addView(name);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        row.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(unitText);
        return row;
    }

    /** Switches the inputs to the other unit system, converting what is typed (170 cm = 67 in, 60 kg = 132 lb). */
    private void setUnit(int newUnit) {
        // Read before unit changes, so they are interpreted in the old system; switching back from
        // 67 in and 132 lb gives 170 cm and 59928 g, shown as 60 kg.
        float cm = heightCm(170f);
        int grams = weightGrams(60000);
        unit = newUnit;
        heightUnit.setText(getString(unit == 0 ? R.string.Cm : R.string.Inch));
        weightUnit.setText(unit == 0 ? getString(R.string.Kg) : "lb");
        heightEdit.setText(String.valueOf(unit == 0 ? Math.round(cm) : Math.round(cm * 0.39370078f)));
        weightEdit.setText(String.valueOf(unit == 0 ? Math.round(grams / 1000f) : Math.round(grams / 454f)));
    }

    /** Height typed in, in cm; inches are turned back into cm as UserInfoActivity does. */
    private float heightCm(float fallback) {
        int value = readInt(heightEdit);
        if (value <= 0) return fallback;
        // Inches go back to whole cm: 67 in gives 170.18, rounded to 170.
        return unit == 0 ? value : Math.round(value / 0.39370078f);
    }

    /** Weight typed in, in grams: kg * 1000 (at least 18 kg), or pounds * 454. */
    private int weightGrams(int fallback) {
        int value = readInt(weightEdit);
        if (value <= 0) return fallback;
        // A typed 5 kg is stored as 18000 g, while 5 lb stays 2270 g, since pounds have no floor.
        return unit == 0 ? Math.max(value, 18) * 1000 : Math.round(value * 454f);
    }

    /**
     * Empty or non-numeric text, or a number beyond int range, reads as 0, which callers treat as
     * missing.
     */
    private static int readInt(EditText edit) {
        try {
            return Integer.parseInt(edit.getText().toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private Person fillPerson() {
        Person person = UIDataProvider.getUserInfo();
        if (person == null) person = new Person();
        // A missing sex extra gives 0; the other extras give null when missing.
        person.uSex = getIntent().getIntExtra("sex", 0);
        person.uBirthday = getIntent().getStringExtra("birthday");
        person.uNick = getIntent().getStringExtra("nick");
        person.uImage = getIntent().getStringExtra("imageUri");
        person.uUnit = unit;
        person.uHigh = heightCm(170f);
        person.uWeight = weightGrams(60000);
        return person;
    }

    private void saveData() {
        // Checks the raw typed values, so zero, empty or non-numeric input blocks saving instead
        // of falling back to the defaults fillPerson would use.
        if (readInt(heightEdit) <= 0 || readInt(weightEdit) <= 0) {
            showToast(getString(R.string.Required_data));
            return;
        }
        // The user id picks the path; a tourist id never contacts the server here.
        if (UIDataProvider.getUserId().contains("tourist_id")) {
            Person person = fillPerson();
            // A tourist gets the reach switches and goals right away; a registered user gets the
            // same ones only after the server accepts the goals in postDefaultGoals.
            person.sleep_time_reach_switch = 1;
            person.step_reach_switch = 1;
            person.calorie_reach_switch = 1;
            person.distance_reach_switch = 1;
            person.sport_time_reach_switch = 1;
            setDefaultGoals(person);
            syncWeight(person);
            genderModel.saveTouristInfo(person);
            return;
        }
        Person local = fillPerson();
        UserInfoRequest infoRequest = new UserInfoRequest();
        // The server counts man as 1; Person and the "sex" extra count man as 0.
        infoRequest.setGender(local.uSex == 0 ? 1 : 0);
        infoRequest.setBirthday(local.uBirthday);
        infoRequest.setHeight(local.uHigh);
        infoRequest.setNickName(local.uNick);
        infoRequest.setUnit(unit);
        infoRequest.setWeight(local.uWeight);
        // The country code comes from the stored profile, since no extra carries it; a fresh
        // Person leaves it unset.
        infoRequest.setCountryCode(local.uCountryCode);
        infoRequest.setSATOKEN(UIDataProvider.getToken());
        if (!TextUtils.isEmpty(local.uImage)) infoRequest.setAvatar(local.uImage);
        waitingDialog.show();
        // Tagging with this activity lets onDestroy cancel the request through
        // EasyHttp.cancel(this).
        EasyHttp.post(this).tag(this).api(infoRequest).request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String result) {
                try {
                    UserInfoEdit info = new Gson().fromJson(result, UserInfoEdit.class);
                    int code = HttpStatusParse.getInstance().parseHttpStatus(info.getStatus());
                    if (code == 0) {
                        // Refilled from the stored profile and the inputs as they stand when the
                        // reply arrives. The waiting dialog stays up until postDefaultGoals gets
                        // its reply.
                        Person person = fillPerson();
                        syncWeight(person);
                        genderModel.saveRegisterInfo(person);
                        return;
                    }
                    waitingDialog.dismiss();
                    showToast(getString(code));
                } catch (Exception e) {
                    waitingDialog.dismiss();
                    // A reply that cannot be read, including an empty body that Gson turns into
                    // null, fails here and is reported like a network error.
                    showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                }
            }

            @Override
            public void onFail(Exception e) {
                waitingDialog.dismiss();
                showToast(getString(HttpStatusParse.getInstance().parseHttpException(e)));
                Log.e(TAG, "添加用户信息时出现错误:" + e.getMessage());
            }
        });
    }

    /**
     * These values match what postDefaultGoals sends to the server, so local and server goals
     * agree only while both are changed together.
     */
    private static void setDefaultGoals(Person person) {
        person.uGoalSteps = 7000;
        person.uGoalWeight = 60000;
        person.uGoalCalories = 500000;
        person.uGoalDistance = 5000f;
        person.uGoalSleepTime = 28800;
        person.uGoalSportTime = 1800;
    }

    /** A registered user gets the default goals on the server, then locally when it accepts them. */
    private void postDefaultGoals(Person person) {
        SetConfigRequest request = new SetConfigRequest();
        request.setTargetWeight(60000);
        request.setTargetSleepDuration(28800);
        request.setTargetDistance(5000);
        request.setTargetStep(7000);
        request.setTargetCalorie(500000);
        request.setTargetSportDuration(1800);
        request.setSATOKEN(UIDataProvider.getToken());
        EasyHttp.post(this).tag(this).api(request).request(new OnHttpListener<String>() {
            @Override
            public void onSucceed(String result) {
                // Dismissing is skipped once the activity is destroyed.
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) waitingDialog.dismiss();
                try {
                    SetConfigInfo info = new Gson().fromJson(result, SetConfigInfo.class);
                    if (HttpStatusParse.getInstance().parseHttpStatus(info.getStatus()) == 0) {
                        setDefaultGoals(person);
                        person.distance_reach_switch = 1;
                        person.step_reach_switch = 1;
                        person.sport_time_reach_switch = 1;
                        person.calorie_reach_switch = 1;
                        person.sleep_time_reach_switch = 1;
                        // saveDaily's observer then navigates; any other outcome navigates at
                        // once, leaving the goals unset locally.
                        genderModel.saveDaily(person);
                        return;
                    }
                } catch (Exception e) {
                    // goals stay unset locally; the profile itself is saved
                }
                goNext(person);
            }

            @Override
            public void onFail(Exception e) {
                waitingDialog.dismiss();
                goNext(person);
            }
        });
    }

    /** Weight record of today: local for a tourist, uploaded for a registered user. */
    private void syncWeight(Person person) {
        mWeightDataCache = new WeightDataCache();
        mWeightDataCache.setWeight(person.uWeight);
        mWeightDataCache.setUnit(person.uUnit);
        mWeightDataCache.setHeight(person.uHigh);
        mWeightDataCache.setUserId(UIDataProvider.getUserId());
        Calendar cal = Calendar.getInstance();
        mWeightDataCache.setTime_stamp(cal.getTimeInMillis());
        // Local midnight of today becomes the day key, while the full stamp above keeps the moment
        // of saving.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        mWeightDataCache.setDayStampTime(cal.getTimeInMillis());
        if (UIDataProvider.getUserId().contains("tourist_id")) {
            mWeightDataCache.setIsSync(false);
            weightInputModel.saveWeight(mWeightDataCache);
        } else {
            // cal now holds midnight, so the stamp sent is midnight in seconds; the result of the
            // upload arrives on dataMutable.
            weightInputModel.transData2Net(Math.round(person.uHigh), person.uWeight, UIDataProvider.getToken(),
                    cal.getTimeInMillis() / 1000L);
        }
    }

    private void goNext(Person person) {
        // Same rule as sign-in: a stored device name means a watch is bound, so the main screen
        // opens; otherwise the add-watch screen.
        if (person != null && !TextUtils.isEmpty(person.uDeviceName)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, AddWatchActivity.class));
        }
        // Broadcast before finishing, so the earlier profile screens listening for CLOSE_ACTION
        // close as well.
        sendBroadcast(new Intent(CLOSE_ACTION));
        finish();
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void onDestroy() {
        if (closePageReceiver != null) {
            unregisterReceiver(closePageReceiver);
            closePageReceiver = null;
        }
        // Cancels the requests tagged with this activity, so their callbacks do not run against a
        // destroyed screen.
        EasyHttp.cancel(this);
        super.onDestroy();
    }
}
