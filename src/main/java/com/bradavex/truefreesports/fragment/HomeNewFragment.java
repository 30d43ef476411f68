/*
 * Drives a home dashboard that shows a daily activity summary (steps, distance, calories) above a
 * reorderable list of cards, where card types 1 to 6 are multi-sport, heart rate, sleep,
 * stress/weight, blood oxygen and period. initView builds the card list in stored order, binds it
 * to the adapter and registers LiveData observers on HomeFragmentModel that write each result into
 * its card, re-sort the list and redraw. A pull-to-refresh asks the model to sync the watch, and
 * "sync_data" bus events drive the Handler's message codes. When readDataComplete posts -5,
 * refresh2Ui resets the goals and queries the person; the person observer then restores the goals,
 * fires every per-card query and adds or removes the oxygen and period cards. homeDataList, the
 * three goal fields, wName and isDestroyView are shared by all of these callbacks.
 */
package com.bradavex.truefreesports.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.green_db.user.Person;
import com.common.lib.model.StressWeightData;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.HomeNewAdapter;
import com.bradavex.truefreesports.adapter.HomeNewTouchHelp;
import com.bradavex.truefreesports.been.DailyInfo;
import com.bradavex.truefreesports.been.HomeData;
import com.bradavex.truefreesports.been.PeriodInfo;
import com.bradavex.truefreesports.databinding.FragmentNewHomeBinding;
import com.bradavex.truefreesports.model_view.HomeFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.BloodOxygenActivity;
import com.bradavex.truefreesports.ui.MultiSportActivity;
import com.bradavex.truefreesports.ui.PeriodActivity;
import com.bradavex.truefreesports.ui.PeriodSetActivity;
import com.bradavex.truefreesports.ui.PressureActivity;
import com.bradavex.truefreesports.ui.RateActivity;
import com.bradavex.truefreesports.ui.SleepActivity;
import com.bradavex.truefreesports.ui.StepActivity;
import com.bradavex.truefreesports.ui.WeightActivity;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter and every observer share homeDataList and mutate it in place. Card positions
 * therefore follow its sorted order.
 */
