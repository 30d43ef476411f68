/*
 * Runs the home screen: an activity ring with today's totals, and a reorderable list of health
 * cards whose values come from HomeFragmentModel's LiveData streams. initView registers one
 * observer per stream, builds the cards in their stored order, and wires up the list,
 * pull-to-refresh and the device-binding prompt. refresh2Ui then asks the model for every kind of
 * data, and each observer writes its result into the matching card, re-sorts the list and redraws
 * it. Pull-to-refresh starts a watch sync, and a Handler keyed by negative message codes times out
 * or ends the spinner and reloads the screen when reading finishes. The isDestroyView flag, set in
 * onDestroyView and cleared in initView and onStart, keeps these callbacks away from a view that
 * is gone.
 */
package com.bradavex.truefreesports.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.WatchApplication;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.sleep.SleepData;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.HomeAdapter;
import com.bradavex.truefreesports.adapter.HomeTouchHelp;
import com.bradavex.truefreesports.been.HomeData;
import com.bradavex.truefreesports.databinding.FragmentHomeBinding;
import com.bradavex.truefreesports.model_view.HomeFragmentModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.BloodOxygenActivity;
import com.bradavex.truefreesports.ui.MultiSportActivity;
import com.bradavex.truefreesports.ui.PeriodActivity;
import com.bradavex.truefreesports.ui.PressureActivity;
import com.bradavex.truefreesports.ui.RateActivity;
import com.bradavex.truefreesports.ui.ScanDeviceActivity;
import com.bradavex.truefreesports.ui.SleepActivity;
import com.bradavex.truefreesports.ui.StepActivity;
import com.bradavex.truefreesports.ui.WeightActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Created in initView only while null, and set back to null in onDestroyView, so the next
     * initView fetches it again from ViewModelProvider and registers its observers again.
     */
    HomeFragmentModel homeFragmentModel;
    /**
     * Cards identified by type: 1 heart rate, 2 sleep, 3 blood oxygen, 4 weight, 5 pressure, 6
     * period, 7 multi-sport, matching the activity each card opens. The order value together with
     * Collections.sort sets the display order. This list is handed to the adapter in initView, and
     * every edit is followed by notifyDataSetChanged.
     */
    private List<HomeData> homeDataList;
    private HomeAdapter homeAdapter;
    /**
     * Message codes: -2 means a sync started, -3 means it timed out or was cancelled, -4 means it
     * finished, and -5 means data was read and the screen should reload. The no-argument Handler
     * uses the Looper of the thread that builds the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == -2) {
                //开始同步数据
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(-3, 10 * 1000);
            } else if (msg.what == -4) {
                //同步数据完成
                layoutDataBinding.refreshLayout.finishRefresh();
            } else if (msg.what == -3) {
                // -3 can arrive late from the delayed timeout, after the view is destroyed, so it
                // touches views only while the view exists.
                if (!isDestroyView) {
                    //取消同步
                    mHandler.removeCallbacksAndMessages(null);
                    layoutDataBinding.refreshLayout.finishRefresh();
                }
            } else if (msg.what == -5) {
                if (!isDestroyView) {
                    layoutDataBinding.refreshLayout.finishRefresh();
                    // Stops the spinner first, then reloads every card through the model.
                    refresh2Ui();
                }
            }
        }
    };
    private boolean isDestroyView;
    RxPermissions rxPermissions;
    private HomeData heartRateHome;
    private HomeData sleepHome;
    private HomeData bloodOxygenHome;
    private HomeData weightHome;
    private HomeData stressHome;
    private HomeData periodHome;
    private HomeData sportHome;

    @Override
    public int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // Guards observer registration so that it runs only when no model is held, which is on the
        // first initView or after onDestroyView cleared it.
        if (homeFragmentModel == null) {
            homeFragmentModel = new ViewModelProvider(this).get(HomeFragmentModel.class);
            // true starts the sync timeout path with -2 at once; false cancels it with -3.
            homeFragmentModel.bigMutable.observe(this, flag -> {
                if (flag) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(-2);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(-3);
                    }
                }
            });
            homeFragmentModel.timeMutable.observe(this, flag -> {
            });
            homeFragmentModel.dailyMutable.observe(this, dailyInfo -> {
                // The ring receives distance divided by 100, while the text line below divides by
                // a further 1000 to show kilometres.
                layoutDataBinding.ringView.setStepNum(dailyInfo.steps);
                layoutDataBinding.ringView.setDistanceNum(dailyInfo.distance / 100f);
                layoutDataBinding.ringView.setCalorieNum(dailyInfo.calorie);
                layoutDataBinding.ringView.setTimeNum(dailyInfo.time);
                layoutDataBinding.dayStep.setText(dailyInfo.steps + " " + getString(R.string.home_step_unit));

                // A stored unit of 0 or less selects kilometres; any positive value selects miles.
                if (SharedUtils.getInteger("unit", getActivity() == null ? WatchApplication.getmContext() : getActivity()) <= 0) {
                    // Example: distance 123456 gives 1.23456 km, the string "1.23456" splits into
                    // "1" and "23456", and the text becomes "1.23". The value is truncated to two
                    // decimals, not rounded.
                    String km = dailyInfo.distance / 1000f / 100f + "";
                    String[] kms = km.split("\\.");
                    // Two or more fraction digits are cut to two; a single digit gets a trailing
                    // 0, so 150000 gives "1.5" and then "1.50".
                    if (kms[1].length() >= 2) {
                        layoutDataBinding.dayDistance.setText(kms[0] + "." + kms[1].substring(0, 2) + " " + getString(R.string.Kilometer));
                    } else {
                        layoutDataBinding.dayDistance.setText(kms[0] + "." + kms[1] + "0 " + getString(R.string.Kilometer));
                    }
                } else {
                    float kilometres = dailyInfo.distance / 1000f / 100;
                    // Example: distance 161000 gives 1.61 km, times 0.621 is about 0.9998, and the
                    // text shows "0.99" miles after the same two-digit truncation.
                    float mile = kilometres * 0.621f;
                    String km = mile + "";
                    String[] kms = km.split("\\.");
                    if (kms[1].length() >= 2) {
                        layoutDataBinding.dayDistance.setText(kms[0] + "." + kms[1].substring(0, 2) + " " + getString(R.string.Mile));
                    } else {
                        layoutDataBinding.dayDistance.setText(kms[0] + "." + kms[1] + "0 " + getString(R.string.Mile));
                    }
                }

                // Calorie is divided by 1000 before it is labelled as kilocalories.
                layoutDataBinding.dayCalorie.setText((dailyInfo.calorie / 1000) + " " + getString(R.string.Kilocalorie));
                // Time is treated as seconds: 5400 gives 5400 / 3600 = 1 hour and 5400 % 3600 / 60
                // = 30 minutes.
                layoutDataBinding.dayTime.setText((dailyInfo.time / 3600) + " " + getString(R.string.hour) + (dailyInfo.time % 3600 / 60) + " " + getString(R.string.Minute));
            });
            // Updates only the first type 1 card. The sort that follows also places any card that
            // refresh2Ui appended with a provisional order.
            homeFragmentModel.hrMutable.observe(this, heartRate -> {
                //心率改变
                for (int i = 0; i < homeDataList.size(); i++) {
                    HomeData homeData = homeDataList.get(i);
                    if (homeData.getType() == 1) {
                        homeData.setData(heartRate);
                        break;
                    }
                }
                Collections.sort(homeDataList);
                homeAdapter.notifyDataSetChanged();
            });
            homeFragmentModel.sleepMutable.observe(this, sleepData -> {
                //睡眠改变
                for (int i = 0; i < homeDataList.size(); i++) {
                    HomeData homeData = homeDataList.get(i);
                    if (homeData.getType() == 2) {
                        // Adds up the gap from each non-0x06 record to the next record. Example:
                        // records at times 0 (type 1), 1800 (type 2), 3600 (0x06) and 4000 (type
                        // 1) give 1800 + 1800 = 3600. The 0x06 record and the final record add
                        // nothing.
                        int sleepCount = 0;
                        for (int j = 0; j < sleepData.size(); j++) {
                            SleepData sleepData1 = sleepData.get(j);
                            int sleep = sleepData1.getSleepType();
                            long currentTime = sleepData1.getCurrentTime();
                            if (sleep != 0x06) {//醒
                                // The last record has no next timestamp, so it adds no duration.
                                if ((j + 1) < sleepData.size()) {
                                    sleepCount += (sleepData.get(j + 1).getCurrentTime() - currentTime);
                                }
                            }
                        }
                        homeData.setData(sleepCount);
                        break;
                    }
                }
                Collections.sort(homeDataList);
                homeAdapter.notifyDataSetChanged();
            });
            homeFragmentModel.oxygenMutable.observe(this, bloodData -> {
                //血氧改变
                for (int i = 0; i < homeDataList.size(); i++) {
                    HomeData homeData = homeDataList.get(i);
                    if (homeData.getType() == 3) {
                        // A null reading shows 0 rather than keeping the card's previous value.
                        if (bloodData != null) {
                            homeData.setData(bloodData.getBlood_oxygen_value());
                        } else {
                            homeData.setData(0);
                        }
                        break;
                    }
                }
                Collections.sort(homeDataList);
                homeAdapter.notifyDataSetChanged();
            });
            homeFragmentModel.weightMutable.observe(this, stressData -> {
                //体重改变
                for (int i = 0; i < homeDataList.size(); i++) {
                    HomeData homeData = homeDataList.get(i);
                    if (homeData.getType() == 4) {
                        // Shows 0 when the value or its weight cache is null.
                        if (stressData != null && stressData.getWeightDataCache() != null) {
                            homeData.setData(stressData.getWeightDataCache().getWeight());
                        } else {
                            homeData.setData(0);
                        }
                        break;
                    }
                }
                Collections.sort(homeDataList);
                homeAdapter.notifyDataSetChanged();
            });
            homeFragmentModel.stressMutable.observe(this, stress -> {
                //压力改变
                for (int i = 0; i < homeDataList.size(); i++) {
                    HomeData homeData = homeDataList.get(i);
                    if (homeData.getType() == 5) {
                        // Shows 0 when the value or its pressure data is null.
                        if (stress != null && stress.getPressData() != null) {
                            homeData.setData(stress.getPressData().getPress_value());
                        } else {
                            homeData.setData(0);
                        }
                        break;
                    }
                }
                Collections.sort(homeDataList);
                homeAdapter.notifyDataSetChanged();
            });
            homeFragmentModel.periodMutable.observe(this, data -> {
                //生理周期改变
                for (int i = 0; i < homeDataList.size(); i++) {
                    HomeData homeData = homeDataList.get(i);
                    if (homeData.getType() == 6) {
                        // The period value is stored on the card unchanged; the adapter decides
                        // how it is shown.
                        homeData.setData(data);
                        break;
                    }
                }
                Collections.sort(homeDataList);
                homeAdapter.notifyDataSetChanged();
            });
            homeFragmentModel.multiMutable.observe(this, multiSportList -> {
                HomeData homeData = null;
                // Only the first element of the list feeds the card. A null or empty list leaves
                // the cards unchanged, but the list is still sorted and redrawn.
                if (multiSportList != null && multiSportList.size() != 0) {
                    MultiDataCache multi = multiSportList.get(0);
                    for (int i = 0; i < homeDataList.size(); i++) {
                        HomeData homeData1 = homeDataList.get(i);
                        if (homeData1.getType() == 7) {
                            homeData = homeData1;
                            break;
                        }
                    }
                    // The multi-sport card is created only here, the first time data arrives,
                    // starting with order 0.
                    if (homeData == null) {
                        homeData = new HomeData();
                        homeData.setType(7);
                        homeData.setOrder(0);
                        homeDataList.add(homeData);
                    }
                    // A stored "multi_sport_order" replaces the order. An empty or unparsable
                    // value leaves the current order as it is.
                    JSONObject listObj = getListOrder();
                    if (listObj != null) {
                        String multi_order = listObj.getString("multi_sport_order");
                        if (!TextUtils.isEmpty(multi_order)) {
                            try {
                                homeData.setOrder(Integer.parseInt(multi_order));
                            } catch (Exception e) {
                            }
                        }
                    }
                    homeData.setData(multi);
                }
                Collections.sort(homeDataList);
                homeAdapter.notifyDataSetChanged();
            });
            // Works the opposite way from bigMutable: false queues the -2 sync start and true
            // queues the -3 cancel, each after 500 ms.
            homeFragmentModel.e03Mutable.observe(this, flag -> {
                if (!flag) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(-2, 500);
                    }
                } else {
                    //取消同步
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(-3, 500);
                    }
                }
            });
        }
        // Reset here so that handler messages, refresh2Ui and the connect-state methods act on the
        // newly created view.
        isDestroyView = false;
        layoutDataBinding.ringView.setCalorieIcon(R.mipmap.calories_icon);
        layoutDataBinding.ringView.setDistanceIcon(R.mipmap.space_icon);
        layoutDataBinding.ringView.setStepIcon(R.mipmap.foot_icon);
        layoutDataBinding.ringView.setTimeIcon(R.mipmap.duration_icon);
        layoutDataBinding.ringView.setMiddleIcon(R.mipmap.trophy_icon);
        // Each icon is scaled to a fixed dp size. setCompoundDrawables draws a drawable using the
        // bounds it already has, and getFitDrawable sets those bounds.
        layoutDataBinding.distance.setCompoundDrawables(getFitDrawable(R.mipmap.day_distance_icon, 12, 18),
                null, null, null);
        layoutDataBinding.calorie.setCompoundDrawables(getFitDrawable(R.mipmap.home_walk_calorie, 13, 17),
                null, null, null);
        layoutDataBinding.time.setCompoundDrawables(getFitDrawable(R.mipmap.day_clock_icon, 14, 16),
                null, null, null);
        layoutDataBinding.step.setCompoundDrawables(getFitDrawable(R.mipmap.today_step_icon, 16, 16),
                null, null, null);

        // The spacer takes the system status bar height, or 0 when that resource cannot be found.
        layoutDataBinding.vacancy.getLayoutParams().height = getStatusHigh();
        layoutDataBinding.dataList.setFocusable(false);
        // Must run before the adapter is built, because it assigns the homeDataList that the
        // adapter receives.
        initItemSort();
        rxPermissions = new RxPermissions(this);
        // Throughout this class, the application context from WatchApplication is used whenever
        // the fragment is not attached to an activity.
        homeAdapter = new HomeAdapter(homeDataList, getActivity() == null ? WatchApplication.getmContext() : getActivity());
        // Types 1 to 6 open their own detail screens. Every other type, including 7, opens
        // MultiSportActivity.
        homeAdapter.setHomeItemClickListener(position -> {
            //点击每个模块
            int type = homeDataList.get(position).getType();
            if (type == 1) {
                Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), RateActivity.class);
                startActivity(intent);
            } else if (type == 2) {
                Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), SleepActivity.class);
                startActivity(intent);
            } else if (type == 3) {
                Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), BloodOxygenActivity.class);
                startActivity(intent);
            } else if (type == 4) {
                Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), WeightActivity.class);
                startActivity(intent);
            } else if (type == 5) {
                Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), PressureActivity.class);
                startActivity(intent);
            } else if (type == 6) {
                Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), PeriodActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), MultiSportActivity.class);
                startActivity(intent);
            }
        });
        layoutDataBinding.dayInfo.setOnClickListener(v -> {
            startActivity(new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), StepActivity.class));
        });
        // Turns off vertical scrolling of the list itself, together with setFocusable(false) on
        // the list above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity() == null ? WatchApplication.getmContext() : getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutDataBinding.dataList.setLayoutManager(layoutManager);
        layoutDataBinding.dataList.setAdapter(homeAdapter);
        // Attaches HomeTouchHelp's callback, which is built on the adapter, so the list handles
        // touch gestures on its items.
        HomeTouchHelp homeTouchHelp = new HomeTouchHelp(homeAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(homeTouchHelp);
        itemTouchHelper.attachToRecyclerView(layoutDataBinding.dataList);
        // The connection indicator shows the global bind flag when the view is built.
        if (!AppCommon.isBindSuccess) {
            layoutDataBinding.connectState.setEnabled(false);
        } else {
            layoutDataBinding.connectState.setEnabled(true);
        }
        setBottomDeviceLayout();
        // Stores the dismissal so that setBottomDeviceLayout, updateConnectState and deleteDevice
        // keep the prompt hidden later.
        layoutDataBinding.delectLayout.setOnClickListener(v -> {
            layoutDataBinding.bindDevice.setVisibility(View.GONE);
            SharedUtils.cacheBoolean("hidden_home_device_layout", true, getActivity() == null ? WatchApplication.getmContext() : getActivity());
        });
        layoutDataBinding.bindDevice.setOnClickListener(v -> {
            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth. In that case this check
            // is skipped and the permission flow still runs.
            if (mAdapter != null && !mAdapter.isEnabled()) {
                showToast(getString(R.string.BluetoothNotOn));
                return;
            }
            // requestEachCombined emits one Permission for all three, granted only when every one
            // of them is granted.
            rxPermissions.requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA).
                    subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Throwable {
                            if (permission.granted) {
                                LocationManager locationManager = (LocationManager)
                                        (getActivity() == null ? WatchApplication.getmContext() : getActivity()).
                                                getSystemService(Context.LOCATION_SERVICE);
                                // Scanning opens only when the GPS provider is enabled. If the
                                // LocationManager is null, nothing happens at all.
                                if (locationManager != null) {
                                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        startActivity(new Intent(getActivity() == null ? WatchApplication.getmContext() : getActivity(), ScanDeviceActivity.class));
                                    } else {
                                        showToast(getString(R.string.Turn_position));
                                    }
                                }
                            } else {
                                showToast(getString(R.string.Please_turn_on_location_permission));
                            }
                        }
                    });

        });
        // Only pull-down refresh is enabled; load-more is turned off.
        layoutDataBinding.refreshLayout.setEnableAutoLoadMore(false);
        layoutDataBinding.refreshLayout.setEnableLoadMore(false);
        layoutDataBinding.refreshLayout.setEnableRefresh(true);
        layoutDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Bound non-E03 watches sync sport data and then the clock in the phone's
                // 12/24-hour format. E03 watches use syncE03Data instead.
                if (AppCommon.isBindSuccess) {
                    if (!new BlueToothInfoUtils().isE03Watch(UIDataProvider.getUserInfo().uDeviceName)) {
                        homeFragmentModel.syncSportData();
                        homeFragmentModel.syncTime(DateFormat.is24HourFormat(getActivity() == null ? WatchApplication.getmContext() : getActivity()));
                    } else {
                        Log.e(TAG, "同步E03数据");
                        homeFragmentModel.syncE03Data(UIDataProvider.getUserId());
                    }
                } else {
                    showToast(getString(R.string.DisconnectedAgain));
                    // No sync starts and no -3 timeout is queued, so the spinner has to be ended
                    // here.
                    layoutDataBinding.refreshLayout.finishRefresh();
                }
            }
        });
        // Loads the stored data into the cards first, then triggers a device sync if one is bound.
        refresh2Ui();
        autoRefresh();
    }

    /**
     * Waits on a background thread until the refresh layout has been laid out, then starts a
     * refresh on the main thread as if the user had pulled down.
     */
    public void autoRefresh() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Checks every 200 ms, and keeps checking for as long as the height stays 0 or
                // less.
                while (layoutDataBinding.refreshLayout.getHeight() <= 0) {
                    SystemClock.sleep(200);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Only a bound device is synced, so an unbound user gets no spinner at startup.
                if (AppCommon.isBindSuccess) {
                    layoutDataBinding.refreshLayout.autoRefresh();
                }
            }
        }.execute();
    }

    /**
     * Builds homeDataList from scratch with cards of types 1 to 6. It applies the stored order,
     * sorts the cards, and then drops the ones this user or watch does not show.
     */
    private void initItemSort() {
        homeDataList = new ArrayList<>();
        // Default orders match the types: type 1 gets order 1, through to type 6 with order 6.
        for (int i = 0; i < 6; i++) {
            HomeData homeData = new HomeData();
            homeData.setType(i + 1);
            homeData.setOrder(i + 1);
            homeDataList.add(homeData);
        }
        // Each stored "*_order" string overrides its card's default order. Empty or non-numeric
        // values keep the default.
        JSONObject listObj = getListOrder();
        if (listObj != null) {
            Log.e(TAG, "排序字符串:" + listObj.toJSONString());
            String heart_rate_order = listObj.getString("heart_rate_order");
            String sleep_order = listObj.getString("sleep_order");
            String blood_oxygen_order = listObj.getString("blood_oxygen_order");
            String weight_order = listObj.getString("weight_order");
            String stress_order = listObj.getString("stress_order");
            String period_order = listObj.getString("period_order");
            for (int i = 0; i < homeDataList.size(); i++) {
                HomeData homeData = homeDataList.get(i);
                int type = homeData.getType();
                if (type == 1) {
                    if (!TextUtils.isEmpty(heart_rate_order)) {
                        try {
                            homeData.setOrder(Integer.parseInt(heart_rate_order));
                        } catch (Exception e) {
                        }
                    }
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(sleep_order)) {
                        try {
                            homeData.setOrder(Integer.parseInt(sleep_order));
                        } catch (Exception e) {
                        }
                    }
                } else if (type == 3) {
                    if (!TextUtils.isEmpty(blood_oxygen_order)) {
                        try {
                            homeData.setOrder(Integer.parseInt(blood_oxygen_order));
                        } catch (Exception e) {
                        }
                    }
                } else if (type == 4) {
                    if (!TextUtils.isEmpty(weight_order)) {
                        try {
                            homeData.setOrder(Integer.parseInt(weight_order));
                        } catch (Exception e) {
                        }
                    }
                } else if (type == 5) {
                    if (!TextUtils.isEmpty(stress_order)) {
                        try {
                            homeData.setOrder(Integer.parseInt(stress_order));
                        } catch (Exception e) {
                        }
                    }
                } else if (type == 6) {
                    if (!TextUtils.isEmpty(period_order)) {
                        try {
                            homeData.setOrder(Integer.parseInt(period_order));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        // Sorting comes before the removals, and removing an item leaves the others in the same
        // relative order.
        Collections.sort(homeDataList);
        // A stored sex of 1 removes the period card; any other value keeps it.
        int sex = SharedUtils.getInteger("sex", getActivity() == null ? WatchApplication.getmContext() : getActivity());
        if (sex == 1) {
            //男的，去掉生理周期模块
            int removePosition = -1;
            for (int i = 0; i < homeDataList.size(); i++) {
                HomeData homeData = homeDataList.get(i);
                if (homeData.getType() == 6) {
                    removePosition = i;
                    break;
                }
            }
            if (removePosition > -1) {
                homeDataList.remove(removePosition);
            }
        } else {
            //女性有生理周期模块
            Log.e(TAG, "为女性");
        }
        // For an E03 watch the pressure card is removed. refresh2Ui applies the same rule again on
        // every reload.
        if (new BlueToothInfoUtils().isE03Watch(UIDataProvider.getUserInfo().uDeviceName)) {
            //去掉压力模块
            int removePosition = -1;
            for (int i = 0; i < homeDataList.size(); i++) {
                HomeData homeData = homeDataList.get(i);
                if (homeData.getType() == 5) {
                    removePosition = i;
                    break;
                }
            }
            if (removePosition > -1) {
                homeDataList.remove(removePosition);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the flag again whenever the fragment becomes visible.
        isDestroyView = false;
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
    }

    /**
     * Loads a drawable and sets its bounds from dp to pixels, for example 12 by 18 dp, so it can
     * be passed to setCompoundDrawables.
     */
    private Drawable getFitDrawable(int res, int x, int y) {
        Drawable drawable = (getActivity() == null ? WatchApplication.getmContext() : getActivity()).getDrawable(res);
        drawable.setBounds(0, 0,
                (int) SizeTransform.dp2px(x, getActivity() == null ? WatchApplication.getmContext() : getActivity()),
                (int) SizeTransform.dp2px(y, getActivity() == null ? WatchApplication.getmContext() : getActivity()));
        return drawable;
    }

    private int getStatusHigh() {
        int result = 0;
        // Looks up the platform's "status_bar_height" dimension by name. A lookup that fails
        // returns 0, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Parses the card order saved under "home_list_order". It returns null when nothing is saved,
     * and callers then keep their default orders.
     */
    private JSONObject getListOrder() {
        String listJOStr = SharedUtils.getString("home_list_order",
                getActivity() == null ? WatchApplication.getmContext() : getActivity());
        if (!TextUtils.isEmpty(listJOStr)) {
            return JSONObject.parseObject(listJOStr);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter before releasing it. Nulling mHandler makes the mHandler != null
        // checks in the observers skip sending later.
        layoutDataBinding.dataList.setLayoutManager(null);
        layoutDataBinding.dataList.setAdapter(null);
        if (homeAdapter != null) {
            homeAdapter.destroyAdapter();
            homeAdapter = null;
        }
        homeDataList = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        rxPermissions = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Marks the view as gone and removes any queued timeout or reload before the view is
        // destroyed.
        homeFragmentModel = null;
        isDestroyView = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        Log.e(TAG, "销毁广播");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * When shown again, readDataComplete queues a -5 reload. The connect indicator and bind prompt
     * are then set again from the bind flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.e(TAG, "显示首页");
            readDataComplete();
            if (AppCommon.isBindSuccess) {
                layoutDataBinding.connectState.setEnabled(true);
                layoutDataBinding.bindDevice.setVisibility(View.GONE);
            } else {
                layoutDataBinding.connectState.setEnabled(false);
                setBottomDeviceLayout();
            }
        }
    }

    /**
     * The bind prompt is visible only when no device address is stored and the user has not
     * dismissed it.
     */
    private void setBottomDeviceLayout() {
        if (TextUtils.isEmpty(UIDataProvider.getUserInfo().uDeviceAddress)) {
            boolean isHiddenHomeDeviceLayout = SharedUtils.getBoolean("hidden_home_device_layout",
                    getActivity() == null ? WatchApplication.getmContext() : getActivity());
            if (!isHiddenHomeDeviceLayout) {
                layoutDataBinding.bindDevice.setVisibility(View.VISIBLE);
            } else {
                layoutDataBinding.bindDevice.setVisibility(View.GONE);
            }
        } else {
            layoutDataBinding.bindDevice.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads ring goals and every card's data from the model. Cards for pressure and period are
     * added or removed here to match the current watch and sex. Results reach the cards through
     * the observers registered in initView.
     */
    public void refresh2Ui() {
        Log.e(TAG, "刷新首页数据");
        if (isDestroyView) {
            return;
        }
        waitingDialog.show();
        // Only positive stored goals are applied; otherwise the ring keeps its current goal.
        if (SharedUtils.getInteger("goal_calorie",
                getActivity() == null ? WatchApplication.getmContext() : getActivity()) > 0) {
            layoutDataBinding.ringView.setGoalCalorie(SharedUtils.getInteger("goal_calorie",
                    getActivity() == null ? WatchApplication.getmContext() : getActivity()));
        }
        if (SharedUtils.getInteger("goal_steps",
                getActivity() == null ? WatchApplication.getmContext() : getActivity()) > 0) {
            layoutDataBinding.ringView.setGoalStep(SharedUtils.getInteger("goal_steps",
                    getActivity() == null ? WatchApplication.getmContext() : getActivity()));
        }
        if (SharedUtils.getInteger("goal_distance",
                getActivity() == null ? WatchApplication.getmContext() : getActivity()) > 0) {
            layoutDataBinding.ringView.setGoalDistance(SharedUtils.getInteger("goal_distance",
                    getActivity() == null ? WatchApplication.getmContext() : getActivity()));
        }
        if (SharedUtils.getInteger("goal_sport_time",
                getActivity() == null ? WatchApplication.getmContext() : getActivity()) > 0) {
            layoutDataBinding.ringView.setGoalTime(SharedUtils.getInteger("goal_sport_time",
                    getActivity() == null ? WatchApplication.getmContext() : getActivity()));
        }
        // These requests return nothing directly; each result arrives through its observer.
        homeFragmentModel.getTodayData(UIDataProvider.getUserId());
        homeFragmentModel.getRateData(UIDataProvider.getUserId());
        homeFragmentModel.getSleepData(UIDataProvider.getUserId(), null);
        homeFragmentModel.getBloodData(UIDataProvider.getUserId());
        homeFragmentModel.getWeightData(UIDataProvider.getUserId());
        if (!new BlueToothInfoUtils().isE03Watch(UIDataProvider.getUserInfo().uDeviceName)) {
            //不是03手表
            int position = -1;
            //压力
            for (int i = 0; i < homeDataList.size(); i++) {
                HomeData homeData = homeDataList.get(i);
                if (homeData.getType() == 5) {
                    position = i;
                    break;
                }
            }
            // A re-added pressure card gets order equal to the current list size. The next
            // observer sort puts it in place.
            if (position < 0) {
                HomeData homeData = new HomeData();
                homeData.setType(5);
                homeData.setOrder(homeDataList.size());
                homeDataList.add(homeData);
            }
            homeFragmentModel.getBloodPressure(UIDataProvider.getUserId());
        } else {
            //是03手表，去掉压力模块
            int stressPosition = -1;
            for (int i = 0; i < homeDataList.size(); i++) {
                HomeData homeData = homeDataList.get(i);
                if (homeData.getType() == 5) {
                    stressPosition = i;
                    break;
                }
            }
            // E03 watches never show the pressure card, and no pressure data is requested for
            // them.
            if (stressPosition > -1) {
                homeDataList.remove(stressPosition);
            }
        }
        int sex = SharedUtils.getInteger("sex", getActivity() == null ? WatchApplication.getmContext() : getActivity());
        // Follows the same sex rule as initItemSort. The female branch also re-adds the period
        // card when it is missing and requests period data from the user's stored period setting.
        if (sex == 1) {
            //男的，去掉生理周期模块
            int removePosition = -1;
            for (int i = 0; i < homeDataList.size(); i++) {
                HomeData homeData = homeDataList.get(i);
                if (homeData.getType() == 6) {
                    removePosition = i;
                    break;
                }
            }
            if (removePosition > -1) {
                homeDataList.remove(removePosition);
            }
        } else {
            //女性有生理周期模块
            int barometerPosition = -1;
            for (int i = 0; i < homeDataList.size(); i++) {
                HomeData homeData = homeDataList.get(i);
                if (homeData.getType() == 6) {
                    barometerPosition = i;
                    break;
                }
            }
            if (barometerPosition < 0) {
                HomeData homeData = new HomeData();
                homeData.setType(6);
                homeData.setOrder(homeDataList.size());
                homeDataList.add(homeData);
            }
            homeFragmentModel.getMensesData(UIDataProvider.getUserInfo().uPeriod);
        }
        // Multi-sport data is always requested; the card appears only once a non-empty list
        // arrives.
        homeFragmentModel.getMultiSportData(UIDataProvider.getUserId());
        waitingDialog.dismiss();
    }

    /**
     * Ends any refresh and updates the connection indicator. When disconnected, it applies the
     * same bind-prompt rule as setBottomDeviceLayout.
     */
    public void updateConnectState(boolean mConnected) {
        if (isDestroyView) {
            return;
        }
        layoutDataBinding.refreshLayout.finishRefresh();
        if (mConnected) {
            layoutDataBinding.refreshLayout.finishRefresh();
            layoutDataBinding.connectState.setEnabled(true);
            if (layoutDataBinding.bindDevice.getVisibility() == View.VISIBLE) {
                layoutDataBinding.bindDevice.setVisibility(View.GONE);
            }
        } else {
            layoutDataBinding.refreshLayout.finishRefresh();
            layoutDataBinding.connectState.setEnabled(false);
            if (TextUtils.isEmpty(UIDataProvider.getUserInfo().uDeviceAddress)) {
                boolean isHiddenHomeDeviceLayout = SharedUtils.getBoolean("hidden_home_device_layout",
                        getActivity() == null ? WatchApplication.getmContext() : getActivity());
                if (!isHiddenHomeDeviceLayout) {
                    layoutDataBinding.bindDevice.setVisibility(View.VISIBLE);
                } else {
                    layoutDataBinding.bindDevice.setVisibility(View.GONE);
                }
            } else {
                layoutDataBinding.bindDevice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Disables the indicator and shows the bind prompt unless the user dismissed it. Unlike
     * setBottomDeviceLayout, it does not check for a stored device address.
     */
    public void deleteDevice() {
        layoutDataBinding.connectState.setEnabled(false);
        boolean isHiddenHomeDeviceLayout = SharedUtils.getBoolean("hidden_home_device_layout",
                getActivity() == null ? WatchApplication.getmContext() : getActivity());
        if (!isHiddenHomeDeviceLayout) {
            layoutDataBinding.bindDevice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the indicator and prompt and ends the spinner, then queues -5 so the handler reloads
     * the cards.
     */
    public void readDataComplete() {
        if (isDestroyView) {
            return;
        }
        if (AppCommon.isBindSuccess) {
            layoutDataBinding.connectState.setEnabled(true);
            layoutDataBinding.bindDevice.setVisibility(View.GONE);
        } else {
            layoutDataBinding.connectState.setEnabled(false);
            setBottomDeviceLayout();
        }
        layoutDataBinding.refreshLayout.finishRefresh();
        if (mHandler != null) {
            mHandler.sendEmptyMessage(-5);
        }
    }

    /**
     * Only disables the connection indicator.
     */
    public void stopService() {
        layoutDataBinding.connectState.setEnabled(false);
    }
}
