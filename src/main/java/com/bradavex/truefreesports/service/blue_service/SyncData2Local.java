/*
 * Control runs from run, which checks the cached credentials and posts one config request, to the
 * listener callbacks, which parse the reply and pass its data to saveGoals to update the matching
 * Person. The early exit, parse failure and network failure all still send the completion
 * broadcast, so a waiting listener is told on each path.
 */
package com.bradavex.truefreesports.service.blue_service;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.SendBackBroad;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.ConfigInfo;
import com.veldenix.request_api.GetConfigRequest;

/**
 * Brings the account's goals kept on the server into the local account: reads the user config
 * (steps, calories, distance, sleep, sport time, weight) and stores each target the server has
 * (a target of 0 is absent) in the stored Person. A tourist, or no stored user or token, has
 * nothing to sync. The end is always broadcast, which lets WatchService drop this thread.
 */
public class SyncData2Local extends Thread {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void run() {
        super.run();
        // Declared final because the anonymous listener below captures it and passes it to
        // saveGoals.
        final String userId = BackSharedUtils.getCacheString("back_user_id");
        String token = BackSharedUtils.getCacheString("back_token");
        // The isInterrupted check lets a thread interrupted before this point skip the request,
        // while still sending the broadcast.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token) || userId.contains("tourist_id") || isInterrupted()) {
            SendBackBroad.sendDateSyncCompleteBroad();
            return;
        }
        GetConfigRequest getConfigRequest = new GetConfigRequest();
        getConfigRequest.setSATOKEN(token);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag(TAG)
                .api(getConfigRequest)
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        try {
                            ConfigInfo configInfo = JSONObject.parseObject(result, ConfigInfo.class);
                            // The reply counts as a success only when parseHttpStatus maps its
                            // status to 0 and data is present, since saveGoals reads every target
                            // from that data.
                            if (configInfo != null && configInfo.getData() != null
                                    && HttpStatusParse.getInstance().parseHttpStatus(configInfo.getStatus()) == 0) {
                                saveGoals(userId, configInfo.getData());
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "同步账号信息解析失败:" + e.getMessage());
                        }
                        SendBackBroad.sendDateSyncCompleteBroad();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Log.e(TAG, "同步账号信息失败:" + e.getMessage());
                        SendBackBroad.sendDateSyncCompleteBroad();
                    }
                });
    }

    private void saveGoals(String userId, ConfigInfo.ConfigData config) {
        // With no local account for this id, nothing is written and the server goals are dropped.
        Person person = GreenDaoManager.getInstance().queryAccount(userId);
        if (person == null) {
            return;
        }
        // Each target replaces the local value only when positive: a server targetStep of 0 keeps
        // a local 8000, while a targetCalorie of 300 overwrites the local value.
        if (config.getTargetStep() > 0) {
            person.uGoalSteps = config.getTargetStep();
        }
        if (config.getTargetCalorie() > 0) {
            person.uGoalCalories = config.getTargetCalorie();
        }
        if (config.getTargetDistance() > 0) {
            person.uGoalDistance = config.getTargetDistance();
        }
        if (config.getTargetSleepDuration() > 0) {
            person.uGoalSleepTime = config.getTargetSleepDuration();
        }
        if (config.getTargetSportDuration() > 0) {
            person.uGoalSportTime = config.getTargetSportDuration();
        }
        if (config.getTargetWeight() > 0) {
            person.uGoalWeight = config.getTargetWeight();
        }
        // The whole Person is written back, so unchanged goals are saved as they were.
        GreenDaoManager.getInstance().editOrAddAccountInfo(person);
    }
}
