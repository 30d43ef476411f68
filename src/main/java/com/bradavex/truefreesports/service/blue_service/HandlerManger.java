/*
 * Drives the phone side of a watch session. It connects either an EABleManager watch or an
 * E03Manager watch, runs the identity and binding handshake, and pushes time, language, units,
 * user data, goals, menstrual cycle, weather and AGPS data. Each step is reported to a shared
 * ServiceHandler as a Message code. Most methods issue one asynchronous request and act only in
 * its callback, so the order between steps is decided by whatever reacts to those codes. Account
 * data is read from and written back to the GreenDao Person row keyed by the cached back_user_id.
 * BackCommon.isBindSuccess gates the period and weather pushes, and getCurrentWeather caches the
 * merged weather under back_weather for packageDataAndSync to read back, pack and send.
 */
package com.bradavex.truefreesports.service.blue_service;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.common.lib.WatchApplication;
import com.common.lib.common.AppCommon;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.ChannelId;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.LogData2File;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SendBackBroad;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.callback.SwitchStateCallback;
import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.model.E03Period;
import com.e03.bluetooth.model.E03SwitchState;
import com.e03.bluetooth.model.E03WatchParam;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.api.DonDisturbCallback;
import com.bradavex.taihe_bluetooth.api.FeaturesCallback;
import com.bradavex.taihe_bluetooth.api.GoalCallback;
import com.bradavex.taihe_bluetooth.api.MacAddressCallback;
import com.bradavex.taihe_bluetooth.api.RemindCallback;
import com.bradavex.taihe_bluetooth.api.WatchInfoCallback;
import com.bradavex.taihe_bluetooth.model.EABleAncsSw;
import com.bradavex.taihe_bluetooth.model.EABleAncsSwOps;
import com.bradavex.taihe_bluetooth.model.EABleBinding;
import com.bradavex.taihe_bluetooth.model.EABleDaily;
import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.taihe_bluetooth.model.EABleDevUnit;
import com.bradavex.taihe_bluetooth.model.EABleDeviceLanguage;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleNotDisturb;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.taihe_bluetooth.model.EABlePeriod;
import com.bradavex.taihe_bluetooth.model.EABlePeriodData;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.EABleSyncTime;
import com.bradavex.taihe_bluetooth.model.EABleUpload;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.EABleWeather;
import com.bradavex.taihe_bluetooth.model.enumeration.BindingOps;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.HourSystem;
import com.bradavex.taihe_bluetooth.model.enumeration.LanguageType;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaStatus;
import com.bradavex.taihe_bluetooth.model.enumeration.PeriodType;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonHand;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonSex;
import com.bradavex.taihe_bluetooth.model.enumeration.SyncMode;
import com.bradavex.taihe_bluetooth.model.enumeration.TimeZone;
import com.bradavex.taihe_bluetooth.model.enumeration.UnitFormat;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.CaCheWeather;
import com.bradavex.truefreesports.been.CacheDailyWeather;
import com.bradavex.truefreesports.been.OtaData;
import com.bradavex.truefreesports.been.PeriodInfo;
import com.bradavex.truefreesports.been.Reminder;
import com.bradavex.truefreesports.been.TempCityInfo;
import com.bradavex.truefreesports.been.TempWeatherData;
import com.bradavex.truefreesports.callback.e03.E03DeviceOperationCallback;
import com.bradavex.truefreesports.callback.self.Watch8802Callback;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.utils.AgpsUpdateUtils;
import com.bradavex.truefreesports.utils.CreateE03Param;
import com.bradavex.truefreesports.utils.LocationUtils;
import com.bradavex.truefreesports.utils.SyncWeather;
import com.bradavex.truefreesports.utils.SystemRunningUtils;
import com.bradavex.truefreesports.utils.WeatherUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.CityCodeInfo;
import com.veldenix.been.CurrentWeatherTemp;
import com.veldenix.been.HuaFengCityCodeInfo;
import com.veldenix.been.HuaFengCurrentTemp;
import com.veldenix.been.HuaFengDailyTemp;
import com.veldenix.been.HuaFengDailyWeather;
import com.veldenix.been.HuaFengDay;
import com.veldenix.been.HuaFengLocalSource;
import com.veldenix.been.HuaFengNight;
import com.veldenix.been.HuaFengSun;
import com.veldenix.been.HuaFengWeather;
import com.veldenix.been.HuaFengWind;
import com.veldenix.been.WeatherInfo;
import com.veldenix.request_api.GetCityCodeRequest;
import com.veldenix.request_api.GetWeatherRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HandlerManger {

    /**
     * Only ever reset to null in this class (by destroyHandlerManger and queryCityName); the
     * weather methods build their own local SyncWeather instances for packing.
     */
    private SyncWeather syncWeather;
    private final String TAG;
    /**
     * Receives every progress and failure code posted by this class. destroyHandlerManger sets it
     * to null, which is why each callback checks it before posting; after that, late replies still
     * run but report nothing.
     */
    private ServiceHandler serviceHandler;

    /**
     * TAG comes from the runtime class, so a subclass would log under its own simple name.
     */
    public HandlerManger(ServiceHandler serviceHandler){
        TAG=this.getClass().getSimpleName();
        this.serviceHandler=serviceHandler;
    }

    /**
     * Tears the manager down: any SyncWeather held in the field is destroyed, and the handler
     * reference is dropped so that BLE, location and HTTP callbacks arriving afterwards skip their
     * reports. The final line records the teardown in the file log as well as logcat.
     */
    public void destroyHandlerManger(){
        Log.e(TAG,"serviceHandler销毁");
        if (syncWeather!=null){
            syncWeather.destroySyncWeather();
            syncWeather=null;
        }
        serviceHandler=null;
        LogData2File.getInstance().saveLogData("serviceHandler销毁");
    }

    /**
     * Deletes the AGPS files whose paths are stored comma-separated under the agps_file key. For
     * example "a.bin,b.bin" removes both if each exists as a regular file; directories and missing
     * paths are skipped, and the boolean result of delete is not checked.
     */
    public void deleteGpsData(){
        String agps_paths= BackSharedUtils.getCacheString("agps_file");
        if (!TextUtils.isEmpty(agps_paths)){
            String[] paths=agps_paths.split(",");
            if (paths!=null){
                for (int i = 0; i < paths.length; i++) {
                    File file=new File(paths[i]);
                    if (file.exists()&&file.isFile()){
                        file.delete();
                    }
                }
            }
        }
        // Outside the if, so the key is cleared even when it was empty or when some files could
        // not be removed.
        BackSharedUtils.clearPointData("agps_file");
    }

    /**
     * 开始自研蓝牙的连接
     */
    public void startConnectBluetooth(Context context, String bleAddress, String bleName, WatchConnectListener connectListener, Watch8802Callback watch8802Callback, WatchBigDataCallback bigDataCallback){
        try {
            Log.e(TAG,"开始连接自研蓝牙");
            // Any previous EABle link is closed first so that only one connection is in play when
            // connect2PointBle starts; connection progress then arrives through connectListener,
            // watch8802Callback and bigDataCallback rather than through this method.
            EABleManager.getInstance().closeEABleBluetoothConnect();
            EABleManager.getInstance().connect2PointBle(bleName,bleAddress,context,connectListener,watch8802Callback, bigDataCallback);
        } catch (Exception e) {
            // Only a synchronous throw from close or connect lands here. With a listener, the
            // failure is reported to it as code 34 with the exception text, and its owner handles
            // the rest; without one, this method performs the whole reset itself.
            Log.e(TAG,"连接失败:"+e.getMessage());
            if (connectListener!=null){
                connectListener.connectError(bleAddress,34,e.getMessage());
            }else{
                if (serviceHandler!=null){
                    // Removes every pending message and callback on the handler so that queued
                    // steps from the failed attempt cannot run after the reset below.
                    serviceHandler.removeCallbacksAndMessages(null);
                }
                // isBindSuccess is the shared flag that syncPeriod and packageDataAndSync check
                // before sending, so clearing it stops those pushes until a later binding sets it
                // true again.
                BackCommon.isBindSuccess=false;
                EABleManager.getInstance().closeEABleBluetoothConnect();
                if (serviceHandler!=null){
                    Message message=new Message();
                    message.what=ChannelId.UI_STATUS_ID;
                    message.arg1=-1;
                    // The UI status with arg1 -1 is queued at once, and a bare what -1 message
                    // follows 3000 ms later, both on a queue that was just emptied.
                    serviceHandler.sendMessage(message);
                    serviceHandler.sendEmptyMessageDelayed(-1,3000);
                }
                SendBackBroad.sendDeviceDisconnectBroad();
            }
        }
    }

    /**
     * 开始连接E03手表
     */
    public void startConnectE03Bluetooth(Context context, String bleAddress, String bleName, WatchConnectListener connectListener, E03DeviceOperationCallback deviceListener, WatchBigDataCallback bigDataCallback){
        try {
            // closeBlue drops any earlier E03 link before connect2PointBle, so the new attempt
            // starts from a closed state.
            E03Manager.getE03Manager().closeBlue();
            E03Manager.getE03Manager().connect2PointBle(bleName,bleAddress,connectListener,deviceListener,context, bigDataCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the EABle path there is no listener branch: any throw always performs the
            // full reset, and the delayed follow-up 3000 ms later is 58117 instead of -1.
            if (serviceHandler!=null){
                serviceHandler.removeCallbacksAndMessages(null);
            }
            BackCommon.isBindSuccess=false;
            E03Manager.getE03Manager().closeBlue();
            if (serviceHandler!=null){
                Message message=new Message();
                message.what=ChannelId.UI_STATUS_ID;
                message.arg1=-1;
                serviceHandler.sendMessage(message);
                serviceHandler.sendEmptyMessageDelayed(58117,3000);
            }
            SendBackBroad.sendDeviceDisconnectBroad();
        }
    }

    /**
     * Decides the binding state from the user ID stored on the watch. With no cached back_user_id
     * it posts 242 and stops before touching the watch. A watch ID that differs from the cached
     * one disconnects. An equal ID counts as already bound. An empty watch ID stores the info and
     * then starts binding: setBindStart when is_wait_for_binding is 1, bindWatch otherwise, both
     * with count 0 as the first attempt.
     */
    public void checkWatchInfo(EABleWatchInfo eaBleWatchInfo){
        String user_id=BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(user_id)||"".equalsIgnoreCase(user_id)){
            Log.e(TAG,"用户ID不存在");
            if (serviceHandler!=null){
                serviceHandler.sendEmptyMessage(242);
            }
            return;
        }
        if (!TextUtils.isEmpty(eaBleWatchInfo.getUserId())&&!"".equalsIgnoreCase(eaBleWatchInfo.getUserId())){
            //判断id是否一致
            if (!user_id.equalsIgnoreCase(eaBleWatchInfo.getUserId())){
                //不一致
                WatchApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        //不一致,断开连接
                        EABleManager.getInstance().closeEABleBluetoothConnect();
                        // Runs later on the application's main handler, after checkWatchInfo has
                        // returned. The link is closed before the UI is told status -1 and the ID
                        // mismatch is broadcast, so nothing reacting to those sees a live
                        // connection.
                        if (serviceHandler!=null){
                            Message message=new Message();
                            message.what= ChannelId.UI_STATUS_ID;
                            message.arg1=-1;
                            serviceHandler.sendMessage(message);
                        }
                        SendBackBroad.sendDeviceIdDifferentBroad();
                    }
                });
                Log.e(TAG,"id不一致,手表ID:"+eaBleWatchInfo.getUserId()+",用户ID:"+user_id);
            }else{
                //一致,保存信息
                Person userEntity=GreenDaoManager.getInstance().queryAccount(user_id);
                Log.e(TAG,"获取手表信息的时候查询数据库:"+JSONObject.toJSONString(userEntity));
                // The watch info JSON replaces watch_info on the existing Person, or on a fresh
                // row holding only uId when none exists, so later reads of watch_info find it in
                // either case.
                if (userEntity!=null){
                    userEntity.watch_info=JSONObject.toJSONString(eaBleWatchInfo);
                    GreenDaoManager.getInstance().editOrAddAccountInfo(userEntity);
                }else{
                    userEntity=new Person();
                    userEntity.uId=user_id;
                    userEntity.watch_info=JSONObject.toJSONString(eaBleWatchInfo);
                    GreenDaoManager.getInstance().editOrAddAccountInfo(userEntity);
                }
                // Set before the reports go out, so code reading isBindSuccess while handling
                // status 0 or the bind broadcast already finds it true. 243 is queued after the UI
                // status and is therefore handled after it.
                BackCommon.isBindSuccess=true;
                if (serviceHandler!=null){
                    Message message=new Message();
                    message.what= ChannelId.UI_STATUS_ID;
                    message.arg1=0;
                    serviceHandler.sendMessage(message);
                }
                SendBackBroad.sendBindSuccessBroad();
                Log.e(TAG,"开始同步时间");
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(243);
                }
            }
        }else{
            // Empty watch ID: the watch info is saved first, with the same create-if-missing rule
            // as the matching branch, and only then does pairing or binding begin.
            Person user_info=GreenDaoManager.getInstance().queryAccount(user_id);
            Log.e(TAG,"获取手表信息的时候查询数据库:"+JSONObject.toJSONString(user_info));
            if (user_info!=null){
                user_info.watch_info=JSONObject.toJSONString(eaBleWatchInfo);
                GreenDaoManager.getInstance().editOrAddAccountInfo(user_info);
            }else{
                user_info=new Person();
                user_info.uId=user_id;
                user_info.watch_info=JSONObject.toJSONString(eaBleWatchInfo);
                GreenDaoManager.getInstance().editOrAddAccountInfo(user_info);
            }
            //判断是否等待绑定
            if (eaBleWatchInfo.getIs_wait_for_binding()==1){
                Log.e(TAG,"开始配对");
                //手表处在等待绑定的状态
                setBindStart(user_id,0);
            }else{
                Log.e(TAG,"绑定");
                bindWatch(user_id,0);
            }
        }
    }

    /**
     * Queries the BK address only to log it. An empty address and a present one both fall through
     * to checkWatchInfo with the watch info passed in, so binding continues either way; only a
     * failed query stops the chain by posting 242.
     */
    public void NotifyModifyBK(EABleWatchInfo eaBleWatchInfo){
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.bk_address, new MacAddressCallback() {
            @Override
            public void macAddress(String macAddress) {
                if (TextUtils.isEmpty(macAddress)||"".equals(macAddress)){
                    Log.e(TAG,"mac地址为空");
                }else{
                    Log.e(TAG,"BK地址:"+macAddress);
                }
                checkWatchInfo(eaBleWatchInfo);
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int code, String errorMsg) {
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    /**
     * Reads the watch's feature flags during connection. The features JSON is saved to
     * feature_info only if a Person row already exists; no row is created here. When both
     * bt_one_key_connect and support_get_bt_mac are 1, message 214 carrying the watch info is
     * posted and checkWatchInfo is not called here; NotifyModifyBK is the method that takes that
     * same EABleWatchInfo and ends in checkWatchInfo. Otherwise checkWatchInfo runs directly. A
     * null features reply or a failed query posts 242.
     */
    public void getFunctionList(EABleWatchInfo eaBleWatchInfo){
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.features, new FeaturesCallback() {
            @Override
            public void featuresList(EABleFeatures features) {
                if (features!=null){
                    String user_id=BackSharedUtils.getCacheString("back_user_id");
                    if (!TextUtils.isEmpty(user_id)){
                        Person userEntity=GreenDaoManager.getInstance().queryAccount(user_id);
                        if (userEntity!=null){
                            userEntity.feature_info=JSONObject.toJSONString(features);
                            GreenDaoManager.getInstance().editOrAddAccountInfo(userEntity);
                        }
                    }
                    //判断是否进行BK连接
                    if (features.getBt_one_key_connect()==1&&features.getSupport_get_bt_mac()==1) {
                        //支持BK快速连接,获取BK地址
                        if (serviceHandler!=null){
                            Message message=new Message();
                            message.what=214;
                            message.obj=eaBleWatchInfo;
                            serviceHandler.sendMessage(message);
                        }
                        return;
                    }
                    checkWatchInfo(eaBleWatchInfo);
                }else{
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(242);
                    }
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int code, String errorMsg) {
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    /**
     * Refreshes feature_info outside the binding chain and sets up BK quick connect. It needs a
     * cached user ID and an existing Person row. With bt_one_key_connect 1, a watch reporting
     * support_get_bt_mac 0 gets the stored uDeviceAddress broadcast for BK connect, and any other
     * value posts 215. A null features reply does nothing; only a failed query posts 242.
     */
    public void getFunction(){
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.features, new FeaturesCallback() {
            @Override
            public void featuresList(EABleFeatures features) {
                if (features!=null){
                    String user_id=BackSharedUtils.getCacheString("back_user_id");
                    if (!TextUtils.isEmpty(user_id)){
                        Person userEntity=GreenDaoManager.getInstance().queryAccount(user_id);
                        if (userEntity!=null){
                            userEntity.feature_info=JSONObject.toJSONString(features);
                            GreenDaoManager.getInstance().editOrAddAccountInfo(userEntity);
                            //判断是否支持快速连接
                            if (features.getBt_one_key_connect()==1){
                                //支持快速连接
                                if (features.getSupport_get_bt_mac()==0){
                                    //不支持获取手表BK地址,用BackApp自己查询地址通知手表
                                    String account_name=userEntity.uDeviceAddress;
                                    SendBackBroad.notifyBKConnect(account_name);
                                }else{
                                    //支持,通知手表发送
                                    if (serviceHandler!=null){
                                        serviceHandler.sendEmptyMessage(215);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int code, String errorMsg) {
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    /**
     * Unlike NotifyModifyBK, an empty address ends here silently with no message, and only a
     * non-empty address is broadcast for BK connect. A failed query logs the code and posts 242.
     */
    public void getBKAddress(){
        Log.e(TAG,"开始获取mac地址");
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.bk_address, new MacAddressCallback() {
            @Override
            public void macAddress(String macAddress) {
                if (TextUtils.isEmpty(macAddress)||"".equals(macAddress)){
                    Log.e(TAG,"mac地址为空");
                    return;
                }
                Log.e(TAG,"获取到的mac地址:"+macAddress+",开始通知设备进行BK连接");
                SendBackBroad.notifyBKConnect(macAddress);
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int code, String errorMsg) {
                Log.e(TAG,"获取mac地址失败:"+code);
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    /**
     * 同步大数据
     */
    public synchronized void syncBigData(){
        Log.e(TAG,"同步大数据");
        EABleUpload eaBleUpload=new EABleUpload();
        eaBleUpload.setMulti_sports_data_req(5);
        // The upload request is fire-and-forget: all three callbacks are empty, so neither success
        // nor failure reaches the handler from here.
        EABleManager.getInstance().uploadData(eaBleUpload, new Channel8801Callback() {

            @Override
            public void responseData(Boolean success, int what) {

            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) { }
        });
    }

    /**
     * Finishes binding by sending BindingOps.end with the user ID. A true reply marks the session
     * bound, queues UI status 0 and then 243, and broadcasts success. A false reply does nothing
     * at all. A transport failure posts 242 with arg1 set to the failure code, arg2 to the
     * caller's count and obj to "BindWatch", which tells it apart from the "BindStart" failure in
     * setBindStart. An empty userId skips the watch and posts a bare 242.
     */
    public void bindWatch(String userId,int count){
        if (!TextUtils.isEmpty(userId)){
            EABleBinding eaBleBinding=new EABleBinding();
            eaBleBinding.setUser_id(userId);
            eaBleBinding.setE_ops(BindingOps.end);
            EABleManager.getInstance().setOpsBinding(eaBleBinding, new Channel8801Callback() {
                @Override
                public void responseData(Boolean success, int errorCode) {
                    Log.e(TAG,"绑定结果:"+success);
                    if (success){
                        BackCommon.isBindSuccess=true;
                        //绑定成功
                        if (serviceHandler!=null){
                            Message message=new Message();
                            message.what=ChannelId.UI_STATUS_ID;
                            message.arg1=0;
                            serviceHandler.sendMessage(message);
                            // Same queue as the UI status above, so status 0 is handled before
                            // 243.
                            serviceHandler.sendEmptyMessage(243);
                        }
                        SendBackBroad.sendBindSuccessBroad();
                    }
                }

                @Override
                public void sendSuccess() {

                }

                @Override
                public void mutualFail(int mutual, String errorMsg) {
                    if (mutual==4){
                        TextUtils.isEmpty(errorMsg);
                    }
                    //绑定失败
                    if (serviceHandler!=null){
                        Message message=new Message();
                        message.what=242;
                        message.arg1=mutual;
                        message.arg2=count;
                        message.obj="BindWatch";
                        serviceHandler.sendMessage(message);
                    }
                }
            });
        }else{
            Log.e(TAG,"ID不存在");
            if (serviceHandler!=null){
                serviceHandler.sendEmptyMessage(242);
            }
        }
    }

    /**
     * Rebuilds one whole menstrual cycle as day-by-day entries and sends it while bound. From the
     * stored start stamp it finds where the current cycle began, then lays out the cycle days:
     * menstrual days, a safety_period_1 stretch, an ovulation window of ovulation_day days on each
     * side of day cycle-14, and a safety_period_2 stretch up to the next cycle. Nothing happens
     * without a user ID, a Person row with uPeriod text, and a parsed PeriodInfo.
     */
    public void syncPeriod(){
        final String user_id=BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(user_id))return;
        Person user_info=GreenDaoManager.getInstance().queryAccount(user_id);
        if (user_info!=null&&!TextUtils.isEmpty(user_info.uPeriod)){
            PeriodInfo period= JSONObject.parseObject(user_info.uPeriod,PeriodInfo.class);
            if (period!=null){
                long stamp_time=period.getStampTime();
                int cycle=period.getPeriodCycle();
                int duration=period.getPeriodKeepTime();
                //月经期长度
                int menstruation_length=duration;
                //排卵日在月经周期中的距计算
                int ovulation_length=14;
                //排卵日前后几天
                int ovulation_day=5;
                Calendar calendar=Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                // Midnight today minus the stored start gives elapsed milliseconds. The integer
                // division below turns this into whole days, so a start stamp of 10:00 thirty
                // calendar days ago yields 29 rather than 30.
                long now_stamp=calendar.getTimeInMillis()-stamp_time;
                long days=now_stamp/1000/60/60/24;
                // Position inside the current cycle: with cycle 28 and 30 elapsed days,
                // remain_days is 2, so the cycle began two days ago. A cycle of 0 makes this
                // modulus throw ArithmeticException, which nothing in this method catches.
                int remain_days=(int) (days%cycle);
                long real_last_start=0;
                if (remain_days!=0){
                    // Subtracting past day 1 is allowed because Calendar is lenient by default and
                    // rolls back into the previous month.
                    calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)-remain_days);
                    real_last_start=calendar.getTimeInMillis();
                }else{
                    real_last_start=calendar.getTimeInMillis();
                }
                // Each boundary is computed on a fresh copy of the cycle start S. With duration 5,
                // menstruation ends at midnight of S+5, the first day that is no longer menstrual.
                calendar.clear();
                calendar.setTimeInMillis(real_last_start);
                calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+menstruation_length);
                //月经结束day
                long menstruation_end_day=calendar.getTimeInMillis();
                calendar.clear();
                calendar.setTimeInMillis(real_last_start);
                // The ovulation day is cycle-14 days after S. For cycle 28 that is S+14, and with
                // ovulation_day 5 the window runs from S+9 inclusive to S+19 exclusive.
                calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+cycle-ovulation_length);
                //排卵日Day
                long ovulation_day_stamp=calendar.getTimeInMillis();
                calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)-ovulation_day);
                //排卵日前缓存日
                long ovulation_start_day=calendar.getTimeInMillis();
                // The calendar still holds the window start, so adding ovulation_day*2 lands
                // ovulation_day days past the ovulation day, not twice that.
                calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+ovulation_day*2);
                //排卵日后缓存日
                long ovulation_end_day=calendar.getTimeInMillis();
                List<EABlePeriodData> periods=new ArrayList<>();
                int size=cycle;
                EABlePeriod eaBlePeriod=new EABlePeriod();
                eaBlePeriod.setDataList(periods);
                // One entry per day of the cycle, so cycle 28 gives 28 entries starting at S. Each
                // date is rebuilt from real_last_start, so day additions never accumulate across
                // iterations.
                for (int i = 0; i < size; i++) {
                    EABlePeriodData eaBlePeriodData=new EABlePeriodData();
                    calendar.clear();
                    calendar.setTimeInMillis(real_last_start);
                    calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+i);
                    long now_period=calendar.getTimeInMillis();
                    // Menstrual days are numbered from 1: with duration 5, i = 0..4 get days 1..5.
                    if (now_period<menstruation_end_day){
                        //经期
                        eaBlePeriodData.setPeriodType(PeriodType.menstrual);
                        eaBlePeriodData.setDays(i+1);
                        // When the ovulation window would open inside the menstrual days, its
                        // start is moved to the menstrual end so the phases do not overlap. For
                        // example, cycle 21 with duration 8 puts the window start at S+2; it moves
                        // to S+8 while the end stays at S+12, so there is no safety_period_1 day.
                        // This runs at i = 0, before any later branch is tested.
                        if (ovulation_start_day<=menstruation_end_day){
                            ovulation_start_day=menstruation_end_day;
                        }
                    }else if (now_period>=menstruation_end_day&&now_period<ovulation_start_day){
                        //安全期
                        eaBlePeriodData.setPeriodType(PeriodType.safety_period_1);
                        //设置安全期的天数
                        long s_days=ovulation_start_day-now_period;
                        // Days left until the ovulation window: in the 28/5 example, i = 5 gives 4
                        // and i = 8 gives 1.
                        s_days=s_days/1000/3600/24;
                        eaBlePeriodData.setDays((int) s_days);
                    }else if (now_period>=ovulation_start_day&&now_period<ovulation_end_day){
                        //排卵期
                        //设置目前是排卵期第几天
                        long o_days=now_period-ovulation_start_day;
                        // Counted from 1 inside the window: i = 9 gives 1 and i = 18 gives 10 in
                        // the 28/5 example.
                        o_days=o_days/1000/3600/24+1;
                        eaBlePeriodData.setDays((int) o_days);
                        // The separate ovulation_day type is used only when the stored features
                        // report support_ovulation_day 1 and the entry falls exactly on the
                        // ovulation day's midnight, i = 14 for cycle 28. All other window days,
                        // and every case with missing features, use ovulation.
                        if (!TextUtils.isEmpty(user_info.feature_info)){
                            EABleFeatures eaBleFeatures=JSONObject.parseObject(user_info.feature_info,EABleFeatures.class);
                            if (eaBleFeatures!=null){
                                if (eaBleFeatures.getSupport_ovulation_day()==1){
                                    if (now_period==ovulation_day_stamp){
                                        eaBlePeriodData.setPeriodType(PeriodType.ovulation_day);
                                    }else{
                                        eaBlePeriodData.setPeriodType(PeriodType.ovulation);
                                    }
                                }else{
                                    eaBlePeriodData.setPeriodType(PeriodType.ovulation);
                                }
                            }else{
                                eaBlePeriodData.setPeriodType(PeriodType.ovulation);
                            }
                        }else{
                            eaBlePeriodData.setPeriodType(PeriodType.ovulation);
                        }
                    }else if (now_period>=ovulation_end_day){
                        //安全期
                        eaBlePeriodData.setPeriodType(PeriodType.safety_period_2);
                        calendar.clear();
                        calendar.setTimeInMillis(real_last_start);
                        calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+cycle);
                        long s_days=calendar.getTimeInMillis()-now_period;
                        // Days until the next cycle starts: in the 28/5 example, i = 19 gives 9
                        // and i = 27 gives 1.
                        s_days=s_days/24/3600/1000;
                        eaBlePeriodData.setDays((int) s_days);
                    }
                    // Each day goes to the watch as whole seconds since the epoch at local
                    // midnight.
                    eaBlePeriodData.setTime_stamp(now_period/1000);
                    periods.add(eaBlePeriodData);
                }
                // The list is built even when unbound; only the send is skipped, and the watch's
                // reply is ignored either way.
                if (BackCommon.isBindSuccess){
                    //已绑定
                    //发送数据
                    EABleManager.getInstance().setMenstrualCycle(eaBlePeriod, new Channel8801Callback() {
                        @Override
                        public void responseData(Boolean success, int errorCode) {

                        }

                        @Override
                        public void sendSuccess() {

                        }

                        @Override
                        public void mutualFail(int mutual, String errorMsg) {

                        }
                    });
                }
            }
        }
    }

    private void setPeriod(EABlePeriod eaBlePeriod){
        EABleManager.getInstance().setMenstrualCycle(eaBlePeriod, new Channel8801Callback() {
            @Override
            public void responseData(Boolean success, int errorCode) {

            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {

            }
        });
    }

    /**
     * 同步手机音量给E03手表
     */
    public void syncE03Audio(){
        AudioManager audioManager= (AudioManager) WatchApplication.getmContext().getSystemService(Context.AUDIO_SERVICE);
        //获取系统音量最高值
        int maxVolume=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //获取系统当前音量
        int currentVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Music stream volume as a rounded percentage: a current volume of 7 out of a maximum of
        // 15 gives 46.67, which is sent as 47.
        float progress=currentVolume*100.0F/maxVolume;
        int max_audio=Math.round(progress);
        // The second argument 1 is passed unchanged. Success and failure both post 58119, so the
        // handler receives the same code whether or not the watch accepted the volume.
        E03Manager.getE03Manager().transformAudioInfo2Watch(max_audio, 1, new GeneralCallback() {
            @Override
            public void success() {
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(58119);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(58119);
                }
            }
        });
    }

    /**
     * Queries the watch info after connection. A non-null EABleWatchInfo is passed to the handler
     * as AppCommon.EABLE_INIT_COMPLETE with the info as obj; a null reply posts nothing, and a
     * failure logs the code and message and posts 242.
     */
    public void getWatchInfo(){
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, new WatchInfoCallback() {
            @Override
            public void watchInfo(EABleWatchInfo eaBleWatchInfo) {
                if (eaBleWatchInfo!=null){
                    Log.e(TAG,"手表信息:"+ JSONObject.toJSONString(eaBleWatchInfo));
                    String account_name = eaBleWatchInfo.getUserId();
                    if (serviceHandler!=null){
                        Message message=new Message();
                        message.obj=eaBleWatchInfo;
                        message.what=AppCommon.EABLE_INIT_COMPLETE;
                        serviceHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                Log.e(TAG,"手表信息获取失败:"+mutual+",出错信息:"+errorMsg);
                if (mutual==4){
                    TextUtils.isEmpty(errorMsg);
                }
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }

            @Override
            public void sendSuccess() {
                Log.e(TAG,"获取手表信息发送成功");
            }
        });
    }

    /**
     * Picks the location provider by system locale: under zh_rCN it uses startGaoLocation with
     * LocationResult(false), and otherwise startGoogleLocation. Each reports back through the
     * matching inner listener class below.
     */
    public synchronized void syncWeather(){
        if (SystemRunningUtils.isZh_rCN()){
            LocationUtils.getInstance().startGaoLocation(new LocationResult(false),WatchApplication.getmContext());
        }else{
            LocationUtils.getInstance().startGoogleLocation(new GoogleLocationResult(),WatchApplication.getmContext());
        }
    }

    /**
     * 切城市后设置天气
     * @param is_switch 是否切换了城市
     */
    public void syncGaoWeather(boolean is_switch){
        // Same as the zh_rCN branch of syncWeather, but always uses startGaoLocation and passes
        // the caller's city-switch flag through to the result.
        LocationUtils.getInstance().startGaoLocation(new LocationResult(is_switch),WatchApplication.getmContext());
    }

    /**
     * Forwards a successful fix (error code 0) as 251 with the LocationResult as obj; arg2 is -1
     * when isSwitch is true and stays 0 otherwise. handleMessage is called directly, so the
     * handler's code runs synchronously on whatever thread delivers the location instead of being
     * queued. A non-zero error is only logged, and a null result is ignored.
     */
    class LocationResult implements LocationResultListener{

        private boolean isSwitch;

        public LocationResult(boolean isSwitch){
            this.isSwitch=isSwitch;
        }

        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult locationResult) {
            if (locationResult!=null){
                if (locationResult.getErrorCode()==0){
                    if (serviceHandler!=null){
                        Message message=new Message();
                        message.obj=locationResult;
                        if (isSwitch){
                            //切换城市
                            message.arg2=-1;
                        }
                        message.what=251;
                        serviceHandler.handleMessage(message);
                    }
                }else{
                    Log.e(TAG,"定位失败");
                }
            }
        }
    }

    /**
     * Same forwarding as LocationResult, without the switch flag. Error codes 4 and 5 post 252;
     * any other error, and a null result, are dropped without a message.
     */
    class GoogleLocationResult implements LocationResultListener{

        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult locationResult) {
            if (locationResult!=null){
                if (locationResult.getErrorCode()==0){
                    if (serviceHandler!=null){
                        Message message=new Message();
                        message.obj=locationResult;
                        message.what=251;
                        serviceHandler.handleMessage(message);
                    }
                }else if (locationResult.getErrorCode()==4||locationResult.getErrorCode()==5){
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(252);
                    }
                }
            }
        }
    }

    /**
     * Turns a location fix into a city code. The query value is "latitude,longitude", the reverse
     * of the order that EO3LocationResult builds. With an active network the request is enqueued;
     * on a zero status the city code and name are posted as -90 inside a TempCityInfo. An HTTP
     * failure only logs, while an unsuccessful response, an empty body, bad JSON, a non-zero
     * status or missing data all end silently.
     */
    public synchronized void sendWeatherData2Watch(com.bradavex.truefreesports.been.LocationResult locationResult){
        Log.e(TAG,"开始与手表交互天气");
        try {
            String location=locationResult.getLatitude()+","+locationResult.getLongitude();
            NetUtils netUtils=new NetUtils();
            boolean isActive=netUtils.isActiveNet();
            if (isActive){
                String url= "https://203.0.113.1:8080/watch/weather/getCityCodeV2?location="+location;
                Request request= EasyHttp.get(ApplicationLifecycle.getInstance())
                        .createRequestBuilder(url,null)
                        .tag("WeatherModel")
                        .build();
                // enqueue returns at once and the callbacks run later on OkHttp's own threads, so
                // the synchronized lock covers only building and enqueuing the call, not handling
                // the response.
                EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.d("onFailure "+e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        LogUtils.d("WeatherModel");
                        if (response.isSuccessful()){
                            try {
                                // body().string() reads and consumes the whole body, so data is
                                // the only copy of the response available.
                                String data=response.body().string();
                                if (TextUtils.isEmpty(data)||"".equalsIgnoreCase(data))return;
                                try {
                                    HuaFengCityCodeInfo huaFengCityCodeInfo= (HuaFengCityCodeInfo) new Gson().fromJson(data, new TypeToken<HuaFengCityCodeInfo>(){}.getType());
                                    // HttpStatusParse maps a status to 0 on success and otherwise
                                    // to a string resource id, as queryCityName's getString(res)
                                    // call shows.
                                    if (huaFengCityCodeInfo!=null&&HttpStatusParse.getInstance().parseHttpStatus(huaFengCityCodeInfo.getStatus())==0){
                                        if (huaFengCityCodeInfo.getData()!=null){
                                            String city_code=huaFengCityCodeInfo.getData().getCityCode();
                                            String city_name=huaFengCityCodeInfo.getData().getCityName();
                                            TempCityInfo tempCityInfo=new TempCityInfo();
                                            tempCityInfo.cityCode=city_code;
                                            tempCityInfo.cityName=city_name;
                                            Message message=new Message();
                                            message.what=-90;
                                            message.obj=tempCityInfo;
                                            if (serviceHandler!=null){
                                                // sendMessage moves the result from the OkHttp
                                                // callback thread onto the handler's own thread.
                                                serviceHandler.sendMessage(message);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            } catch (IOException e) {
                            }
                        }
                    }
                });
            }else{
                Log.e(TAG,"网络未连接");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the weather for a city code on a new thread, so the database read and the network
     * check stay off the caller's thread. Unit, temperature setting, features and watch kind come
     * from the Person row; without a row they stay unit 0, temperature 0, no features and not E03.
     * Air data is requested only when the features report weather_air 1.
     */
    private void queryCityName(final String cityCode, final String cityName){
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                // The field's SyncWeather, if any, is destroyed before the network check, so even
                // a run that stops for lack of network leaves the field null.
                if (syncWeather!=null){
                    syncWeather.destroySyncWeather();
                    syncWeather=null;
                }
                NetUtils netUtils=new NetUtils();
                boolean is_active_net=netUtils.isActiveNet();
                if (!is_active_net)return;
                Person user_info=GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
                int unit=0;
                int currentTemperature=0;
                boolean isE03Watch=false;
                EABleFeatures eaBleFeatures=null;
                if (user_info!=null){
                    currentTemperature=user_info.uTEMPERATURE;
                    unit=user_info.uUnit;
                    if (!TextUtils.isEmpty(user_info.feature_info)){
                        eaBleFeatures = JSONObject.parseObject(user_info.feature_info,EABleFeatures.class);
                    }
                    BlueToothInfoUtils blueToothInfoUtils=new BlueToothInfoUtils();
                    isE03Watch=blueToothInfoUtils.isE03Watch(user_info.uDeviceName);
                }
                boolean get_air=false;
                if (eaBleFeatures!=null){
                    if (eaBleFeatures.getWeather_air()==1){
                        get_air=true;
                    }
                }
                GetWeatherRequest getWeatherRequest=new GetWeatherRequest();
                getWeatherRequest.setIfGetAir(get_air);
                getWeatherRequest.setCityCode(cityCode);
                // Copied into finals because the anonymous listener below can capture only
                // effectively final locals.
                final boolean finalIsE03Watch = isE03Watch;
                final int finalUnit = unit;
                final int finalCurrentTemperature = currentTemperature;
                (EasyHttp.get(ApplicationLifecycle.getInstance())
                        .tag("SyncWeather")
                        .api(getWeatherRequest))
                        .request(new OnHttpListener<String>() {
                            @Override
                            public void onSucceed(String result) {
                                try {
                                    if (TextUtils.isEmpty(result))return;
                                    Log.e(TAG,"获取到的天气信息:"+result);
                                    EABleFileUtils.getEaBleFileUtils().saveLog("获取到的天气信息:"+result);
                                    WeatherInfo weatherInfo=JSONObject.parseObject(result,WeatherInfo.class);
                                    if (weatherInfo==null)return;
                                    int res=HttpStatusParse.getInstance().parseHttpStatus(weatherInfo.getStatus());
                                    // A non-zero status is a string resource id; its text is
                                    // logged and written to the weather log, and nothing is cached
                                    // or sent.
                                    if (res!=0){
                                        Log.e(TAG,"天气返回失败:"+WatchApplication.getmContext().getString(res));
                                        //服务器返回天气数据失败
                                        EABleFileUtils.getEaBleFileUtils().saveWeatherProcess("服务器返回天气数据失败:"+WatchApplication.getmContext().getString(res));
                                    }else{
                                        //成功
                                        weatherInfo.setCityCode(cityCode);
                                        weatherInfo.setRequestTime(Calendar.getInstance().getTimeInMillis());
                                        // On success the reply, stamped with the city code and
                                        // request time, is cached as WeatherInfo JSON under
                                        // back_weather before any packing is attempted.
                                        BackSharedUtils.cacheString("back_weather", JSONObject.toJSONString(weatherInfo));
                                        // Unit choice: a positive uTEMPERATURE is passed to
                                        // setUnit as it is; otherwise the general unit decides,
                                        // with uUnit 0 or less giving 1 and anything above giving
                                        // 2.
                                        SyncWeather syncWeather=new SyncWeather(null);
                                        //设置温度单位
                                        if (finalCurrentTemperature<=0){
                                            int format=finalUnit<=0?1:2;
                                            syncWeather.setUnit(format);
                                        }else{
                                            syncWeather.setUnit(finalCurrentTemperature);
                                        }
                                        if (finalIsE03Watch) {
                                            //E03手表
                                            if (syncWeather.packageE03Data(weatherInfo)!=null){
                                                Log.e(TAG,"开始同步E03的天气");
                                            }
                                        }else{
                                            //自研手表
                                            EABleWeather weather=syncWeather.packageWatchData(weatherInfo);
                                            if (weather!=null){
                                                Log.e(TAG,"开始同步天气到手表");
                                                // The watch's reply is only logged; no code reaches
                                                // the handler from this send.
                                                EABleManager.getInstance().setWeather(weather, new Channel8801Callback() {
                                                    @Override
                                                    public void responseData(Boolean success, int errorCode) {
                                                        Log.e(TAG,"天气同步成功");
                                                    }

                                                    @Override
                                                    public void sendSuccess() {

                                                    }

                                                    @Override
                                                    public void mutualFail(int mutual, String errorMsg) {

                                                    }
                                                });
                                            }else{
                                                Log.e(TAG,"天气封装失败");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any parsing or packing exception is only logged here, so
                                    // when one occurs nothing is sent to the watch.
                                    Log.e(TAG,"解析天气信息时出现错误:"+e.getMessage());
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                //服务器返回天气数据失败
                                EABleFileUtils.getEaBleFileUtils().saveWeatherProcess("服务器返回天气数据失败:"+e.getMessage());
                            }
                        });
            }
        };
        thread.start();
    }

    /**
     * Caches the watch's do-not-disturb settings as JSON under dnd_info when the reply is
     * non-null, then calls handleMessage with 250 and no obj even for a null reply, so the handler
     * is reached either way. queryDailyGoal uses the same 250 code but attaches the goal as obj. A
     * failed query posts 242.
     */
    public void queryDNDInfo(){
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.not_disturb, new DonDisturbCallback() {
            @Override
            public void donDisturbInfo(EABleNotDisturb eaBleNotDisturb) {
                if (eaBleNotDisturb!=null){
                    BackSharedUtils.cacheString("dnd_info",JSONObject.toJSONString(eaBleNotDisturb));
                }
                if (serviceHandler!=null){
                    Message msg=new Message();
                    msg.what=250;
                    serviceHandler.handleMessage(msg);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                if (mutual==4){
                    TextUtils.isEmpty(errorMsg);
                }
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    /**
     * Copies the five notification switches (email, incoming call, missed call, SMS and social)
     * into a Reminder; a switch the watch omits keeps the Reminder's own default. The result is
     * cached as JSON under reminder_switch, and 254 is posted whether or not the reply carried
     * data.
     */
    public void queryReminderSwitch(){
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.ancs_sw, new RemindCallback() {
            @Override
            public void remindInfo(EABleAncsSw eaBleAncsSw) {
                if (eaBleAncsSw!=null){
                    Reminder reminder=new Reminder();
                    EABleAncsSwOps eaBleAncsSwOps=eaBleAncsSw.getS_email();
                    if (eaBleAncsSwOps!=null){
                        reminder.emailSwitch=eaBleAncsSwOps.getSw();
                    }
                    eaBleAncsSwOps=eaBleAncsSw.getS_incomingcall();
                    if (eaBleAncsSwOps!=null){
                        reminder.comingCallSwitch=eaBleAncsSwOps.getSw();
                    }
                    eaBleAncsSwOps=eaBleAncsSw.getS_missedcall();
                    if (eaBleAncsSwOps!=null){
                        reminder.missCallSwitch=eaBleAncsSwOps.getSw();
                    }
                    eaBleAncsSwOps=eaBleAncsSw.getS_sms();
                    if (eaBleAncsSwOps!=null){
                        reminder.smsSwitch=eaBleAncsSwOps.getSw();
                    }
                    eaBleAncsSwOps=eaBleAncsSw.getS_social();
                    if (eaBleAncsSwOps!=null){
                        reminder.socialSwitch=eaBleAncsSwOps.getSw();
                    }
                    BackSharedUtils.cacheString("reminder_switch",JSONObject.toJSONString(reminder));
                }
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(254);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                if (mutual==4){
                    TextUtils.isEmpty(errorMsg);
                }
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    /**
     * Hands the goal reply, possibly null, directly to handleMessage as 250 with the goal as obj;
     * nothing is cached here, and a failed query posts 242.
     */
    public void queryDailyGoal(){
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.daily_goal, new GoalCallback() {
            @Override
            public void goalInfo(EABleDailyGoal eaBleDailyGoal) {
                if (serviceHandler!=null){
                    Message message=new Message();
                    message.what=250;
                    message.obj=eaBleDailyGoal;
                    serviceHandler.handleMessage(message);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                if (mutual==4){
                    TextUtils.isEmpty(errorMsg);
                }
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    /**
     * Pushes the five daily goals from the Person row. For each goal, a positive stored value is
     * sent together with the user's own reach switch, while zero or a negative value falls back to
     * the default with the switch forced on (1). The reply posts 253 whatever its boolean says,
     * unlike syncUnit and syncUserInfo, which need true. Without a Person row nothing is sent or
     * posted.
     */
    public void syncGoal(){
        Person user_info= GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
        if (user_info!=null){
            EABleDailyGoal eaBleDailyGoal=new EABleDailyGoal();
            EABleDaily s_calorie=new EABleDaily();
            EABleDaily s_distance=new EABleDaily();
            EABleDaily s_step=new EABleDaily();
            EABleDaily s_sleep=new EABleDaily();
            EABleDaily s_sport=new EABleDaily();
            if (user_info.uGoalCalories>0){
                s_calorie.setGoal(user_info.uGoalCalories);
                s_calorie.setSw(user_info.calorie_reach_switch);
            }else{
                //默认卡路里
                s_calorie.setGoal(500000);
                s_calorie.setSw(1);
            }
            eaBleDailyGoal.setS_calorie(s_calorie);
            // Math.round turns the stored distance into whole units, so 4999.6 becomes 5000.
            if (user_info.uGoalDistance>0){
                //米
                s_distance.setGoal(Math.round(user_info.uGoalDistance));
                s_distance.setSw(user_info.distance_reach_switch);
            }else{
                //默认5公里
                s_distance.setGoal(5000);
                s_distance.setSw(1);
            }
            eaBleDailyGoal.setS_distance(s_distance);
            if (user_info.uGoalSteps>0){
                s_step.setGoal(user_info.uGoalSteps);
                s_step.setSw(user_info.step_reach_switch);
            }else{
                //默认步数7000
                s_step.setGoal(7000);
                s_step.setSw(1);
            }
            eaBleDailyGoal.setS_step(s_step);
            if (user_info.uGoalSleepTime>0){
                //秒
                s_sleep.setGoal(user_info.uGoalSleepTime);
                s_sleep.setSw(user_info.sleep_time_reach_switch);
            }else{
                //8小时默认
                s_sleep.setGoal(28800);
                s_sleep.setSw(1);
            }
            eaBleDailyGoal.setS_sleep(s_sleep);
            if (user_info.uGoalSportTime>0){
                //秒
                s_sport.setGoal(user_info.uGoalSportTime);
                s_sport.setSw(user_info.sport_time_reach_switch);
            }else{
                //默认半小时
                s_sport.setGoal(1800);
                s_sport.setSw(1);
            }
            eaBleDailyGoal.setS_duration(s_sport);
            EABleManager.getInstance().setDailyGoal(eaBleDailyGoal, new Channel8801Callback() {
                @Override
                public void responseData(Boolean aBoolean, int i) {
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(253);
                    }
                }

                @Override
                public void sendSuccess() {

                }

                @Override
                public void mutualFail(int mutual, String errorMsg) {
                    if (mutual==4){
                        TextUtils.isEmpty(errorMsg);
                    }
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(242);
                    }
                }
            });
        }
    }

    /**
     * uUnit 0 or below selects metric and anything higher selects british. 248 is posted only when
     * the watch answers true; a false answer posts nothing, a failure posts 242, and no Person row
     * means no request at all.
     */
    public void syncUnit(){
        EABleDevUnit eaBleDevUnit=new EABleDevUnit();
        Person user_info= GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
        if (user_info!=null){
            UnitFormat unitFormat=user_info.uUnit<=0? UnitFormat.metric:UnitFormat.british;
            eaBleDevUnit.setE_format(unitFormat);
            EABleManager.getInstance().setUnifiedUnit(eaBleDevUnit, new Channel8801Callback() {
                @Override
                public void responseData(Boolean aBoolean, int i) {
                    if (aBoolean){
                        if (serviceHandler!=null){
                            Message message=new Message();
                            message.what=248;
                            serviceHandler.sendMessage(message);
                        }
                    }
                }

                @Override
                public void sendSuccess() {

                }

                @Override
                public void mutualFail(int mutual, String errorMsg) {
                    if (mutual==4){
                        TextUtils.isEmpty(errorMsg);
                    }
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(242);
                    }
                }
            });
        }
    }

    /**
     * Sends height, sex, weight, wearing hand and age from the Person row, substituting defaults
     * for non-positive height or weight. uSex and wearMode follow one rule: 0 or below picks male
     * or left, and above 0 picks female or right. 247 follows only a true reply.
     */
    public void syncUserInfo(){
        EABlePersonInfo eaBlePersonInfo=new EABlePersonInfo();
        Person user_info= GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
        if (user_info!=null){
            // The stored height is rounded to a whole number before sending, so 172.4 goes out as
            // 172.
            if (user_info.uHigh>0){
                //厘米
                eaBlePersonInfo.setHeight(Math.round(user_info.uHigh));
            }else{
                //默认1.7m
                eaBlePersonInfo.setHeight(170);
            }
            PersonSex personSex=user_info.uSex<=0? PersonSex.male:PersonSex.female;
            eaBlePersonInfo.setE_sex_info(personSex);
            if (user_info.uWeight>0){
                eaBlePersonInfo.setWeight(Math.round(user_info.uWeight));
            }else{
                //六十公斤默认
                eaBlePersonInfo.setWeight(60000);
            }
            PersonHand personHand=user_info.wearMode<=0?PersonHand.left:PersonHand.right;
            eaBlePersonInfo.setE_hand_info(personHand);
            // Age falls back to the default birthday when uBirthday is empty. Only the first two
            // dash-separated parts are read, so a year-month-day string works as well as
            // year-month.
            int age=10;
            String birthday="1996-08";
            if (!TextUtils.isEmpty(user_info.uBirthday)){
                birthday=user_info.uBirthday;
            }
            String[] birth_days=birthday.split("-");
            try {
                int year=Integer.parseInt(birth_days[0]);
                int month=Integer.parseInt(birth_days[1]);
                Calendar calendar=Calendar.getInstance();
                int this_year=calendar.get(Calendar.YEAR);
                int this_month=calendar.get(Calendar.MONTH)+1;
                // A birth year later than the current year leaves age unset on the info object,
                // which is still sent.
                if (this_year>=year){
                    int s_year=this_year-year;
                    // Age grows only once the birth month has passed. For birth month 8 and a
                    // 28-year gap, month 5 gives 27, month 8 itself still gives 27, and month 9
                    // gives 28. The result is then clamped to 10..100.
                    if (this_month>month){
                        age=s_year;
                    }else{
                        age=s_year-1;
                    }
                    if (age<10){
                        age=10;
                    }
                    if (age>100){
                        age=100;
                    }
                    eaBlePersonInfo.setAge(age);
                }
            } catch (NumberFormatException e) {
                // A non-numeric year or month is only logged; the info is still sent, without an
                // age.
                e.printStackTrace();
                Log.e(TAG,"格式化错误");
            }
            EABleManager.getInstance().setUserInfo(eaBlePersonInfo, new Channel8801Callback() {
                @Override
                public void responseData(Boolean aBoolean, int i) {
                    if (aBoolean){
                        if (serviceHandler!=null){
                            Message message=new Message();
                            message.what=247;
                            serviceHandler.sendMessage(message);
                        }
                    }
                }

                @Override
                public void sendSuccess() {

                }

                @Override
                public void mutualFail(int mutual, String errorMsg) {
                    if (mutual==4){
                        TextUtils.isEmpty(errorMsg);
                    }
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(242);
                    }
                }
            });
        }
    }

    /**
     * Maps the system language code case-insensitively: zh, fr, it and ja each get their own
     * LanguageType, and every other code, including an empty one, falls back to English. Only the
     * language part is compared, so any Chinese locale maps to chinese_simplifid. 245 follows only
     * a true reply.
     */
    public void syncLanguage(){
        EABleDeviceLanguage languageInfo=new EABleDeviceLanguage();
        String language= Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)){
            if (language.equalsIgnoreCase("zh")){
                languageInfo.setE_type(LanguageType.chinese_simplifid);
            }else if (language.equalsIgnoreCase("fr")){
                languageInfo.setE_type(LanguageType.francais);
            }else if (language.equalsIgnoreCase("it")){
                languageInfo.setE_type(LanguageType.italiano);
            }else if (language.equalsIgnoreCase("ja")){
                languageInfo.setE_type(LanguageType.japanese);
            }else{
                languageInfo.setE_type(LanguageType.english);
            }
        }else{
            languageInfo.setE_type(LanguageType.english);
        }
        EABleManager.getInstance().setDevLanguage(languageInfo, new Channel8801Callback() {
            @Override
            public void responseData(Boolean aBoolean, int i) {
                if (aBoolean){
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(245);
                    }
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                if (mutual==4){
                    TextUtils.isEmpty(errorMsg);
                }
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    /**
     * Sends the phone's local date, time, zone and 12/24-hour setting. The zone offset is split
     * into a direction plus absolute hours and minutes, and getOffset(time) includes any
     * daylight-saving shift in effect at this instant. 244 follows only a true reply, and a
     * failure posts 242.
     */
    public void syncTime(){
        Log.e(TAG,"同步时间");
        //配对成功后通知手表同步时间
        EABleSyncTime eaBleSyncTime=new EABleSyncTime();
        Calendar currentDate=Calendar.getInstance();
        eaBleSyncTime.setYear(currentDate.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based, hence the +1, while DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and
        // SECOND are sent as read.
        eaBleSyncTime.setMonth(currentDate.get(Calendar.MONTH)+1);
        eaBleSyncTime.setDay(currentDate.get(Calendar.DAY_OF_MONTH));
        eaBleSyncTime.setHour(currentDate.get(Calendar.HOUR_OF_DAY));
        eaBleSyncTime.setMinute(currentDate.get(Calendar.MINUTE));
        eaBleSyncTime.setSecond(currentDate.get(Calendar.SECOND));
        Date date=currentDate.getTime();
        long time=date.getTime();
        // For example, an offset of +19800000 ms is east, 5 hours and (19800000 - 18000000) /
        // 60000 = 30 minutes; -12600000 ms is west, 3 hours 30 minutes; and 0 is zero with 0 and
        // 0.
        int timeZoneOffset=currentDate.getTimeZone().getOffset(time);
        if (timeZoneOffset>0){
            eaBleSyncTime.setE_time_zone(TimeZone.east);
        }else if (timeZoneOffset<0){
            eaBleSyncTime.setE_time_zone(TimeZone.west);
        }else{
            eaBleSyncTime.setE_time_zone(TimeZone.zero);
        }
        int hour=Math.abs(timeZoneOffset)/1000/60/60;
        eaBleSyncTime.setTime_zone_hour(hour);
        int minute=(Math.abs(timeZoneOffset)-hour*1000*60*60)/1000/60;
        if (minute<=0)minute=0;
        eaBleSyncTime.setTime_zone_minute(minute);
        eaBleSyncTime.setE_sync_mode(SyncMode.normal);
        eaBleSyncTime.setE_hour_system(DateFormat.is24HourFormat(WatchApplication.getmContext())? HourSystem.hour_24:HourSystem.hour_12);
        EABleManager.getInstance().setTimeSync(eaBleSyncTime, new Channel8801Callback() {
            @Override
            public void responseData(Boolean success, int i) {
                if (success){
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(244);
                    }
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                if (mutual==4){
                    TextUtils.isEmpty(errorMsg);
                }
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(242);
                }
            }
        });
    }

    //进行定位,AGPS存储到手表
    public synchronized void agpsLocation(){
        // Same locale split as syncWeather, but the results go to the AGPS listeners, which post
        // 187 with the location when a fix is obtained and 180 otherwise.
        if (SystemRunningUtils.isZh_rCN()){
            LocationUtils.getInstance().startGaoLocation(new AGPSLocationResult(),WatchApplication.getmContext());
        }else{
            LocationUtils.getInstance().startGoogleLocation(new AGPSGoogleLocationResult(),WatchApplication.getmContext());
        }
    }

    /**
     * Posts 187 with the location for a fix with error code 0; a non-zero error and a null result
     * both post 180.
     */
    class AGPSLocationResult implements LocationResultListener{
        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult locationResult) {
            if (locationResult!=null){
                if (locationResult.getErrorCode()==0){
                    if (serviceHandler!=null){
                        Message message=new Message();
                        message.obj=locationResult;
                        message.what=187;
                        serviceHandler.sendMessage(message);
                    }
                }else{
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(180);
                    }
                }
            }else{
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(180);
                }
            }
        }
    }

    /**
     * Success posts 187 and returns. Error codes 4 and 5 post 189 and then fall through to the
     * shared 180 below, so the handler receives both messages. Any other error, and a null result,
     * get 180 alone.
     */
    class AGPSGoogleLocationResult implements LocationResultListener{

        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult locationResult) {
            if (locationResult!=null){
                if (locationResult.getErrorCode()==0){
                    if (serviceHandler!=null){
                        Message message=new Message();
                        message.obj=locationResult;
                        message.what=187;
                        serviceHandler.sendMessage(message);
                    }
                    return;
                }else if (locationResult.getErrorCode()==4||locationResult.getErrorCode()==5){
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(189);
                    }
                }
            }
            if (serviceHandler!=null){
                serviceHandler.sendEmptyMessage(180);
            }
        }
    }

    /**
     * Forces the startGaoLocation provider regardless of locale, with the same AGPS result
     * handling as agpsLocation.
     */
    public void startAgpsGaoLocation(){
        LocationUtils.getInstance().startGaoLocation(new AGPSLocationResult(),WatchApplication.getmContext());
    }

    /**
     * Starts an AGPS transfer. Null data, or an OTA already marked in progress by EABleManager,
     * posts 180 and stops, so a new transfer does not begin while that flag is set. Otherwise
     * AgpsUpdateUtils requests the transfer and reports to an AgpsCallback bound to the current
     * handler.
     */
    public void agpsUpdate(byte[] data){
        if (data==null){
            if (serviceHandler!=null){
                serviceHandler.sendEmptyMessage(180);
            }
            return;
        }
        boolean is_ota=EABleManager.getInstance().getCurrentOtaState();
        if (is_ota){
            if (serviceHandler!=null){
                serviceHandler.sendEmptyMessage(180);
            }
            return;
        }
        AgpsUpdateUtils agpsUpdateUtils=new AgpsUpdateUtils();
        agpsUpdateUtils.requestOtaInfo(data,new AgpsCallback(serviceHandler));
    }

    /**
     * Continues a transfer from byte offset off, passing 2048 (the same 2*1024 read size that
     * updateAgpsData uses) to sendAgpsData2Watch; null data posts 180.
     */
    public void updateAgps2Watch(byte[] data,int off){
        if (data==null){
            if (serviceHandler!=null){
                serviceHandler.sendEmptyMessage(180);
            }
            return;
        }
        AgpsUpdateUtils agpsUpdateUtils=new AgpsUpdateUtils();
        agpsUpdateUtils.sendAgpsData2Watch(data,new AgpsCallback(serviceHandler),off,2048);
    }

    /**
     * Fetches the multi-day forecast for a city and reduces it to at most seven CacheDailyWeather
     * entries. The list is serialised with Gson into TempWeatherData.data together with the city
     * code and name, and the whole TempWeatherData, again as a Gson string, is posted as -91. An
     * empty city code or no network returns before any request, and HTTP or parse failures end
     * silently.
     */
    public synchronized void get7DayWeather(String cityCode,String cityName){
        if (TextUtils.isEmpty(cityCode)||"".equalsIgnoreCase(cityCode))return;
        NetUtils netUtils=new NetUtils();
        boolean isActive=netUtils.isActiveNet();
        if (!isActive)return;
        String url= "https://203.0.113.1:8080/watch/weather/10day?cityCode="+cityCode;
        Request request= EasyHttp.get(ApplicationLifecycle.getInstance())
                .createRequestBuilder(url,null)
                .tag("SyncWeather")
                .build();
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()){
                    try {
                        String data=response.body().string();
                        if (TextUtils.isEmpty(data)||"".equalsIgnoreCase(data))return;
                        try {
                            HuaFengWeather huaFengWeather=new Gson().fromJson(data,HuaFengWeather.class);
                            if (huaFengWeather!=null&&HttpStatusParse.getInstance().parseHttpStatus(huaFengWeather.getStatus())==0){
                                HuaFengWeather.Weather weather=huaFengWeather.getData();
                                if (weather!=null){
                                    final List<HuaFengDailyWeather> dailyWeathers=weather.getDailyForecasts();
                                    if (dailyWeathers!=null&&!dailyWeathers.isEmpty()){
                                        //排序
                                        Collections.sort(dailyWeathers, new Comparator<HuaFengDailyWeather>() {
                                            @Override
                                            public int compare(HuaFengDailyWeather o1, HuaFengDailyWeather o2) {
                                                long o1Time=o1.getEpochDate();
                                                long o2Time=o2.getEpochDate();
                                                return (int) (o1Time-o2Time);
                                            }
                                        });
                                        // Sorting by epochDate first makes the cut to seven keep
                                        // the earliest days; a reply of 10 days keeps its first 7
                                        // after sorting, and a shorter reply is kept whole.
                                        int dailySize=dailyWeathers.size();
                                        if (dailyWeathers.size()>7){
                                            dailySize=7;
                                        }
                                        List<CacheDailyWeather> cacheDailyWeathers=new ArrayList<>();
                                        for (int i = 0; i < dailySize; i++) {
                                            CacheDailyWeather cacheDailyWeather=new CacheDailyWeather();
                                            HuaFengDailyWeather dailyWeather=dailyWeathers.get(i);
                                            // Each day's epochDate is in seconds; it is turned
                                            // into milliseconds and truncated to local midnight,
                                            // so each entry is stamped with its local calendar
                                            // day.
                                            Calendar calendar=Calendar.getInstance();
                                            calendar.setTimeInMillis(dailyWeather.getEpochDate()*1000);
                                            calendar.set(Calendar.HOUR_OF_DAY,0);
                                            calendar.set(Calendar.MINUTE,0);
                                            calendar.set(Calendar.SECOND,0);
                                            calendar.set(Calendar.MILLISECOND,0);
                                            cacheDailyWeather.setStampTime(calendar.getTimeInMillis());
                                            HuaFengDailyTemp dailyTemp=dailyWeather.getTemperature();
                                            if (dailyTemp!=null){
                                                HuaFengDailyTemp.TempInfo max=dailyTemp.getMaximum();
                                                if (max!=null){
                                                    cacheDailyWeather.setMaxTemp(max.getValue());
                                                }
                                                HuaFengDailyTemp.TempInfo min=dailyTemp.getMinimum();
                                                if (min!=null){
                                                    cacheDailyWeather.setMinTemp(min.getValue());
                                                }
                                            }
                                            HuaFengSun huaFengSun=dailyWeather.getSun();
                                            if (huaFengSun!=null){
                                                long rise=huaFengSun.getEpochRise();
                                                long set=huaFengSun.getEpochSet();
                                                // Sunrise and sunset arrive as epoch seconds and are
                                                // stored as milliseconds.
                                                cacheDailyWeather.setSunRise(rise*1000);
                                                cacheDailyWeather.setSunSet(set*1000);
                                            }
                                            HuaFengDay huaFengDay=dailyWeather.getDay();
                                            // Wind levels from the day and night halves are folded
                                            // into one range: a day level of 3 and a night level
                                            // of 5 give max 5 and min 3. When neither half has a
                                            // speed, min stays Float.MAX_VALUE and is stored as 0
                                            // below, while max stays 0.
                                            float maxWindLevel=0;
                                            float minWindLevel=Float.MAX_VALUE;
                                            if (huaFengDay!=null){
                                                cacheDailyWeather.setCloudiness(huaFengDay.getCloudCover());
                                                // A LocalSource weather code, when present, is
                                                // stored as the Chinese day icon and the plain icon
                                                // is left unset; otherwise the raw icon is stored.
                                                // The night half below follows the same rule.
                                                HuaFengLocalSource localSource=huaFengDay.getLocalSource();
                                                if (localSource!=null){
                                                    cacheDailyWeather.setChineseDayIcon(localSource.getWeatherCode());
                                                }else{
                                                    cacheDailyWeather.setDayIcon(huaFengDay.getIcon());
                                                }
                                                HuaFengWind huaFengWind=huaFengDay.getWind();
                                                if (huaFengWind!=null){
                                                    HuaFengWind.Speed speed=huaFengWind.getSpeed();
                                                    if (speed!=null){
                                                        float windLevel= WeatherUtils.getWindLevel(speed.getValue());
                                                        if (maxWindLevel<windLevel){
                                                            maxWindLevel=windLevel;
                                                        }
                                                        if (minWindLevel>windLevel){
                                                            minWindLevel=windLevel;
                                                        }
                                                    }
                                                }
                                            }
                                            HuaFengNight huaFengNight=dailyWeather.getNight();
                                            if (huaFengNight!=null){
                                                HuaFengLocalSource localSource=huaFengNight.getLocalSource();
                                                if (localSource!=null){
                                                    cacheDailyWeather.setChineseNightIcon(localSource.getWeatherCode());
                                                }else{
                                                    cacheDailyWeather.setNightIcon(huaFengNight.getIcon());
                                                }
                                                HuaFengWind huaFengWind=huaFengNight.getWind();
                                                if (huaFengWind!=null){
                                                    HuaFengWind.Speed speed=huaFengWind.getSpeed();
                                                    if (speed!=null){
                                                        float windLevel= WeatherUtils.getWindLevel(speed.getValue());
                                                        if (maxWindLevel<windLevel){
                                                            maxWindLevel=windLevel;
                                                        }
                                                        if (minWindLevel>windLevel){
                                                            minWindLevel=windLevel;
                                                        }
                                                    }
                                                }
                                            }
                                            cacheDailyWeather.setMaxWindLevel(maxWindLevel);
                                            cacheDailyWeather.setMinWindLevel(minWindLevel==Float.MAX_VALUE?0:minWindLevel);
                                            cacheDailyWeathers.add(cacheDailyWeather);
                                        }
                                        TempWeatherData tempWeatherData=new TempWeatherData();
                                        // The list is serialised twice: once into data here, and
                                        // again as part of the whole TempWeatherData sent as obj,
                                        // so the receiver gets a JSON string whose data field is
                                        // itself a JSON string.
                                        tempWeatherData.data=new Gson().toJson(cacheDailyWeathers);
                                        tempWeatherData.cityName=cityName;
                                        tempWeatherData.cityCode=cityCode;
                                        Message message=new Message();
                                        message.what=-91;
                                        message.obj= new Gson().toJson(tempWeatherData);
                                        if (serviceHandler!=null){
                                            serviceHandler.sendMessage(message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Merges current conditions into a day list. weatherData must be the JSON list of
     * CacheDailyWeather that get7DayWeather stores in TempWeatherData.data. The first entry takes
     * the current icon, the UV level from WeatherUtils.getUvLevel and the relative humidity; the
     * metric temperature goes on the CaCheWeather itself. The whole CaCheWeather, with a cache
     * time, then replaces back_weather and -92 is posted. An empty city code or weatherData, or no
     * network, returns early.
     */
    public synchronized void getCurrentWeather(String cityCode,String cityName,String weatherData){
        if (TextUtils.isEmpty(cityCode)||TextUtils.isEmpty(weatherData)||"".equalsIgnoreCase(cityCode)||"".equalsIgnoreCase(weatherData))return;
        NetUtils netUtils=new NetUtils();
        boolean isActive=netUtils.isActiveNet();
        if (!isActive)return;
        String url= "https://203.0.113.1:8080/watch/weather/nowV2?cityCode="+cityCode;
        Request request= EasyHttp.get(ApplicationLifecycle.getInstance())
                .createRequestBuilder(url,null)
                .tag("SyncWeather")
                .build();
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()){
                    try {
                        String data=response.body().string();
                        if (TextUtils.isEmpty(data)||"".equalsIgnoreCase(data))return;
                        try {
                            HuaFengCurrentTemp huaFengCurrentTemp=new Gson().fromJson(data,new TypeToken<HuaFengCurrentTemp>(){}.getType());
                            if (huaFengCurrentTemp!=null&&HttpStatusParse.getInstance().parseHttpStatus(huaFengCurrentTemp.getStatus())==0){
                                HuaFengCurrentTemp.Info info=huaFengCurrentTemp.getData();
                                // The day list comes from the weatherData argument, not from this
                                // response; this reply adds only the current conditions.
                                List<CacheDailyWeather> dailyWeathers=new Gson().fromJson(weatherData,new TypeToken<List<CacheDailyWeather>>(){}.getType());
                                CaCheWeather caCheWeather=new CaCheWeather();
                                caCheWeather.setCityName(cityName);
                                caCheWeather.setCityCode(cityCode);
                                caCheWeather.setCacheTime(Calendar.getInstance().getTimeInMillis());
                                caCheWeather.setDailyWeathers(dailyWeathers);
                                // Nothing is cached or posted when the reply has no data block. An
                                // empty day list makes get(0) throw, which the catch below
                                // swallows, so back_weather keeps its previous value.
                                if (info!=null){
                                    CurrentWeatherTemp currentWeatherTemp=info.getTemperature();
                                    if (currentWeatherTemp!=null){
                                        CurrentWeatherTemp.CurrentTemp currentTemp=currentWeatherTemp.getMetric();
                                        if (currentTemp!=null){
                                            caCheWeather.setCurrentTemp(currentTemp.getValue());
                                        }
                                    }
                                    HuaFengLocalSource localSource=info.getLocalSource();
                                    if (localSource!=null){
                                        dailyWeathers.get(0).setChineseDayIcon(localSource.getWeatherCode());
                                    }else{
                                        dailyWeathers.get(0).setDayIcon(info.getWeatherIcon()); // raw icon: packing maps it once
                                    }
                                    dailyWeathers.get(0).setUvIntensity(WeatherUtils.getUvLevel(info.getUVIndex()));
                                    dailyWeathers.get(0).setAirHumidity(info.getRelativeHumidity());
                                    // Written with Gson as a CaCheWeather, the shape that
                                    // packageDataAndSync parses back from the same key.
                                    BackSharedUtils.cacheString("back_weather",new Gson().toJson(caCheWeather));
                                    if (serviceHandler!=null){
                                        serviceHandler.sendEmptyMessage(-92);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Reads back_weather as a CaCheWeather on a new thread, packs it with packageHuaFengWatchData
     * and sends it only while the session is bound. The unit is 2 when uTEMPERATURE is above 1 and
     * 1 otherwise, including when there is no Person row; this differs from queryCityName, where
     * uUnit also counts. The watch's reply is only logged.
     */
    public synchronized void packageDataAndSync(){
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                String data=BackSharedUtils.getCacheString("back_weather");
                if (!TextUtils.isEmpty(data)){
                    try {
                        // A stored value that does not parse as CaCheWeather throws into the empty
                        // catch below, so nothing is sent and nothing is reported.
                        CaCheWeather weather=new Gson().fromJson(data,CaCheWeather.class);
                        if (weather!=null){
                            int currentTemperature=0;
                            boolean isE03Watch=false;
                            Person user_info=GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
                            if (user_info!=null){
                                currentTemperature=user_info.uTEMPERATURE;
                                BlueToothInfoUtils blueToothInfoUtils=new BlueToothInfoUtils();
                                isE03Watch=blueToothInfoUtils.isE03Watch(user_info.uDeviceName);
                            }
                            SyncWeather syncWeather=new SyncWeather(null);
                            int format=currentTemperature>1?2:1;
                            syncWeather.setUnit(format);
                            EABleWeather eaBleWeather=syncWeather.packageHuaFengWatchData(weather);
                            // Checked after packing, so an unbound session still does the packing
                            // work but sends nothing.
                            if (eaBleWeather!=null&&BackCommon.isBindSuccess){
                                //同步天气
                                EABleManager.getInstance().setWeather(eaBleWeather, new Channel8801Callback() {
                                    @Override
                                    public void responseData(Boolean aBoolean, int i) {
                                        Log.e(TAG,"天气同步结果:"+(aBoolean?"成功":"失败"));
                                    }

                                    @Override
                                    public void sendSuccess() {

                                    }

                                    @Override
                                    public void mutualFail(int mutual, String errorMsg) {

                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 开始同步E03的天气
     */
    public void syncE03Weather(){
        // Both providers report to EO3LocationResult, which chooses for itself whether the
        // coordinates need converting.
        if (SystemRunningUtils.isZh_rCN()){
            LocationUtils.getInstance().startGaoLocation(new EO3LocationResult(),WatchApplication.getmContext());
        }else{
            LocationUtils.getInstance().startGoogleLocation(new EO3LocationResult(),WatchApplication.getmContext());
        }
    }

    /**
     * 同步E03手表的时间
     */
    public void syncE03Time(){
        // The E03 time sync takes no callback here. 58115 is posted after a fixed 100 ms delay
        // without obj, whereas queryAllSupportSwitchStates posts the same code with the switch
        // state attached.
        Log.e(TAG,"开始同步E03时间");
        E03Manager.getE03Manager().syncE03Time();
        if (serviceHandler!=null){
            serviceHandler.sendEmptyMessageDelayed(58115,100);
        }
    }

    /**
     * Success posts 58115 carrying the E03SwitchState; failure posts 58367, the same failure code
     * that setE03Param uses.
     */
    public void queryAllSupportSwitchStates(){
        Log.e(TAG,"获取E03开关状态");
        E03Manager.getE03Manager().queryAllSupportSwitchStates(new SwitchStateCallback() {
            @Override
            public void success(E03SwitchState e03SwitchState) {
                if (serviceHandler!=null){
                    Message message=new Message();
                    message.what=58115;
                    message.obj=e03SwitchState;
                    serviceHandler.sendMessage(message);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(58367);
                }
            }
        });
    }

    /**
     * Builds the full E03WatchParam from app settings through CreateE03Param and sends it; success
     * posts 58118 and failure posts 58367.
     */
    public void setE03Param(E03SwitchState e03SwitchState){
        Log.e(TAG,"设置E03参数");
        CreateE03Param createE03Param=new CreateE03Param();
        E03WatchParam e03WatchParam=createE03Param.getE03Param(WatchApplication.getmContext());
        E03Manager.getE03Manager().setE03Param(e03WatchParam, new GeneralCallback() {
            @Override
            public void success() {
                Log.e(TAG,"参数设置成功");
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(58118);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(58367);
                }
            }
        });
    }

    /**
     * Looks up the E03 city code from a fix, sent as a "longitude,latitude" string. Under zh_rCN
     * the startGaoLocation coordinates are used as they are; otherwise the fix is converted from
     * CoordType.GOOGLE with CoordinateConverter, and the raw coordinates are used if the
     * conversion throws. A zero status passes the city code and the fix's city name to
     * queryCityName. A null or failed fix posts 58120, while request failures and bad replies are
     * dropped.
     */
    class EO3LocationResult implements LocationResultListener{
        @Override
        public void locationResult(com.bradavex.truefreesports.been.LocationResult locationResult) {
            if (locationResult!=null&&locationResult.getErrorCode()==0){
                String location;
                if (SystemRunningUtils.isZh_rCN()){
                    location=locationResult.getLongitude()+","+locationResult.getLatitude();
                }else{
                    try {
                        //获取大陆内的偏转坐标
                        CoordinateConverter converter = new CoordinateConverter(WatchApplication.getmContext());
                        // CoordType.GOOGLE 为google坐标系
                        converter.from(CoordinateConverter.CoordType.GOOGLE);
                        // 待转换坐标
                        converter.coord(new DPoint(locationResult.getLatitude(),locationResult.getLongitude()));
                        // DPoint above took latitude first, while the query string built from the
                        // result puts longitude first.
                        DPoint desLatLng = converter.convert();
                        //获取到地点的字符串位置信息
                        location=desLatLng.getLongitude()+","+desLatLng.getLatitude();
                    } catch (Exception e) {
                        e.printStackTrace();
                        location=locationResult.getLongitude()+","+locationResult.getLatitude();
                    }
                }
                String cityName=locationResult.getCityName();
                GetCityCodeRequest getCityCodeRequest=new GetCityCodeRequest();
                getCityCodeRequest.setLocation(location);
                (EasyHttp.get(ApplicationLifecycle.getInstance())
                        .api(getCityCodeRequest))
                        .request(new OnHttpListener<String>() {
                            @Override
                            public void onSucceed(String result) {
                                try {
                                    if (TextUtils.isEmpty(result))return;
                                    CityCodeInfo cityCodeInfo=JSONObject.parseObject(result,CityCodeInfo.class);
                                    if (cityCodeInfo==null)return;
                                    int res=HttpStatusParse.getInstance().parseHttpStatus(cityCodeInfo.getStatus());
                                    if (res==0){
                                        // Here getData is the city code string itself, used as is
                                        // for the weather request.
                                        String cityCode=cityCodeInfo.getData();
                                        //开始获取天气信息
                                        queryCityName(cityCode,cityName);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFail(Exception e) {

                            }
                        });
            }else{
                if (serviceHandler!=null){
                    serviceHandler.sendEmptyMessage(58120);
                }
            }
        }
    }

    /**
     * 同步周期
     */
    public void syncE03Period(){
        // Sends the stored cycle length, duration and last period start date to an E03 watch, with
        // the period switch forced open. Any missing link (Person row, uPeriod text or parsed
        // PeriodInfo) returns without sending, and the watch's reply is ignored.
        Person person=GreenDaoManager.getInstance().queryAccount(BackSharedUtils.getCacheString("back_user_id"));
        if (person==null)return;
        if (TextUtils.isEmpty(person.uPeriod))return;
        PeriodInfo periodInfo= JSONObject.parseObject(person.uPeriod,PeriodInfo.class);
        if (periodInfo==null)return;
        long start=periodInfo.getStampTime();
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(start);
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        month=month+1;
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        int duration=periodInfo.getPeriodKeepTime();
        int cycle=periodInfo.getPeriodCycle();
        E03Period e03Period=new E03Period();
        e03Period.setOpen(true);
        e03Period.setCycle(cycle);
        e03Period.setDuration(duration);
        // Date as yyyyMMdd with zero padding: Calendar.MONTH 2 becomes month 3, so with day 7 the
        // string is the year followed by "0307".
        String last_day=year+""+(month<10?"0"+month:""+month)+(day<10?"0"+day:""+day);
        e03Period.setCalendar(last_day);
        E03Manager.getE03Manager().setPeriodInfo(e03Period, new GeneralCallback() {
            @Override
            public void success() {

            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {

            }
        });
    }

    /**
     * Opens a pairing request with BindingOps.normal_begin. An accepted request moves straight to
     * bindWatch with count 0, whatever count this call received; a refusal posts 239. A transport
     * failure posts 242 tagged "BindStart", with the failure code in arg1 and this call's count in
     * arg2, matching the shape of bindWatch's "BindWatch" failure.
     */
    public void setBindStart(final String userId,final int count){
        EABleBinding eaBleBinding=new EABleBinding();
        // No user ID is set on this begin request; only bindWatch's end request carries it.
        eaBleBinding.setE_ops(BindingOps.normal_begin);
        EABleManager.getInstance().setOpsBinding(eaBleBinding, new Channel8801Callback() {
            @Override
            public void responseData(Boolean aBoolean, int i) {
                if (aBoolean){
                    Log.e(TAG,"配对成功开始绑定");
                    bindWatch(userId,0);
                }else{
                    Log.e(TAG,"拒绝配对");
                    if (serviceHandler!=null){
                        serviceHandler.sendEmptyMessage(239);
                    }
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                Log.e(TAG,"设置开始绑定失败");
                if (mutual==4){
                    TextUtils.isEmpty(errorMsg);
                }
                if (serviceHandler!=null){
                    Message message=new Message();
                    message.what=242;
                    message.arg1=mutual;
                    message.arg2=count;
                    message.obj="BindStart";
                    serviceHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Opens an AGPS transfer with the request built by AgpsUpdateUtils and reacts to the status
     * the watch reports. accept and proceed both pass 185, with the received byte count in arg1,
     * straight to handleMessage. reject, reject_version_error, crc_error and complete each clear
     * the EABleManager OTA flag and write an AGPS log line, as does a transport failure. Clearing
     * that flag is what lets agpsUpdate's in-progress check pass again.
     */
    public void updateAgps(final byte[] data){
        EABleOtaRequest eaBleOtaRequest=new AgpsUpdateUtils().requestOtaInfo(data);
        EABleManager.getInstance().updateOtaInfo(eaBleOtaRequest, new Channel9901Callback() {
            @Override
            public void otaInfo(EABleOtaRespond eaBleOtaRespond) {
                if (eaBleOtaRespond!=null){
                    OtaStatus otaStatus=eaBleOtaRespond.getOtaStatus();
                    int received=eaBleOtaRespond.getReceive_bytes();
                    // A status outside the branches listed here leaves the flag and the handler
                    // untouched.
                    if (otaStatus==OtaStatus.accept){
                        //接受处理
                        //开始更新
                        Message updateMsg=new Message();
                        updateMsg.what=185;
                        updateMsg.arg1=received;
                        if (serviceHandler!=null){
                            // handleMessage runs the handler's code for 185 inside this callback
                            // rather than queueing it.
                            serviceHandler.handleMessage(updateMsg);
                        }
                    }else if (otaStatus==OtaStatus.reject){
                        //被拒绝了
                        EABleManager.getInstance().setCurrentOtaState(false);
                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS更新被拒绝");
                    }else if (otaStatus==OtaStatus.reject_version_error){
                        EABleManager.getInstance().setCurrentOtaState(false);
                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS更新被拒绝,已有此版本");
                    }else if (otaStatus==OtaStatus.proceed){
                        //开始更新
                        Message updateMsg=new Message();
                        updateMsg.what=185;
                        updateMsg.arg1=received;
                        if (serviceHandler!=null){
                            serviceHandler.handleMessage(updateMsg);
                        }
                    }else if (otaStatus==OtaStatus.crc_error){
                        EABleManager.getInstance().setCurrentOtaState(false);
                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPSCRC校验出错");
                    }else if (otaStatus==OtaStatus.complete){
                        EABleManager.getInstance().setCurrentOtaState(false);
                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS更新成功");
                    }
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                EABleManager.getInstance().setCurrentOtaState(false);
                EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS出现问题,更新失败");
            }
        });
    }

    /**
     * Sends the next chunk from offset off with a read size of 2*1024 = 2048 bytes, and handles
     * the watch's status exactly as updateAgps does. OtaData only bundles the data and sizes,
     * which are read back out of it for sendOtaData.
     */
    public void updateAgpsData(byte[] data,int off){
        OtaData otaData=new OtaData();
        otaData.setSendDta(data);
        otaData.setSentDataSize(off);
        int onceRead=2*1024;
        otaData.setOneReadSize(onceRead);
        Log.e(TAG,"文件大小:"+data+",已更新:"+off+",一次性读:"+onceRead);
        // The callback comes first and the data, offset and read size follow; the offset passed is
        // off itself, the same value stored in sentDataSize.
        EABleManager.getInstance().sendOtaData(new Channel9901Callback() {
            @Override
            public void otaInfo(EABleOtaRespond eaBleOtaRespond) {
                if (eaBleOtaRespond!=null){
                    OtaStatus otaStatus=eaBleOtaRespond.getOtaStatus();
                    int received=eaBleOtaRespond.getReceive_bytes();
                    if (otaStatus==OtaStatus.accept){
                        //接受处理
                        //开始更新
                        Message updateMsg=new Message();
                        updateMsg.what=185;
                        updateMsg.arg1=received;
                        if (serviceHandler!=null){
                            serviceHandler.handleMessage(updateMsg);
                        }
                    }else if (otaStatus==OtaStatus.reject){
                        //被拒绝了
                        EABleManager.getInstance().setCurrentOtaState(false);
                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS更新被拒绝");
                    }else if (otaStatus==OtaStatus.reject_version_error){
                        EABleManager.getInstance().setCurrentOtaState(false);
                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS更新被拒绝,已有此版本");
                    }else if (otaStatus==OtaStatus.proceed){
                        //开始更新
                        Message updateMsg=new Message();
                        updateMsg.what=185;
                        updateMsg.arg1=received;
                        if (serviceHandler!=null){
                            serviceHandler.handleMessage(updateMsg);
                        }
                    }else if (otaStatus==OtaStatus.crc_error){
                        EABleManager.getInstance().setCurrentOtaState(false);
                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPSCRC校验出错");
                    }else if (otaStatus==OtaStatus.complete){
                        EABleManager.getInstance().setCurrentOtaState(false);
                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS更新成功");
                    }
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int mutual, String errorMsg) {
                EABleManager.getInstance().setCurrentOtaState(false);
                EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS出现问题,更新失败");
            }
        },otaData.getSendDta(),off,otaData.getOneReadSize());
    }

}
