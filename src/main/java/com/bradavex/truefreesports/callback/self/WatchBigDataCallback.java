/*
 * Receives each batch of health and activity records the watch uploads, writes the raw data to a
 * log file, stores it for the logged-in account and acknowledges the batch to the watch. Most
 * handlers follow the same order: log the raw list through LogData2File, read the cached
 * "back_user_id", look up that Person through GreenDaoManager, hand the list with the account's
 * device code and serial number to a matching Save* class, then, for watches that are not E03,
 * call responseBigData with a per-type request id and the batch's commonFlag. An empty user id or
 * a missing account stops the handler, so nothing is stored and no acknowledgement is sent. Motion
 * heart-rate records are also turned into heart records and passed through getHeartData. A failed
 * exchange reported to mutualFail restarts sync through repeatSyncRequest.
 */
package com.bradavex.truefreesports.callback.self;

import android.text.TextUtils;
import android.util.Log;

import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.listener.EABleSportDataCallback;
import com.common.lib.model.EABleBloodOxygen;
import com.common.lib.model.EABleGpsData;
import com.common.lib.model.EABleHabitRecord;
import com.common.lib.model.EABleHeartData;
import com.common.lib.model.EABleMotionHeart;
import com.common.lib.model.EABleMultiData;
import com.common.lib.model.EABleRestingRateData;
import com.common.lib.model.EABleSleepData;
import com.common.lib.model.EABleSleepScore;
import com.common.lib.model.EABleSportData;
import com.common.lib.model.EABleStepData;
import com.common.lib.model.EABleStepPaceData;
import com.common.lib.model.EABleStressData;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.FitDataAccess;
import com.common.lib.utils.LogData2File;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.model.EABleDataRespond;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleUpload;
import com.bradavex.taihe_bluetooth.model.enumeration.DataRespondCommonFlag;
import com.bradavex.truefreesports.db.SaveDailyData;
import com.bradavex.truefreesports.db.SaveFreqData;
import com.bradavex.truefreesports.db.SaveGpsData;
import com.bradavex.truefreesports.db.SaveHeartData;
import com.bradavex.truefreesports.db.SavePaceData;
import com.bradavex.truefreesports.db.SaveRestingHeart;
import com.bradavex.truefreesports.db.SaveSpo2Data;
import com.bradavex.truefreesports.db.SaveStressData;
import com.bradavex.truefreesports.db.SaveTempMotionHr;
import com.bradavex.truefreesports.db.SaveTempMulti;
import com.bradavex.truefreesports.db.SaveTempSleep;
import com.bradavex.truefreesports.db.SaveTempSleepScore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class WatchBigDataCallback implements EABleSportDataCallback {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Nothing happens on send success; all work is done in the data handlers.
     */
    @Override
    public void sendSuccess() {

    }

    @Override
    public void getSportData(List<EABleSportData> list, int commonFlag) {
        Log.e(TAG, "收到日常");
        // The raw list is logged before the user check, so it reaches the log file even when
        // nothing is stored.
        LogData2File.getInstance().saveOriginalDailyData(list);

        // Step data also goes to FitDataAccess before the user check, so it is passed on even
        // without a logged-in account.
        FitDataAccess.getInstance().accessStepData(list);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The cached id selects the account whose device code and serial number are stored with
        // the records.
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);

        if (userModel != null) {
            SaveDailyData saveDailyData = new SaveDailyData(list, uid, userModel.uDeviceCode,userModel.uSnNo);
            saveDailyData.saveData();

            //回复自研手表
            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            // E03 watches get no acknowledgement here; only other devices are answered.
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                Log.e(TAG, "回复自研手表");
                // The watch's commonFlag is passed through unchanged and converted by
                // getCommonFlag inside responseBigData.
                responseBigData(3001, commonFlag);
            }
        }
    }

    @Override
    public void getSleepData(List<EABleSleepData> list, int commonFlag) {
        Log.e(TAG, "收到睡眠");
        LogData2File.getInstance().saveOriginalSleepData(list);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SaveTempSleep saveTempSleep = new SaveTempSleep(list, uid, userModel.uDeviceCode,userModel.uSnNo);
            // Sleep records are stored through SaveTempSleep, using the same account and device
            // fields as the daily data.
            saveTempSleep.saveTempSleep();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3002, commonFlag);
            }
        }
    }

    @Override
    public void getHeartData(List<EABleHeartData> eaBleHeartDataList, int commonFlag) {
        Log.e(TAG, "收到心率");
        LogData2File.getInstance().saveOriginalHeartData(eaBleHeartDataList);

        // This also runs for the heart records built in getMotionHeart, so motion heart-rate
        // values reach FitDataAccess as well.
        FitDataAccess.getInstance().accessHeartData(eaBleHeartDataList);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SaveHeartData saveHeartData = new SaveHeartData(eaBleHeartDataList, uid, userModel.uDeviceCode,userModel.uSnNo);
            saveHeartData.saveData();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            // Every other flag value, such as 0, 1 or 2, still produces the 3003 acknowledgement
            // for non-E03 watches.
            if (!infoUtils.isE03Watch(userModel.uDeviceName) && commonFlag != -100) {
                //-100 表示由运动心率转来的数据,不回复
                responseBigData(3003, commonFlag);
            }
        }
    }

    @Override
    public void getGpsData(List<EABleGpsData> eaBleGpsData, int commonFlag) {
        Log.e(TAG, "收到GPS");
        LogData2File.getInstance().saveOriginalGpsData(eaBleGpsData);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SaveGpsData saveGpsData = new SaveGpsData(eaBleGpsData, uid, userModel.uDeviceCode,userModel.uSnNo);
            // GPS records are stored with the same account and device fields as the other types.
            saveGpsData.saveData();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3004, commonFlag);
            }
        }
    }

    @Override
    public void getMultiData(List<EABleMultiData> eaBleMultiData, int commonFlag) {
        Log.e(TAG, "收到多运动");
        LogData2File.getInstance().saveOriginalMultiData(eaBleMultiData);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);

        if (userModel != null) {
            //判断设备是否支持GPS
            boolean hasGps = false;
            if (!TextUtils.isEmpty(userModel.feature_info)) {
                try {
                    Gson gson = new Gson();
                    // feature_info is parsed as JSON into EABleFeatures; a gps_setting of 1 marks
                    // GPS support, and a parse error is swallowed and leaves hasGps false.
                    EABleFeatures bleFeatures = gson.fromJson(userModel.feature_info, new TypeToken<EABleFeatures>() {
                    }.getType());
                    if (bleFeatures != null && bleFeatures.getGps_setting() == 1) {
                        hasGps = true;
                    }
                } catch (Exception e) {
                }
            }

            // The name check ignores case and overrides the feature result, so these devices count
            // as GPS-capable even when feature_info is empty or unreadable.
            if (!TextUtils.isEmpty(userModel.uDeviceName) && (userModel.uDeviceName.equalsIgnoreCase("APEX M02")
                    || userModel.uDeviceName.equalsIgnoreCase("3PLUS M51") || userModel.uDeviceName.equalsIgnoreCase("APEX M51"))) {  //这几个设备按支持GPS处理
                hasGps = true;
            }

            // The GPS decision travels with the multi-sport list to SaveTempMulti.
            SaveTempMulti saveTempMulti = new SaveTempMulti(eaBleMultiData, uid, hasGps, userModel.uDeviceCode,userModel.uSnNo);
            saveTempMulti.saveTempMulti();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3005, commonFlag);
            }
        }
    }

    @Override
    public void getOxygenData(List<EABleBloodOxygen> eaBleBloodOxygen, int commonFlag) {
        Log.e(TAG, "收到血氧");
        LogData2File.getInstance().saveOriginalSpo2Data(eaBleBloodOxygen);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SaveSpo2Data saveSpo2Data = new SaveSpo2Data(eaBleBloodOxygen, uid, userModel.uDeviceCode,userModel.uSnNo);
            // Blood-oxygen records are stored through SaveSpo2Data and then acknowledged with
            // their own id.
            saveSpo2Data.saveData();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3006, commonFlag);
            }
        }
    }

    @Override
    public void getPressureData(List<EABleStressData> eaBleStressData, int commonFlag) {
        Log.e(TAG, "收到压力");
        LogData2File.getInstance().saveOriginalStressData(eaBleStressData);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SaveStressData saveStressData = new SaveStressData(eaBleStressData, uid, userModel.uDeviceCode,userModel.uSnNo);
            // Stress records are stored through SaveStressData and then acknowledged.
            saveStressData.saveData();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3007, commonFlag);
            }
        }
    }

    @Override
    public void getStepFreqData(List<EABleStepData> stepData, int commonFlag) {
        Log.e(TAG, "收到步频");
        LogData2File.getInstance().saveOriginalStepFreqData(stepData);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SaveFreqData saveFreqData = new SaveFreqData(stepData, uid, userModel.uDeviceCode,userModel.uSnNo);
            // Step-frequency records are stored through SaveFreqData and then acknowledged.
            saveFreqData.saveData();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3008, commonFlag);
            }
        }
    }

    @Override
    public void getPaceData(List<EABleStepPaceData> eaBleStepPaceData, int commonFlag) {
        Log.e(TAG, "收到配速");
        LogData2File.getInstance().saveOriginalPaceData(eaBleStepPaceData);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SavePaceData savePaceData = new SavePaceData(eaBleStepPaceData, uid, userModel.uDeviceCode,userModel.uSnNo);
            // Pace records are stored through SavePaceData and then acknowledged.
            savePaceData.saveData();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3009, commonFlag);
            }
        }
    }

    @Override
    public void getRestingData(List<EABleRestingRateData> restingHeartDatas, int commonFlag) {
        Log.e(TAG, "收到静息心率");
        LogData2File.getInstance().saveOriginalRestingHeartData(restingHeartDatas);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SaveRestingHeart saveRestingHeart = new SaveRestingHeart(restingHeartDatas, uid, userModel.uDeviceCode,userModel.uSnNo);
            // Resting heart-rate records are stored through SaveRestingHeart and then
            // acknowledged.
            saveRestingHeart.saveData();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3010, commonFlag);
            }
        }
    }

    @Override
    public void getHabitData(List<EABleHabitRecord> list, int commonFlag) {
        Log.e(TAG, "收到习惯记录");
        // Habit records are neither logged nor stored; the handler only checks the account and
        // acknowledges the batch.
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3011, commonFlag);
            }
        }
    }

    @Override
    public void getSleepScore(List<EABleSleepScore> list, int commonFlag) {
        Log.e(TAG, "收到睡眠得分数据");
        LogData2File.getInstance().saveOriginalSleepScoreData(list);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            // Unlike most Save* classes, this one takes the device name first and the list last.
            SaveTempSleepScore saveTempSleepScore = new SaveTempSleepScore(userModel.uDeviceName, userModel.uDeviceCode,userModel.uSnNo, uid, list);
            saveTempSleepScore.saveTempSleepScore();

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3012, commonFlag);
            }
        }
    }

    @Override
    public void getMotionHeart(List<EABleMotionHeart> list, int commonFlag) {
        Log.e(TAG, "收到运动心率数据");
        LogData2File.getInstance().saveOriginalMotionHeartData(list);
        String uid = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Person userModel = GreenDaoManager.getInstance().queryAccount(uid);
        if (userModel != null) {
            SaveTempMotionHr saveTempMotionHr = new SaveTempMotionHr(list, userModel.uDeviceName, userModel.uDeviceCode,userModel.uSnNo, uid);
            saveTempMotionHr.saveTempMotionHr();

            // Each motion record's heart rate and timestamp become one EABleHeartData, so three
            // motion records give three heart entries.
            List<EABleHeartData> eaBleHeartDataList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                EABleHeartData eaBleHeartData = new EABleHeartData();
                eaBleHeartData.setHr_value(list.get(i).getHeartRate());
                eaBleHeartData.setTime_stamp(list.get(i).getStampTime());
                eaBleHeartDataList.add(eaBleHeartData);
            }
            // An empty batch skips the forwarding, so getHeartData is not called with nothing to
            // store.
            if (!eaBleHeartDataList.isEmpty()) {
                // Flag -100 lets getHeartData store and forward the values without its own 3003
                // acknowledgement; this batch is acknowledged once below with 3013.
                getHeartData(eaBleHeartDataList, -100);
            }

            BlueToothInfoUtils infoUtils = new BlueToothInfoUtils();
            if (!infoUtils.isE03Watch(userModel.uDeviceName)) {
                responseBigData(3013, commonFlag);
            }
        }
    }

    @Override
    public void mutualFail(int i, String s) {
        // The failure text is written to the log file before sync is requested again.
        String error = "运动数据回应失败:" + s + ",重新开始同步运动数据指令";
        LogData2File.getInstance().saveLogData(error);
        repeatSyncRequest();
    }

    /**
     * 回复失败重新请求同步运动数据
     */
    private void repeatSyncRequest() {
        // Asks the watch to send multi-sport data again by setting the multi-sport request field
        // to 5 and uploading it.
        EABleUpload eaBleUpload = new EABleUpload();
        eaBleUpload.setMulti_sports_data_req(5);
        EABleManager.getInstance().uploadData(eaBleUpload, new Channel8801Callback() {
            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int i, String s) {
                //失败再次发送
                repeatSyncRequest();
            }

            @Override
            public void responseData(Boolean result, int Flag) {
            }
        });
    }

    /**
     * 回复通知
     *
     * @param type       请求id：3001-日常；3002-睡眠；3003-心率；3004-GPS；3005-多运动；3006-血氧；3007-压力；3008-步频；3009-配速；3010-静息心率；3011-习惯；3012-睡眠得分；3013-运动心率
     * @param commonFlag 标志,0：初始开始；1：过程中；2：结束；其他：初始开始+结束
     */
    private void responseBigData(int type, int commonFlag) {
        // The acknowledgement carries the mapped phase flag and the request id of the data type it
        // answers.
        EABleDataRespond eaBleDataRespond = new EABleDataRespond();
        eaBleDataRespond.setE_common_flag(getCommonFlag(commonFlag));
        eaBleDataRespond.setRequest_id(type);

        // The checks on type only choose a log message; the object sent is the same for every
        // type.
        if (type == 3001) {
            Log.e(TAG, "回复日常");
        }
        if (type == 3002) {
            Log.e(TAG, "回复睡眠");
        }
        if (type == 3003) {
            Log.e(TAG, "回复心率");
        }
        if (type == 3004) {
            Log.e(TAG, "回复GPS");
        }
        if (type == 3005) {
            Log.e(TAG, "回复多运动");
        }
        if (type == 3006) {
            Log.e(TAG, "回复血氧");
        }
        if (type == 3007) {
            Log.e(TAG, "回复压力");
        }
        if (type == 3008) {
            Log.e(TAG, "回复步频");
        }
        if (type == 3009) {
            Log.e(TAG, "回复p配速");
        }
        if (type == 3010) {
            Log.e(TAG, "回复静息心率");
        }
        if (type == 3011) {
            Log.e(TAG, "回复习惯");
        }
        if (type == 3012) {
            Log.e(TAG, "回复睡眠得分");
        }
        if (type == 3013) {
            Log.e(TAG, "回复运动心率");
        }
        // While unbound, the acknowledgement is dropped after a log line and is not kept for
        // later.
        if (BackCommon.isBindSuccess) {
            EABleManager.getInstance().bigDataResponse(eaBleDataRespond);
        } else {
            Log.e(TAG, "蓝牙已断开");
        }
    }

    /**
     * Maps 0, 1 and 2 to their own phases; any other value, for example 5 or a negative number,
     * gives begin_end, and -100 never gets here because getHeartData skips the acknowledgement for
     * it.
     */
    private DataRespondCommonFlag getCommonFlag(int commonFlag) {
        if (commonFlag == 0) {
            return DataRespondCommonFlag.begin;
        }
        if (commonFlag == 1) {
            return DataRespondCommonFlag.proceed;
        }
        if (commonFlag == 2) {
            return DataRespondCommonFlag.end;
        }
        return DataRespondCommonFlag.begin_end;
    }
}
