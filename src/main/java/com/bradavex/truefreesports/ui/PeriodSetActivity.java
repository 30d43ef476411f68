/*
 * Lets the user pick a menstrual start date, period length and cycle length, then expands them
 * into a day-by-day cycle of typed entries that is sent to a connected watch or stored locally.
 * The three pickers write the startTime, keepTime and cycleTime fields, and the two length pickers
 * keep the cycle longer than the period. The submit handler reads those fields, moves the start
 * onto the cycle that contains today, and labels each day. Person data loaded through
 * PeriodSetModel fills in the fields and supplies the feature JSON read while labelling. Saving
 * writes a PeriodInfo JSON to the person's uPeriod and opens PeriodActivity, either at once, after
 * an E03 success callback, or on a successful sync_period event.
 */
package com.bradavex.truefreesports.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.common.lib.utils.ToastUtils;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.model.E03Period;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABlePeriod;
import com.bradavex.taihe_bluetooth.model.EABlePeriodData;
import com.bradavex.taihe_bluetooth.model.enumeration.PeriodType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.PeriodInfo;
import com.bradavex.truefreesports.dailog.PeriodCycleDialog;
import com.bradavex.truefreesports.dailog.PeriodKeepDialog;
import com.bradavex.truefreesports.dailog.PeriodStartDialog;
import com.bradavex.truefreesports.databinding.ActivityPeriodSetBinding;
import com.bradavex.truefreesports.model_view.PeriodSetModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Click handlers and observers share their state through the fields below, so submit always works
 * from whatever the pickers or the loaded person last wrote.
 */
public class PeriodSetActivity extends BaseActivity<ActivityPeriodSetBinding> {

    /**
     * Epoch millis of the first day of the cycle that contains today, recomputed on each submit;
     * every day offset in the generated list is counted from it.
     */
    private long periodStartTime;
    /**
     * Epoch millis of the start date the user chose, as last loaded or submitted; -1 means none
     * yet. It is handed to the start picker and stored by the sync_period observer.
     */
    private long oriPeriodStartTime = -1;
    /**
     * Period length in days; 0 means unset, which the keep picker shows as 5 and submit rejects.
     */
    private int keepTime;
    /**
     * Cycle length in days; 0 means unset (the picker shows 28). It is also the number of day
     * entries generated on submit.
     */
    private int cycleTime;
    /**
     * mYear, mMonth and mDay are used only to rebuild startTime from a stored timestamp; mMonth is
     * 1-based.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Start date text in yyyy-MM-dd form, the pattern submit parses; set by the start picker or
     * from stored data.
     */
    private String startTime;
    /**
     * Loaded asynchronously and null until personMutable delivers. While null, saves skip the
     * person and the ovulation-day feature check falls back to plain ovulation.
     */
    Person person;
    PeriodSetModel periodSetModel;

    @Override
    protected void initData(Bundle savedInstanceState) {

        periodSetModel = new ViewModelProvider(this).get(PeriodSetModel.class);
        // getFitDrawable sets bounds because setCompoundDrawables draws with a drawable's existing
        // bounds and does not use its intrinsic size.
        dataBinding.startTitle.setCompoundDrawables(getFitDrawable(R.mipmap.menu_physiology_icon, 16, 16), null, null, null);
        dataBinding.keepTitle.setCompoundDrawables(getFitDrawable(R.mipmap.cycle_icon, 16, 17), null, null, null);
        dataBinding.cycleTitle.setCompoundDrawables(getFitDrawable(R.mipmap.period_cycle_icon, 16, 17), null, null, null);
        dataBinding.periodStart.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.periodKeep.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);
        dataBinding.periodCycle.setCompoundDrawables(null, null, getFitDrawable(R.mipmap.right_arrow, 8, 14), null);

        dataBinding.periodStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives -1 when no start date has been loaded or submitted yet.
                PeriodStartDialog periodStartDialog = new PeriodStartDialog(PeriodSetActivity.this, oriPeriodStartTime);
                periodStartDialog.setTimeListener(new PeriodStartDialog.TimeListener() {
                    @Override
                    public void listenerTime(String calendar) {

                        // Kept as given; it is only checked when parsed on submit.
                        startTime = calendar;
                        dataBinding.periodStart.setText(calendar);
                    }
                });