public class HomeNewFragment extends BaseFragment<FragmentNewHomeBinding> {
    private RxPermissions rxPermissions;
    private HomeFragmentModel homeFragmentModel;
    private List<HomeData> homeDataList;
    private boolean isDestroyView;
    /**
     * The three goals are divisors for the summary progress rings. They start at 0 and refresh2Ui
     * sets them back to 0. The person observer restores each one only when the user's goal is
     * positive.
     */
    private float stepGoal;
    private float calorieGoal;
    private float distanceGoal;
    private HomeNewAdapter homeNewAdapter;
    String wName ;
    /**
     * Built with no Looper argument, so it runs on the looper of the thread that creates the
     * fragment. Message codes: -2 means sync started and arms a timeout, -3 means timeout or
     * failure, -4 just stops the spinner, and -5 means data is ready to display.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -2) {
                //同步开始，等待超时
                mHandler.removeCallbacksAndMessages(null);
                // 10 * 1000 = 10000 ms. If no -5 arrives within ten seconds, -3 stops the refresh
                // spinner.
                mHandler.sendEmptyMessageDelayed(-3, 10 * 1000);
            } else if (msg.what == -4) {
                //关闭下拉刷新
                layoutDataBinding.refreshLayout.finishRefresh();
            } else if (msg.what == -3) {
                //数据超时
                if (!isDestroyView) {
                    // Drops any other queued messages as well, so a timeout ends the whole sync
                    // round.
                    mHandler.removeCallbacksAndMessages(null);
                    layoutDataBinding.refreshLayout.finishRefresh();
                }
            } else if (msg.what == -5) {
                //获取数据完成，显示首页数据
                if (!isDestroyView) {
                    layoutDataBinding.refreshLayout.finishRefresh();
                    // The isDestroyView check above keeps this UI reload from touching the binding
                    // after onDestroyView has run.
                    refresh2Ui();
                }
            }

        }
    };

    @Override
    public void initView() {
        // Reset here because the same fragment instance can get a new view after onDestroyView set
        // the flag to true.
        isDestroyView = false;
        // The model is scoped to the fragment and is created only once. A recreated view reuses
        // the same model and its LiveData.
        if (homeFragmentModel == null)
            homeFragmentModel = new ViewModelProvider(this).get(HomeFragmentModel.class);
        //初始化list
        initItemSort();
        //初始化其他数据
        initData();
        //初始化适配器
        initAdapter();
        // Runs last because it may trigger an automatic refresh at once, and that refresh needs
        // homeFragmentModel, wName and the adapter to be ready.
        initRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        isDestroyView = false;
    }

    private void initAdapter() {
        // The adapter gets the same list object that the observers edit. That is why they only
        // need notifyDataSetChanged after changing it.
        homeNewAdapter = new HomeNewAdapter(homeDataList, getContext());
        layoutDataBinding.recyclerView.setAdapter(homeNewAdapter);
        // Wraps the adapter in a touch callback and attaches it to the recycler view, so the list
        // takes whatever gestures HomeNewTouchHelp defines.
        HomeNewTouchHelp homeNewTouchHelp = new HomeNewTouchHelp(homeNewAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(homeNewTouchHelp);
        itemTouchHelper.attachToRecyclerView(layoutDataBinding.recyclerView);
        homeNewAdapter.setHomeItemClickListener(new HomeNewAdapter.HomeItemClickListener() {
            @Override
            public void itemClickListener(int position) {
                // position indexes homeDataList directly, which works because the adapter displays
                // this same list. Type 1 does nothing on a click, and type 4 is not handled here;
                // stress and weight arrive through itemStressWeightClickListener.
                int type = homeDataList.get(position).getType();
                switch (type) {
                    case 1:
                        //综合运动
                        break;
                    case 2:
                        //心率
                        if (ButtonUtils.isFastDoubleClick()) return;
                        // Falls back to the application context when the fragment has no activity.
                        // The same pattern is used for every intent below.
                        Intent rateIntent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), RateActivity.class);
                        startActivity(rateIntent);
                        break;
                    case 3:
                        //睡眠
                        if (ButtonUtils.isFastDoubleClick()) return;
                        Intent sleepIntent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), SleepActivity.class);
                        startActivity(sleepIntent);
                        break;
                    case 5:
                        //血氧
                        if (ButtonUtils.isFastDoubleClick()) return;
                        Intent oxygenIntent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), BloodOxygenActivity.class);
                        startActivity(oxygenIntent);
                        break;
                    case 6:
                        //生理期
                        if (ButtonUtils.isFastDoubleClick()) return;
                        Intent intent = null;
                        // uPeriod holds the user's period settings as JSON. When it is empty, the
                        // user goes to the setup screen.
                        String uPeriod = UIDataProvider.getUserInfo().uPeriod;
                        if (TextUtils.isEmpty(uPeriod)) {
                            intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), PeriodSetActivity.class);
                        } else {
                            PeriodInfo periodInfo = JSONObject.parseObject(uPeriod, PeriodInfo.class);
                            // PeriodActivity opens only when cycle, duration and start stamp are
                            // all positive and the cycle is longer than the duration. For example,
                            // cycle 28 with duration 5 opens PeriodActivity, while cycle 5 with
                            // duration 5 falls back to PeriodSetActivity.
                            if (periodInfo != null && periodInfo.getPeriodCycle() > 0 && periodInfo.getPeriodKeepTime() > 0 && periodInfo.getStampTime() > 0 && periodInfo.getPeriodCycle() > periodInfo.getPeriodKeepTime()) {
                                intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), PeriodActivity.class);
                            } else {
                                intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), PeriodSetActivity.class);
                            }
                        }
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void itemStressWeightClickListener(int index) {
                // The index picks a cell inside a combined card: 0 is pressure, 1 is weight and 2
                // is multi-sport. Any other index is ignored.
                if (index == 0) {
                    //压力
                    if (ButtonUtils.isFastDoubleClick()) return;
                    Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), PressureActivity.class);
                    startActivity(intent);


                } else if (index == 1) {
                    //体重

                    if (ButtonUtils.isFastDoubleClick()) return;
                    Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), WeightActivity.class);
                    startActivity(intent);
                } else if (index == 2) {
                    //多运动
                    if (ButtonUtils.isFastDoubleClick()) return;
                    Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), MultiSportActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {

        // Read once per initView. The person observer, setPeriod and the refresh listener all pass
        // it to isE03Watch, so a name saved later is not seen until the view is rebuilt.
        wName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
        // The enabled state of connectState is used as the connected indicator.
        layoutDataBinding.connectState.setEnabled(UIDataProvider.getConnectState());
        layoutDataBinding.dayInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), StepActivity.class);
                startActivity(intent);
            }
        });
        // Bound to the fragment's lifecycle. A result code of 0 sends -2, which only arms the
        // 10-second timeout; the data itself is displayed later through -5. Any other result, or a
        // null event, sends -3 and ends the refresh at once.
        LiveEventBus.get("sync_data", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                //同步数据成功
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(-2);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(-3);
                    }
                }
            }
        });
        // The time-sync result is observed but not used.
        LiveEventBus.get("sync_time", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                //时间同步结果
            }
        });
        //今日数据更新
        homeFragmentModel.dailyMutable.observe(this, new Observer<DailyInfo>() {
            @Override
            public void onChanged(DailyInfo dailyInfo) {
                // Skips the update while the fragment has no view or is leaving, because the
                // binding below would have nothing to draw on.
                if (getView() == null || isRemoving() || isDetached()) return;
                // Calories and steps become percentages of their goals, for example 4000 steps
                // against an 8000 goal gives 50. Distance is passed as a plain ratio without the
                // ×100. The goals are floats, so a zero goal gives Infinity or NaN here rather
                // than an exception.
                layoutDataBinding.semicircleView.setProgress(dailyInfo.calorie / calorieGoal * 100, dailyInfo.steps / stepGoal * 100, dailyInfo.distance / distanceGoal);
                layoutDataBinding.dayStep.setText(dailyInfo.steps + "");
                layoutDataBinding.tvStep.setText(getString(R.string.Step));

                Person user = UIDataProvider.getUserInfo();
                if (user != null && user.uUnit == 0) {
                    // The raw distance is divided by 1000 and then by 100, and the result is cut
                    // (not rounded) to two decimals by splitting the float's text at the dot. For
                    // example, 123456 gives 1.23456, which shows as "1.23", and 150000 gives
                    // "1.5", which is padded to "1.50".
                    String[] distances = ((dailyInfo.distance / 1000.0f) / 100.00f + "").split("\\.");
                    if (distances[1].length() >= 2) {
                        layoutDataBinding.dayDistance.setText(distances[0] + "." + distances[1].substring(0, 2));
                    } else {
                        layoutDataBinding.dayDistance.setText(distances[0] + "." + distances[1] + "0");
                    }
                    layoutDataBinding.distanceUnit.setText(getString(R.string.Kilometer));
                } else {
                    // Used for any unit other than 0, and also when no user is stored. The same
                    // kilometre value is multiplied by 0.621 for miles, for example 1.23456
                    // becomes 0.7666…, shown as "0.76".
                    String[] distances = (((dailyInfo.distance / 1000.0f) / 100.00f) * 0.621f + "").split("\\.");
                    if (distances[1].length() >= 2) {
                        layoutDataBinding.dayDistance.setText(distances[0] + "." + distances[1].substring(0, 2));
                    } else {
                        layoutDataBinding.dayDistance.setText(distances[0] + "." + distances[1] + "0");
                    }
                    layoutDataBinding.distanceUnit.setText(getString(R.string.Mile));
                }
                // The stored calorie value is scaled down by 1000 for display.
                layoutDataBinding.dayCalorie.setText((dailyInfo.calorie / 1000) + "");
                layoutDataBinding.tvKcal.setText(getString(R.string.Calories));
            }
        });
        //综合运动更新
        homeFragmentModel.multiMutable.observe(this, list -> {
            // Every card observer follows one pattern: find the first card of its type, replace
            // its data, re-sort and redraw the whole list. If that card has been removed (for
            // example oxygen on an E03 watch), the data is dropped but the list is still
            // re-sorted.
            if (isDetached() || isRemoving() || getView() == null) return;
            for (int i = 0; i < homeDataList.size(); i++) {
                if (homeDataList.get(i).getType() == 1) {
                    homeDataList.get(i).setData(list);
                    break;
                }
            }
            // The sort uses HomeData's own natural ordering, so any change to an order value takes
            // effect here.
            Collections.sort(homeDataList);
            homeNewAdapter.notifyDataSetChanged();
        });
        //心率更新
        homeFragmentModel.hrMutable.observe(this, rate -> {
            if (getView() == null || isDetached() || isRemoving()) return;
            for (int i = 0; i < homeDataList.size(); i++) {
                if (homeDataList.get(i).getType() == 2) {
                    homeDataList.get(i).setData(rate);
                    break;
                }
            }
            Collections.sort(homeDataList);
            homeNewAdapter.notifyDataSetChanged();
        });
        //睡眠更新
        homeFragmentModel.sleepMutable.observe(this, list -> {
            if (getView() == null || isRemoving() || isDetached()) return;
            Log.e(TAG, "数据传到睡眠页面");
            for (int i = 0; i < homeDataList.size(); i++) {
                if (homeDataList.get(i).getType() == 3) {
                    homeDataList.get(i).setData(list);
                    break;
                }
            }
            Collections.sort(homeDataList);
            homeNewAdapter.notifyDataSetChanged();
        });
        //体重
        homeFragmentModel.weightMutable.observe(this, data -> {
            if (isDetached() || isRemoving() || getView() == null) return;
            for (int i = 0; i < homeDataList.size(); i++) {
                if (homeDataList.get(i).getType() == 4) {
                    StressWeightData stressWeightData = (StressWeightData) homeDataList.get(i).getData();
                    // On an empty card the whole object is stored, but only when its timestamp is
                    // not in the future. The weight stamp overrides the pressure time when both
                    // are present. With null data the card stays empty.
                    if (stressWeightData == null) {
                        if (data != null) {
                            long time = 0;
                            if (data.getPressData() != null) {
                                time = data.getPressData().getCurrentTime();
                            }
                            if (data.getWeightDataCache() != null) {
                                time = data.getWeightDataCache().getDayStampTime();
                            }
                            // A timestamp later than the current clock blanks the card instead of
                            // showing it.
                            if (time > (System.currentTimeMillis())) {
                                homeDataList.get(i).setData(null);
                            } else {
                                homeDataList.get(i).setData(data);
                            }
                        }
                    } else {
                        // On a filled card only the weight part is copied into the existing
                        // object, which is changed in place, so its pressure data is kept.
                        if (data != null && data.getWeightDataCache() != null) {
                            stressWeightData.setWeightDataCache(data.getWeightDataCache());
                        }
                        if (stressWeightData.getWeightDataCache() != null) {
                            // A future weight stamp clears the whole card, including any pressure
                            // data it held.
                            if (stressWeightData.getWeightDataCache().getDayStampTime() > System.currentTimeMillis()) {
                                homeDataList.get(i).setData(null);
                            } else {
                                homeDataList.get(i).setData(stressWeightData);
                            }
                        }
                    }
                    break;
                }
            }
            Collections.sort(homeDataList);
            homeNewAdapter.notifyDataSetChanged();
        });
        //压力
        homeFragmentModel.stressMutable.observe(this, data -> {
            if (getView() == null || isRemoving() || isDetached()) return;
            for (int i = 0; i < homeDataList.size(); i++) {
                if (homeDataList.get(i).getType() == 4) {
                    StressWeightData stressWeightData = (StressWeightData) homeDataList.get(i).getData();
                    if (stressWeightData == null) {
                        homeDataList.get(i).setData(data);
                    } else {
                        if (data != null && data.getPressData() != null) {
                            stressWeightData.setPressData(data.getPressData());
                        }
                        homeDataList.get(i).setData(stressWeightData);
                    }
                    break;
                }
            }
            Collections.sort(homeDataList);
            homeNewAdapter.notifyDataSetChanged();
        });

        homeFragmentModel.oxygenMutable.observe(this, data -> {
            if (getView() == null || isRemoving() || isDetached()) return;
            for (int i = 0; i < homeDataList.size(); i++) {
                if (homeDataList.get(i).getType() == 5) {
                    homeDataList.get(i).setData(data);
                    break;
                }
            }
            Collections.sort(homeDataList);
            homeNewAdapter.notifyDataSetChanged();
        });

        homeFragmentModel.periodMutable.observe(this, integer -> {
            if (getView() == null || isRemoving() || isDetached()) return;
            for (int i = 0; i < homeDataList.size(); i++) {
                if (homeDataList.get(i).getType() == 6) {
                    Log.e(TAG, "生理期传过来的数据:" + integer);
                    homeDataList.get(i).setData(integer);
                    break;
                }
            }
            Collections.sort(homeDataList);
            homeNewAdapter.notifyDataSetChanged();
        });
        //用户个人中心
        homeFragmentModel.personMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person user) {
                if (user != null) {
                    if (user.uGoalCalories > 0) {
                        calorieGoal = user.uGoalCalories;
                    }
                    if (user.uGoalSteps > 0) {
                        stepGoal = user.uGoalSteps;
                    }
                    if (user.uGoalDistance > 0) {
                        distanceGoal = user.uGoalDistance;
                    }

                    //启动查询
                    homeFragmentModel.getTodayData(UIDataProvider.getUserId());
                    homeFragmentModel.getRateData(UIDataProvider.getUserId());
                    // The sleep query also takes the device code from the user record.
                    homeFragmentModel.getSleepData(UIDataProvider.getUserId(), user.uDeviceCode);
                    homeFragmentModel.getBloodData(UIDataProvider.getUserId());
                    homeFragmentModel.getWeightData(UIDataProvider.getUserId());
                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                    // Non-E03 watches get a type 5 card appended if it is missing, plus a
                    // blood-pressure query. E03 watches lose that card.
                    if (!blueToothInfoUtils.isE03Watch(wName)) {
                        //非E03：列表中没有血氧则添加
                        int i = -1;
                        for (int j = 0; j < homeDataList.size(); j++) {
                            if (homeDataList.get(j).getType() == 5) {
                                i = j;
                                break;
                            }
                        }
                        if (i < 0) {
                            HomeData homeData = new HomeData();
                            homeData.setType(5);
                            // The new card's order equals the list size at that moment, for
                            // example 5 when five cards remain. It is appended without sorting or
                            // notifying; it moves into place when the next data observer sorts and
                            // redraws.
                            homeData.setOrder(homeDataList.size());
                            homeDataList.add(homeData);
                        }
                        homeFragmentModel.getBloodPressure(UIDataProvider.getUserId());
                    } else {
                        //如果列表中存在血氧，则清除
                        int i = -1;
                        for (int j = 0; j < homeDataList.size(); j++) {
                            if (homeDataList.get(j).getType() == 5) {
                                i = j;
                                break;
                            }
                        }
                        if (i > -1) {
                            homeDataList.remove(i);
                        }
                    }
                    // Parses the watch feature flags stored on the user. When this yields null, hs
                    // stays true and the period card is shown by default.
                    EABleFeatures eaBleFeatures = JSONObject.parseObject(user.feature_info, EABleFeatures.class);
                    //没有功能信息时默认显示生理期
                    boolean hs = true;
                    if (eaBleFeatures != null) {
                        hs = eaBleFeatures.getMenstrual_setting() == 1;
                    }
                    // The period card is removed when uSex is 0 or the watch reports
                    // menstrual_setting other than 1. Otherwise it is added if absent and its data
                    // is loaded from uPeriod.
                    if (user.uSex == 0 || !hs) {
                        //如果列表中存在生理期，则清除
                        int i = -1;//男性删除，女性添加
                        for (int j = 0; j < homeDataList.size(); j++) {
                            if (homeDataList.get(j).getType() == 6) {
                                i = j;
                                break;
                            }
                        }
                        if (i > -1) {
                            homeDataList.remove(i);
                        }
                    } else {
                        //如果列表中没有生理期，则添加
                        int i = -1;//男性删除，女性添加
                        for (int j = 0; j < homeDataList.size(); j++) {
                            if (homeDataList.get(j).getType() == 6) {
                                i = j;
                                break;
                            }
                        }
                        if (i < 0) {
                            HomeData homeData = new HomeData();
                            homeData.setType(6);
                            homeData.setOrder(homeDataList.size());
                            homeDataList.add(homeData);
                        }
                        homeFragmentModel.getMensesData(user.uPeriod);
                    }
                    //单独刷新运动数据
                    homeFragmentModel.getMultiSportData2(UIDataProvider.getUserId());

                }
            }
        });
        // Handles the initial person load from initPerson by pruning cards through setPeriod. The
        // person observer handles later reloads.
        homeFragmentModel.initMutable.observe(this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (person != null) {
                    setPeriod(person);
                }
            }
        });
    }

    /**
     * Builds six cards with type = order = 1..6 as the default layout, then dataListSort applies
     * any saved order. Must run before initAdapter, which wraps this list. initPerson is called
     * before initData registers its observer; LiveData still delivers the latest value once that
     * observer becomes active.
     */
    private void initItemSort() {
        homeDataList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            HomeData data = new HomeData();
            data.setType(i + 1);
            data.setOrder(i + 1);
            homeDataList.add(data);
        }
        //获取排序顺序数据
        dataListSort();
        homeFragmentModel.initPerson();
    }

    /**
     * Unlike the person observer, this only removes cards: the period card for uSex 0 or a watch
     * without the menstrual feature, and the oxygen card for E03 watches. A female user's card is
     * left as is. The adapter is not notified here, so the removal shows on the next redraw.
     */
    private void setPeriod(Person user) {
        if (user == null) return;
        EABleFeatures eaBleFeatures = JSONObject.parseObject(user.feature_info, EABleFeatures.class);
        //没有功能信息时默认显示生理期
        boolean hs = true;
        if (eaBleFeatures != null) {
            hs = eaBleFeatures.getMenstrual_setting() == 1;
        }
        if (user.uSex == 0 || !hs) {
            //如果列表中存在生理期，则清除
            int i = -1;//男性删除，女性添加
            for (int j = 0; j < homeDataList.size(); j++) {
                if (homeDataList.get(j).getType() == 6) {
                    i = j;
                    break;
                }
            }
            if (i > -1) {
                homeDataList.remove(i);
            }
        }else{
            Log.e(TAG,"为女性");
        }
        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
        if (blueToothInfoUtils.isE03Watch(wName)) {
            //如果列表中存在血氧，则清除
            int i = -1;
            for (int j = 0; j < homeDataList.size(); j++) {
                if (homeDataList.get(j).getType() == 5) {
                    i = j;
                    break;
                }
            }
            if (i > -1) {
                homeDataList.remove(i);
            }
        }
    }

    /**
     * Only proceeds when the fragment has a live, visible view. It re-applies the saved order,
     * zeroes the goals and starts queryPerson, whose observer refills the goals and triggers every
     * other data query.
     */
    public void refresh2Ui() {
        Log.e(TAG, "刷新首页数据");
        if (isDetached() || isRemoving() || getView() == null) {
            Log.e(TAG, "当前home fragment正在销毁,不在渲染数据到页面");
            EABleFileUtils.getEaBleFileUtils().saveLog("当前home fragment正在销毁,不在渲染数据到页面");
            return;
        }
        if (isHidden()) {
            Log.e(TAG, "当前home fragment 处于非显示状态");
            EABleFileUtils.getEaBleFileUtils().saveLog("当前home fragment 处于非显示状态");
            return;
        }
        //获取排序顺序数据
        dataListSort();
        // Checked after sorting and before the goals are reset, so a destroyed view keeps its
        // goals and issues no query.
        if (isDestroyView) return;
        //初始化运动数据
        stepGoal = 0.0f;
        calorieGoal = 0.0f;
        distanceGoal = 0.0f;
        //开启个人信息查询,获取其他模块信息，放在个人信息之后
        homeFragmentModel.queryPerson();
    }

    /**
     * Applies saved per-card order values from the JSON in preferences, one key per card type. An
     * empty value leaves that card's current order.
     */
    private void dataListSort() {
        //获取排序顺序数据
        JSONObject jsonObject = getListOrder();
        if (jsonObject != null) {
            Log.e(TAG, "排序字符串:" + jsonObject.toJSONString());
            String multiSort = jsonObject.getString("multi_sport_order");
            String hrSort = jsonObject.getString("heart_rate_order");
            String sleepSort = jsonObject.getString("sleep_order");
            String stressSort = jsonObject.getString("stress_order");
            String bloodOxygenSort = jsonObject.getString("blood_oxygen_order");
            String periodSort = jsonObject.getString("period_order");
            String sort = "";
            try {
                for (HomeData homeData : homeDataList) {
                    switch (homeData.getType()) {
                        case 1:
                            sort = multiSort;
                            break;
                        case 2:
                            sort = hrSort;
                            break;
                        case 3:
                            sort = sleepSort;
                            break;
                        case 4:
                            sort = stressSort;
                            break;
                        case 5:
                            sort = bloodOxygenSort;
                            break;
                        case 6:
                            sort = periodSort;
                            break;
                    }
                    // A value that is not a number throws out of the loop, so cards before it keep
                    // their new orders and the rest keep their old ones. The sort below still runs
                    // because it sits outside the try.
                    if (!TextUtils.isEmpty(sort)) {
                        homeData.setOrder(Integer.parseInt(sort));
                    }
                }
            } catch (Exception e) {
                //吃错误，排序不进行处理
            }
        }
        // Runs whether or not an order was saved, so the list is always in sorted order
        // afterwards.
        Collections.sort(homeDataList);
    }

    /**
     * Stops any running refresh spinner and mirrors the connection state in connectState. Ignored
     * once the view is destroyed.
     */
    public void updateConnectState(boolean state) {
        if (isDestroyView) return;
        layoutDataBinding.refreshLayout.finishRefresh();
        if (state) {
            layoutDataBinding.refreshLayout.finishRefresh();
            layoutDataBinding.connectState.setEnabled(true);
        } else {
            //断开设备更新页面，导航栏连接状态
            layoutDataBinding.refreshLayout.finishRefresh();
            layoutDataBinding.connectState.setEnabled(false);
        }
    }

    /**
     * Called when data is ready. It only reloads the dashboard while the fragment is visible and
     * has a view.
     */
    public void readDataComplete() {
        Log.e(TAG, "显示首页");
        //显示首页
        if (isDetached() || getView() == null || isRemoving() || isHidden()) {
            Log.e(TAG, "home fragment 被销毁,或者处于非显示状态");
            EABleFileUtils.getEaBleFileUtils().saveLog("home fragment 被销毁,或者处于非显示状态");
            return;
        }
        if (UIDataProvider.getConnectState())
            layoutDataBinding.connectState.setEnabled(true);
        else
            layoutDataBinding.connectState.setEnabled(false);
        layoutDataBinding.refreshLayout.finishRefresh();
        if (mHandler != null) {
            // Displays the data through the Handler instead of calling refresh2Ui directly.
            // Handling -5 re-checks isDestroyView before reloading.
            mHandler.sendEmptyMessage(-5);
        }
    }

    /**
     * Returns the parsed saved order, or null when nothing has been stored, which leaves the
     * default order in place.
     */
    private JSONObject getListOrder() {
        String sortLocal = SharedUtils.getString("home_list_order", getActivity() == null ? WatchApplication.getmContext() : getActivity());
        if (!TextUtils.isEmpty(sortLocal)) {
            JSONObject jsonObject = JSONObject.parseObject(sortLocal);
            return jsonObject;
        }
        return null;
    }

    //删除设备
    public void deleteDevice() {
        // Shows the disconnected state. The card data is left unchanged.
        layoutDataBinding.connectState.setEnabled(false);
    }

    public void stopService() {
        layoutDataBinding.connectState.setEnabled(false);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_new_home;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isDetached() || getView() == null || isRemoving()) {
                return;
            }
            //显示数据
            readDataComplete();
            if (UIDataProvider.getConnectState())
                layoutDataBinding.connectState.setEnabled(true);
            else
                layoutDataBinding.connectState.setEnabled(false);
        }
    }

    /**
     * Enables only pull-to-refresh and disables load-more. The listener starts a watch sync when
     * connected. The spinner keeps running until the Handler's timeout or -5 path, a connection
     * update or readDataComplete stops it.
     */
    private void initRefresh(){
        layoutDataBinding.refreshLayout.setEnableAutoLoadMore(false);//是否启用自动加载功能
        layoutDataBinding.refreshLayout.setEnableLoadMore(false);//是否启用加载功能
        layoutDataBinding.refreshLayout.setEnableRefresh(true);
        layoutDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (UIDataProvider.getConnectState()) {
                BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                // Non-E03 watches sync sport data and then the clock, using the phone's 24-hour
                // setting. E03 watches use their own sync call, which takes the user id.
                if (!blueToothInfoUtils.isE03Watch(wName)) {
                    //非E03
                    homeFragmentModel.syncSportData();
                    homeFragmentModel.syncTime(DateFormat.is24HourFormat(getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                } else {
                    Log.e(TAG, "同步E03数据");
                    //E03
                    homeFragmentModel.syncE03Data(UIDataProvider.getUserId());
                }
            } else {
                // Without a connection there is nothing to sync, so the spinner is stopped right
                // away after the toast.
                showToast(getString(R.string.DisconnectedAgain));
                layoutDataBinding.refreshLayout.finishRefresh();
            }
        });
        autoRefresh();
    }

    /**
     * 首页自动下拉刷新
     */
    private void autoRefresh() {
        // Posted to the refresh layout so it runs after layout. The lifecycle and connection are
        // checked again inside because the runnable may run after the fragment is destroyed.
        // autoRefresh shows the spinner and calls the refresh listener above.
        try {
            if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                layoutDataBinding.refreshLayout.post(() -> {
                    if (UIDataProvider.getConnectState() && getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                        layoutDataBinding.refreshLayout.autoRefresh();
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "自动下拉刷新的时候出现错误:" + e.getMessage());
            EABleFileUtils.getEaBleFileUtils().saveLog("自动下拉刷新的时候出现错误:" + e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        // Set before the queue is cleared so that the Handler's -3/-5 branches and
        // updateConnectState stop touching the binding.
        isDestroyView = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        Log.e(TAG, "销毁广播");
    }

    @Override
    public void onDestroy() {
        // Detaches the list from the recycler view and releases the adapter.
        layoutDataBinding.recyclerView.setLayoutManager(null);
        layoutDataBinding.recyclerView.setAdapter(null);
        if(homeNewAdapter!=null){
            homeNewAdapter.destroyAdapter();
            homeNewAdapter = null;
        }
        homeDataList = null;
        // With mHandler set to null, the bus observer and readDataComplete skip sending messages
        // because of their null checks.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        rxPermissions = null;
        super.onDestroy();
    }
}
