/*
 * Shows five goal-reached reminder switches (step, calorie, distance, sport duration, sleep) and
 * keeps them in step with the connected device, the user record and a cached JSON copy. initData
 * first shows the cached state, then loads the person. Once the person arrives and a device is
 * connected, it queries the device's daily goal. The query reply rebuilds the goal objects,
 * re-caches them, updates the person and the switches, and only then installs the toggle
 * listeners. Each toggle sends the whole goal to the device and records the requested state in a
 * temp flag. The matching set reply copies that flag into the person and saves it.
 */
package com.bradavex.truefreesports.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.taihe_bluetooth.model.EABleDaily;
import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.DailyGoal;
import com.bradavex.truefreesports.databinding.ActivityGoalAchievedBinding;
import com.bradavex.truefreesports.model_view.GoalAchievedModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class GoalAchievedActivity extends BaseActivity<ActivityGoalAchievedBinding> {

    GoalAchievedModel goalAchievedModel;

    Person person;

    /**
     * Goal in its JSON-cached form, read from the cache or a query reply. Toggles keep its switch
     * fields in step so the set replies can re-cache it.
     */
    DailyGoal dGoal;

    /**
     * Goal in the device-model form that every toggle sends. It stays null until a query reply
     * parses, and the listeners return early while it is null.
     */
    private EABleDailyGoal dailyGoal;

    /**
     * Requested switch states held between a toggle and the device's reply, so the reply handler
     * knows which value to write into the person. They are also seeded from each query reply.
     */
    boolean tempStepSwitch;
    boolean tempCalorieSwitch;
    boolean tempDistanceSwitch;
    boolean tempDurationSwitch;
    boolean tempSleepSwitch;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The model is created before any observer below calls it.
        goalAchievedModel = new ViewModelProvider(this).get(GoalAchievedModel.class);
        // Icon sizes are passed in dp and turned into drawable bounds by getFitDrawable.
        dataBinding.stepReminder.setCompoundDrawables(getFitDrawable(R.mipmap.step_icon,16,19),null,null,null);
        dataBinding.calorieReminder.setCompoundDrawables(getFitDrawable(R.mipmap.calorie_icon,15,17),null,null,null);
        dataBinding.distanceReminder.setCompoundDrawables(getFitDrawable(R.mipmap.distance_icon,17,14),null,null,null);
        dataBinding.sportReminder.setCompoundDrawables(getFitDrawable(R.mipmap.sport_icon,16,19),null,null,null);
        dataBinding.sleepReminder.setCompoundDrawables(getFitDrawable(R.mipmap.sleep_icon,16,16),null,null,null);
        // Reply to queryDialyGoal. Only a zero resultCode with a non-empty message is handled;
        // anything else leaves the screen unchanged.
        LiveEventBus.get("query_goal_achieved", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo info) {
                if (info != null && info.resultCode == 0) {
                    if (!TextUtils.isEmpty(info.mess)) {
                        try {
                            Gson gson = new Gson();
                            // A malformed message throws into the catch below, which leaves dGoal
                            // and dailyGoal as they were.
                            dGoal = gson.fromJson(info.mess, new TypeToken<DailyGoal>() {
                            }.getType());

                            if (dGoal != null) {

                                // Caching the parsed goal lets the next opening of the screen show
                                // the last known switch states before the device answers.
                                SharedUtils.cacheString("goal_completion",new Gson().toJson(dGoal), WatchApplication.getmContext());

                                // Each of the five entries is built with a fresh EABleDaily, so a
                                // set call always carries a switch and a goal for every kind.
                                EABleDailyGoal dailyGoal = new EABleDailyGoal();
                                EABleDaily s_step = new EABleDaily();
                                s_step.setSw(dGoal.stepSwitch);
                                s_step.setGoal(dGoal.stepGoal);
                                dailyGoal.setS_step(s_step);
                                EABleDaily s_duration = new EABleDaily();
                                s_duration.setSw(dGoal.durationSwitch);
                                s_duration.setGoal(dGoal.durationGoal);
                                dailyGoal.setS_duration(s_duration);
                                EABleDaily s_sleep = new EABleDaily();
                                s_sleep.setSw(dGoal.sleepSwitch);
                                s_sleep.setGoal(dGoal.sleepGoal);
                                dailyGoal.setS_sleep(s_sleep);
                                EABleDaily s_distance = new EABleDaily();
                                s_distance.setSw(dGoal.distanceSwitch);
                                s_distance.setGoal(dGoal.distanceGoal);
                                dailyGoal.setS_distance(s_distance);
                                EABleDaily s_calorie = new EABleDaily();
                                s_calorie.setSw(dGoal.calorieSwitch);
                                s_calorie.setGoal(dGoal.calorieGoal);
                                dailyGoal.setS_calorie(s_calorie);
                                // The local variable shadows the field, so the field must be
                                // assigned explicitly here.
                                GoalAchievedActivity.this.dailyGoal = dailyGoal;

                                // Any positive switch value counts as on; zero or negative counts
                                // as off.
                                if (s_calorie.getSw() > 0) {
                                    tempCalorieSwitch = true;
                                } else {
                                    tempCalorieSwitch = false;
                                }
                                if (s_distance.getSw() > 0) {
                                    tempDistanceSwitch = true;
                                } else {
                                    tempDistanceSwitch = false;
                                }
                                if (s_duration.getSw() > 0) {
                                    tempDurationSwitch = true;
                                } else {
                                    tempDurationSwitch = false;
                                }
                                if (s_sleep.getSw() > 0) {
                                    tempSleepSwitch = true;
                                } else {
                                    tempSleepSwitch = false;
                                }
                                if (s_step.getSw() > 0) {
                                    tempStepSwitch = true;
                                } else {
                                    tempStepSwitch = false;
                                }

                                // The person may still be null if this reply arrives before
                                // personMutable delivers, in which case only the switches and
                                // cache are updated.
                                if (person != null) {
                                    // Stored as 1 or 0 whatever the device's positive value was.
                                    // For example, a switch value of 2 is saved as 1.
                                    person.distance_reach_switch = s_distance.getSw() > 0 ? 1 : 0;
                                    person.step_reach_switch = s_step.getSw() > 0 ? 1 : 0;
                                    person.calorie_reach_switch = s_calorie.getSw() > 0 ? 1 : 0;
                                    person.sleep_time_reach_switch = s_sleep.getSw() > 0 ? 1 : 0;
                                    person.sport_time_reach_switch = s_duration.getSw() > 0 ? 1 : 0;
                                    UIDataProvider.saveUserInfo(person);
                                }

                                // These setChecked calls run before setSwitchClick on the first
                                // reply, so they do not trigger a set call back to the device.
                                dataBinding.stepSwitch.setChecked(s_step.getSw() > 0);
                                dataBinding.calorieSwitch.setChecked(s_calorie.getSw() > 0);
                                dataBinding.distanceSwitch.setChecked(s_distance.getSw() > 0);
                                dataBinding.sportSwitch.setChecked(s_duration.getSw() > 0);
                                dataBinding.sleepSwitch.setChecked(s_sleep.getSw() > 0 ? true : false);
                            }

                        } catch (Exception e) {

                        }
                        // Runs even when parsing failed. In that case the listeners exist, but
                        // they return early if dailyGoal is still null.
                        setSwitchClick();
                    }
                }
            }
        });
        // Reply to setSleepGoal. On success the requested sleep state is copied into the person
        // and the cache is refreshed; on failure only a toast is shown and the switch stays as
        // toggled.
        LiveEventBus.get("set_sleep_goal_achieved", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo info) {
                if (info != null && info.resultCode == 0) {
                    if (person != null) {
                        // tempSleepSwitch was set by the sleep toggle before the request was sent.
                        person.sleep_time_reach_switch = tempSleepSwitch ? 1 : 0;
                        if (dGoal != null) {
                            SharedUtils.cacheString("goal_completion", new Gson().toJson(dGoal), WatchApplication.getmContext());
                        }
                        UIDataProvider.saveUserInfo(person);
                    }
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });

        // Reply to setSportTimeGoal. It mirrors the sleep handler but also shows a success toast.
        LiveEventBus.get("set_sport_goal_achieved", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo info) {
                if (info != null && info.resultCode == 0) {
                    if (person != null) {
                        person.sport_time_reach_switch = tempDurationSwitch ? 1 : 0;
                        if (dGoal != null) {
                            SharedUtils.cacheString("goal_completion", new Gson().toJson(dGoal), WatchApplication.getmContext());
                        }
                        UIDataProvider.saveUserInfo(person);
                    }
                    showToast(getString(R.string.ChangeSucc));
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Reply to setDistanceGoal. The requested distance state goes into the person, dGoal is
        // re-cached and a toast reports the result.
        LiveEventBus.get("set_distance_goal_achieved", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo info) {
                if (info != null && info.resultCode == 0) {
                    if (person != null) {
                        person.distance_reach_switch = tempDistanceSwitch ? 1 : 0;
                        if (dGoal != null) {
                            SharedUtils.cacheString("goal_completion", new Gson().toJson(dGoal), WatchApplication.getmContext());
                        }
                        UIDataProvider.saveUserInfo(person);
                    }
                    showToast(getString(R.string.ChangeSucc));
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Reply to setCalorieGoal. The same steps are applied to the calorie switch.
        LiveEventBus.get("set_calorie_goal_achieved", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo info) {
                if (info != null && info.resultCode == 0) {
                    if (person != null) {
                        person.calorie_reach_switch = tempCalorieSwitch ? 1 : 0;
                        if (dGoal != null) {
                            SharedUtils.cacheString("goal_completion", new Gson().toJson(dGoal), WatchApplication.getmContext());
                        }
                        UIDataProvider.saveUserInfo(person);
                    }
                    showToast(getString(R.string.ChangeSucc));
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });
        // Reply to setStepGoal. The same steps are applied to the step switch.
        LiveEventBus.get("set_step_goal_achieved", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo info) {
                if (info != null && info.resultCode == 0) {
                    if (person != null) {
                        person.step_reach_switch = tempStepSwitch ? 1 : 0;
                        if (dGoal != null) {
                            SharedUtils.cacheString("goal_completion", new Gson().toJson(dGoal), WatchApplication.getmContext());
                        }
                        UIDataProvider.saveUserInfo(person);
                    }
                    showToast(getString(R.string.ChangeSucc));
                } else {
                    showToast(getString(R.string.ChangeFail));
                }
            }
        });

        // The connection state is read only once here, so the switches keep this enabled state for
        // the life of the screen. Disabled switches cannot send requests while no device is
        // connected.
        if (!UIDataProvider.getConnectState()) {
            dataBinding.stepSwitch.setEnabled(false);
            dataBinding.calorieSwitch.setEnabled(false);
            dataBinding.distanceSwitch.setEnabled(false);
            dataBinding.sportSwitch.setEnabled(false);
            dataBinding.sleepSwitch.setEnabled(false);
        } else {
            dataBinding.stepSwitch.setEnabled(true);
            dataBinding.calorieSwitch.setEnabled(true);
            dataBinding.distanceSwitch.setEnabled(true);
            dataBinding.sportSwitch.setEnabled(true);
            dataBinding.sleepSwitch.setEnabled(true);
        }
        // Shows the last cached goal straight away. No listeners are installed yet, so these
        // setChecked calls send nothing.
        String goal = SharedUtils.getString("goal_completion",GoalAchievedActivity.this);
        if (!TextUtils.isEmpty(goal)){
            try {
                Gson gson = new Gson();
                dGoal = gson.fromJson(goal, new TypeToken<DailyGoal>() {
                }.getType());
                // Only switch states are restored from the cache; dailyGoal stays null until the
                // device answers.
                if (dGoal != null) {
                    dataBinding.stepSwitch.setChecked(dGoal.stepSwitch > 0);
                    dataBinding.calorieSwitch.setChecked(dGoal.calorieSwitch > 0);
                    dataBinding.distanceSwitch.setChecked(dGoal.distanceSwitch > 0);
                    dataBinding.sportSwitch.setChecked(dGoal.durationSwitch > 0);
                    dataBinding.sleepSwitch.setChecked(dGoal.sleepSwitch > 0 ? true : false);
                }

            } catch (Exception e) {

            }

        }

        // Fires after queryPerson delivers. The device query is issued from here, so it runs after
        // the person is known.
        goalAchievedModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person uPerson) {
                if (uPerson != null) {
                    person = uPerson;
                    // For these three device names the sport duration row is hidden, so its switch
                    // cannot be toggled.
                    if (!TextUtils.isEmpty(person.uDeviceName) && (person.uDeviceName.equalsIgnoreCase("APEX M02")
                            || person.uDeviceName.equalsIgnoreCase("APEX M02L") || person.uDeviceName.equalsIgnoreCase("APEX M51"))){
                        dataBinding.sportLayout.setVisibility(View.GONE);
                    }
                }
                // Runs on every emission, including a null person, as long as a device is
                // connected.
                if (UIDataProvider.getConnectState()) {
                    goalAchievedModel.queryDialyGoal();
                }
            }
        });
        // Starts the chain: person, then daily goal query, then listener setup.
        goalAchievedModel.queryPerson();
    }

    /**
     * Installs one listener per switch. Each updates its temp flag, the matching entry in
     * dailyGoal and the matching field in dGoal, then sends the whole dailyGoal. Only the toggled
     * entry differs from the last known state.
     */
    private void setSwitchClick() {
        dataBinding.sleepSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a goal from the device there is nothing complete to send, so the toggle
                // changes only the switch's look.
                if (dailyGoal == null) {
                    return;
                }
                tempSleepSwitch = isChecked;
                EABleDaily s_sleep = dailyGoal.getS_sleep();
                // Guards against a goal whose sleep entry is missing. The new entry has only its
                // switch set, so its goal keeps EABleDaily's default.
                if (s_sleep == null) {
                    s_sleep = new EABleDaily();
                    dailyGoal.setS_sleep(s_sleep);
                }
                s_sleep.setSw(isChecked ? 1 : 0);
                if (dGoal != null) {
                    // dGoal is updated here so the reply handler re-caches the new state.
                    dGoal.sleepSwitch = isChecked ? 1 : 0;
                }
                // The result comes back through "set_sleep_goal_achieved".
                goalAchievedModel.setSleepGoal(dailyGoal);
            }
        });
        // Drives the sport duration entry; its reply arrives on "set_sport_goal_achieved".
        dataBinding.sportSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (dailyGoal == null) {
                    return;
                }
                tempDurationSwitch = isChecked;
                EABleDaily s_duration = dailyGoal.getS_duration();
                if (s_duration == null) {
                    s_duration = new EABleDaily();
                    dailyGoal.setS_duration(s_duration);
                }
                s_duration.setSw(isChecked ? 1 : 0);
                if (dGoal != null) {
                    dGoal.durationSwitch = isChecked ? 1 : 0;
                }
                // Sends the full goal with the duration switch changed.
                goalAchievedModel.setSportTimeGoal(dailyGoal);
            }
        });
        // Drives the distance entry; its reply arrives on "set_distance_goal_achieved".
        dataBinding.distanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (dailyGoal == null) {
                    return;
                }
                tempDistanceSwitch = isChecked;
                EABleDaily s_distance = dailyGoal.getS_distance();
                if (s_distance == null) {
                    s_distance = new EABleDaily();
                    dailyGoal.setS_distance(s_distance);
                }
                s_distance.setSw(isChecked ? 1 : 0);
                if (dGoal != null) {
                    dGoal.distanceSwitch = isChecked ? 1 : 0;
                }
                goalAchievedModel.setDistanceGoal(dailyGoal);
            }
        });
        // Drives the calorie entry; its reply arrives on "set_calorie_goal_achieved".
        dataBinding.calorieSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (dailyGoal == null) {
                    return;
                }
                tempCalorieSwitch = isChecked;
                EABleDaily s_calorie = dailyGoal.getS_calorie();
                if (s_calorie == null) {
                    s_calorie = new EABleDaily();
                    dailyGoal.setS_calorie(s_calorie);
                }
                s_calorie.setSw(isChecked ? 1 : 0);
                if (dGoal != null) {
                    dGoal.calorieSwitch = isChecked ? 1 : 0;
                }
                goalAchievedModel.setCalorieGoal(dailyGoal);
            }
        });
        // Drives the step entry; its reply arrives on "set_step_goal_achieved".
        dataBinding.stepSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (dailyGoal == null) {
                    return;
                }
                tempStepSwitch = isChecked;
                EABleDaily s_step = dailyGoal.getS_step();
                if (s_step == null) {
                    s_step = new EABleDaily();
                    dailyGoal.setS_step(s_step);
                }
                s_step.setSw(isChecked ? 1 : 0);
                if (dGoal != null) {
                    dGoal.stepSwitch = isChecked ? 1 : 0;
                }
                goalAchievedModel.setStepGoal(dailyGoal);
            }
        });
    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.GoalAchievedReminder));
        // The toolbar's navigation button closes the screen.
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_goal_achieved;
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they must be set first. Width and
     * height are given in dp and converted with SizeTransform.dp2px.
     */
    private Drawable getFitDrawable(int res,int w,int h){
        Drawable drawableStep = getDrawable(res);
        drawableStep.setBounds(0, 0, (int) SizeTransform.dp2px(w, this), (int) SizeTransform.dp2px(h, this));

        return drawableStep;
    }


    @Override
    protected void onDestroy() {
        // Clearing dailyGoal makes any listener call that arrives after destruction return early,
        // before it reaches the model that is cleared next.
        dailyGoal = null;
        goalAchievedModel = null;
        super.onDestroy();
    }
}