                if (PeriodStartDialog.isCanShow()) {
                    periodStartDialog.show();
                }

            }
        });

        dataBinding.periodKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int initialKeep = keepTime;
                if (initialKeep == 0) {
                    initialKeep = 5;
                }

                PeriodKeepDialog periodKeepDialog = new PeriodKeepDialog(PeriodSetActivity.this, initialKeep);
                periodKeepDialog.setSelectListener(new PeriodKeepDialog.SelectListener() {
                    @Override
                    public void selectData(int size) {
                        Log.e(TAG, "选中的天数:" + size);
                        // Refuses a length that is not shorter than the cycle, for example 28 days
                        // against a 28-day cycle. keepTime and the label then keep their old
                        // values. The check is skipped while the cycle is still unset.
                        if (cycleTime > 0) {
                            if (cycleTime <= size) {
                                showToast(getString(R.string.PeriodHint));
                                return;
                            }
                        }
                        keepTime = size;
                        dataBinding.periodKeep.setText(size + getString(R.string.Day));
                    }
                });
                periodKeepDialog.show();
            }
        });

        dataBinding.periodCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int initialCycle = cycleTime;
                if (initialCycle == 0) {
                    initialCycle = 28;
                }

                PeriodCycleDialog periodCycleDialog = new PeriodCycleDialog(PeriodSetActivity.this, initialCycle);
                periodCycleDialog.setSelectListener(new PeriodCycleDialog.SelectListener() {
                    @Override
                    public void selectData(int size) {
                        // Mirror of the keep check: a cycle must be longer than the period, so
                        // with a 5-day period any value up to 5 is refused.
                        if (keepTime > 0) {
                            if (size <= keepTime) {
                                showToast(getString(R.string.PeriodCycleHint));
                                return;
                            }
                        }
                        cycleTime = size;
                        dataBinding.periodCycle.setText(size + getString(R.string.Day));
                    }
                });
                periodCycleDialog.show();
            }
        });

        dataBinding.setSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps so one submit cannot run twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }

                // All three values must be set; the pickers never produce a zero length, so 0 can
                // only mean unset.
                if (TextUtils.isEmpty(startTime) || keepTime <= 0 || cycleTime <= 0) {
                    ToastUtils.showToast(getString(R.string.no_parameter_set));
                    return;
                }


                try {
                    // With no time in the pattern, parsing yields local midnight of the chosen day
                    // in the default time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = simpleDateFormat.parse(startTime);
                    periodStartTime = date.getTime();
                    // Records the chosen date before periodStartTime is overwritten by the
                    // projection below.
                    oriPeriodStartTime = periodStartTime;

                    //同步数据
                    Calendar calendar = Calendar.getInstance();
                    // Today at local midnight, so differences between dates come out as whole
                    // days.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    long nowTime = calendar.getTimeInMillis();

                    //获取当前最近的生理期开始时间
                    long interval = Math.round((nowTime - periodStartTime) / (1000.0 * 60 * 60 * 24)) % cycleTime;

                    // The interval is the number of days since the chosen start, modulo the cycle;
                    // rounding absorbs DST hour shifts. Example: start 40 days ago with a 28-day
                    // cycle gives 40 % 28 = 12, so the calendar goes back 12 days. For a future
                    // start the difference is negative and Java's % keeps the sign, so -3 moves
                    // the calendar 3 days forward.
                    if (interval != 0) {
                        // Calendar is lenient here, so a day below 1 rolls back into the previous
                        // month.
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - (int) interval);
                    }
                    periodStartTime = calendar.getTimeInMillis();
                    //安全期1
                    calendar.clear();
                    calendar.setTimeInMillis(periodStartTime);
                    // safeTime1 is the first day after the period: with a 5-day period it is
                    // offset 5.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + keepTime);
                    long safeTime1 = calendar.getTimeInMillis();

                    //排卵期
                    calendar.clear();

                    calendar.setTimeInMillis(periodStartTime);
                    // Ovulation is placed 14 days before the next cycle start: offset 14 for a
                    // 28-day cycle.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + cycleTime - 14);
                    long ovulaTime = calendar.getTimeInMillis();

                    // The fertile window starts 5 days before ovulation (offset 9 when ovulation
                    // is offset 14).
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 5);
                    long monthTime1 = calendar.getTimeInMillis();


                    // ...and ends, exclusive, 5 days after ovulation (offset 19), which makes it
                    // 10 days long.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 10);
                    long monthTime2 = calendar.getTimeInMillis();


                    List<EABlePeriodData> dataList = new ArrayList<>();
                    EABlePeriod periodData = new EABlePeriod();
                    periodData.setDataList(dataList);

                    EABlePeriodData data;
                    // One entry per day. For keep 5 and cycle 28: offsets 0-4 menstrual, 5-8
                    // safety_period_1, 9-18 ovulation with offset 14 possibly ovulation_day, and
                    // 19-27 safety_period_2.
                    for (int i = 0; i < cycleTime; i++) {
                        data = new EABlePeriodData();

                        calendar.clear();
                        calendar.setTimeInMillis(periodStartTime);
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i);
                        long currentTime = calendar.getTimeInMillis();

                        // In the menstrual phase, days counts up from 1 to keepTime.
                        if (currentTime < safeTime1) {
                            data.setPeriodType(PeriodType.menstrual);
                            data.setDays(i + 1);
                            // the fertile window cannot begin before the period ends
                            if (monthTime1 <= safeTime1) {
                                // This runs on the first day (i = 0), so every later day sees the
                                // moved start. Example: cycle 20 and keep 7 put ovulation at
                                // offset 6 and the window at offset 1; the window moves to offset
                                // 7 while monthTime2 stays at offset 11.
                                monthTime1 = safeTime1;
                            }
                        } else if (currentTime >= safeTime1 && currentTime < monthTime1) {
                            data.setPeriodType(PeriodType.safety_period_1);
                            // Counts down to the fertile window: offsets 5-8 give 4, 3, 2, 1.
                            data.setDays((int) Math.round((monthTime1 - currentTime) / (1000.0 * 60 * 60 * 24)));
                        } else if (currentTime >= monthTime1 && currentTime < monthTime2) {

                            // Counts up within the window: offsets 9-18 give 1 to 10.
                            data.setDays((int) Math.round((currentTime - monthTime1) / (1000.0 * 60 * 60 * 24)) + 1);
                            Log.e(TAG, "排卵期:" + ovulaTime + "当前日期:" + currentTime + ",易孕期" + "," + "第:" + data.getDays() + "天");

                            // ovulation_day is used only when the person's feature JSON has
                            // support_ovulation_day equal to 1 and this day is the ovulation day.
                            // A missing person, empty or null JSON, or any parse error gives plain
                            // ovulation.
                            if (person != null && !TextUtils.isEmpty(person.feature_info)) {
                                try {
                                    EABleFeatures eaBleFeatures = new Gson().fromJson(person.feature_info, new TypeToken<EABleFeatures>() {
                                    }.getType());
                                    if (eaBleFeatures != null) {
                                        if (eaBleFeatures.getSupport_ovulation_day() == 1) {
                                            // An exact match is possible because both times are
                                            // built from the same midnight base in whole-day
                                            // steps.
                                            if (ovulaTime == currentTime) {
                                                data.setPeriodType(PeriodType.ovulation_day);
                                            } else {
                                                data.setPeriodType(PeriodType.ovulation);
                                            }
                                        } else {
                                            data.setPeriodType(PeriodType.ovulation);
                                        }
                                    } else {
                                        data.setPeriodType(PeriodType.ovulation);
                                    }
                                } catch (Exception exception) {
                                    data.setPeriodType(PeriodType.ovulation);

                                }
                            } else {
                                data.setPeriodType(PeriodType.ovulation);
                            }

                        } else if (currentTime >= monthTime2) {
                            // Days left until the next cycle start: offsets 19-27 of a 28-day
                            // cycle give 9 down to 1.
                            data.setPeriodType(PeriodType.safety_period_2);
                            calendar.clear();
                            calendar.setTimeInMillis(periodStartTime);
                            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + cycleTime);
                            data.setDays((int) Math.round((calendar.getTimeInMillis() - currentTime) / (1000.0 * 60 * 60 * 24)));
                        }
                        // The timestamp is stored in seconds, not milliseconds.
                        data.setTime_stamp(currentTime / 1000);
                        dataList.add(data);
                    }

                    if (!dataList.isEmpty()) {

                        if (UIDataProvider.getConnectState()) {
                            // The saved watch name decides which protocol gets the data.
                            String watch = SharedUtils.getString("watch_name", PeriodSetActivity.this);
                            boolean isE03 = new BlueToothInfoUtils().isE03Watch(watch);//判断是否是E03
                            // A non-E03 watch receives the full day list through the model. This
                            // branch neither saves nor leaves the screen; in this class that
                            // happens in the sync_period observer when resultCode is 0.
                            if (!isE03) {
                                //发送数据
                                periodSetModel.setPeriod(periodData);
                            } else {

                                // An E03 watch receives only the raw parameters, not the per-day
                                // list.
                                E03Period e03Period = new E03Period();
                                e03Period.setOpen(true);
                                e03Period.setCycle(cycleTime);
                                e03Period.setDuration(keepTime);

                                // The date sent is the projected cycle start, not the date the
                                // user picked.
                                calendar.clear();
                                calendar.setTimeInMillis(periodStartTime);
                                int yearE03 = calendar.get(calendar.YEAR);
                                int monthE03 = calendar.get(calendar.MONTH) + 1;
                                int dayE03 = calendar.get(calendar.DAY_OF_MONTH);

                                // Builds yyyyMMdd with zero padding, so month 3 and day 7 give a
                                // "0307" suffix.
                                String dateStr = yearE03 + "";
                                String monthStr = "";
                                if (monthE03 < 10) {
                                    monthStr = "0" + monthE03;
                                } else {
                                    monthStr = monthE03 + "";
                                }

                                String dayStr = "";
                                if (dayE03 < 10) {
                                    dayStr = "0" + dayE03;
                                } else {
                                    dayStr = dayE03 + "";
                                }
                                dateStr = dateStr + monthStr + dayStr;
                                e03Period.setCalendar(dateStr);


                                // On success the chosen date (date.getTime()), not the projected
                                // one, is saved and the screen closes. On failure only a toast is
                                // shown and the user stays here to retry. sendSuccess does
                                // nothing.
                                E03Manager.getE03Manager().setPeriodInfo(e03Period, new GeneralCallback() {
                                    @Override
                                    public void success() {
                                        PeriodInfo periodInfo = new PeriodInfo();
                                        periodInfo.setPeriodKeepTime(keepTime);
                                        periodInfo.setPeriodCycle(cycleTime);
                                        periodInfo.setStampTime(date.getTime());
                                        periodInfo.setSync(false);

                                        if (person != null) {
                                            String info = new Gson().toJson(periodInfo);
                                            person.uPeriod = info;
                                            UIDataProvider.saveUserInfo(person);
                                        }
                                        Intent mtIntent = new Intent(PeriodSetActivity.this, PeriodActivity.class);
                                        startActivity(mtIntent);
                                        finish();
                                    }

                                    @Override
                                    public void sendSuccess() {

                                    }

                                    @Override
                                    public void mutualFail(int errorCode, String message) {
                                        showToast(getString(R.string.SubmitFail));
                                    }
                                });
                            }
                        } else {
                            // When no watch is connected the settings are still saved locally with
                            // sync set to false, and the screen moves on.
                            Log.e(TAG, getString(R.string.DisconnectedAgain));
                            PeriodInfo periodInfo = new PeriodInfo();
                            periodInfo.setPeriodKeepTime(keepTime);
                            periodInfo.setPeriodCycle(cycleTime);
                            periodInfo.setStampTime(date.getTime());
                            periodInfo.setSync(false);

                            if (person != null) {
                                String info = new Gson().toJson(periodInfo);
                                person.uPeriod = info;
                                UIDataProvider.saveUserInfo(person);
                            }
                            Intent mtIntent = new Intent(PeriodSetActivity.this, PeriodActivity.class);
                            startActivity(mtIntent);
                            finish();
                        }
                    } else {

                        PeriodInfo periodInfo = new PeriodInfo();
                        periodInfo.setPeriodKeepTime(keepTime);
                        periodInfo.setPeriodCycle(cycleTime);
                        periodInfo.setStampTime(date.getTime());
                        periodInfo.setSync(false);

                        if (person != null) {
                            String info = new Gson().toJson(periodInfo);
                            person.uPeriod = info;
                            UIDataProvider.saveUserInfo(person);
                        }
                        Intent mtIntent = new Intent(PeriodSetActivity.this, PeriodActivity.class);
                        startActivity(mtIntent);
                        finish();
                    }
                } catch (ParseException e) {
                    // A start text that does not parse leaves the screen and every field except
                    // the stack trace output unchanged.
                    e.printStackTrace();
                }


            }
        });

        // Tied to this activity's lifecycle. A resultCode of 0 counts as success and stores
        // oriPeriodStartTime, which submit has already set to the chosen date.
        LiveEventBus.get("sync_period", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo info) {
                if (info != null && info.resultCode == 0) {
                    PeriodInfo periodInfo = new PeriodInfo();
                    periodInfo.setPeriodKeepTime(keepTime);
                    periodInfo.setPeriodCycle(cycleTime);
                    periodInfo.setStampTime(oriPeriodStartTime);
                    periodInfo.setSync(false);

                    if (person != null) {
                        String info1 = new Gson().toJson(periodInfo);
                        person.uPeriod = info1;
                        UIDataProvider.saveUserInfo(person);
                    }
                    Intent mtIntent = new Intent(PeriodSetActivity.this, PeriodActivity.class);
                    startActivity(mtIntent);
                    finish();
                }
            }
        });

        periodSetModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person people) {
                if (people != null) {
                    Log.e(TAG, "获取到个人信息");
                    person = people;
                    // A stored PeriodInfo fills in all three fields and labels. Malformed JSON is
                    // ignored and the fields stay unset.
                    if (!TextUtils.isEmpty(person.uPeriod)) {
                        try {
                            PeriodInfo periodInfo = new Gson().fromJson(person.uPeriod, new TypeToken<PeriodInfo>() {
                            }.getType());
                            if (periodInfo != null) {
                                // The stamp is the chosen date, so the start picker reopens on it.
                                oriPeriodStartTime = periodInfo.getStampTime();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(oriPeriodStartTime);
                                mYear = calendar.get(calendar.YEAR);
                                mMonth = calendar.get(calendar.MONTH) + 1;
                                mDay = calendar.get(calendar.DAY_OF_MONTH);
                                // Rebuilds the yyyy-MM-dd text with zero padding so it parses
                                // again on submit.
                                startTime = mYear + "-" + (mMonth < 10 ? "0" + mMonth : mMonth) + "-" + (mDay < 10 ? "0" + mDay : mDay);
                                keepTime = periodInfo.getPeriodKeepTime();
                                cycleTime = periodInfo.getPeriodCycle();
                                dataBinding.periodStart.setText(startTime);
                                dataBinding.periodKeep.setText(keepTime + getString(R.string.Day));
                                dataBinding.periodCycle.setText(cycleTime + getString(R.string.Day));
                            }
                        } catch (Exception ignored) {
                        }
                    }

                }
            }
        });
        // Runs after both observers are registered, so the loaded person reaches the fields.
        periodSetModel.queryPerson();

    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.PhysiologicalCycleSettings));
        // The toolbar's back arrow closes the screen without saving.
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Converts the dp sizes to pixels and sets them as bounds, as setCompoundDrawables requires;
     * for example, the arrow icons become 8 by 14 dp.
     */
    private Drawable getFitDrawable(int id, int x, int y) {
        Drawable drawable = getResources().getDrawable(id, null);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(x, this), (int) SizeTransform.dp2px(y, this));
        return drawable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_period_set;
    }
}
