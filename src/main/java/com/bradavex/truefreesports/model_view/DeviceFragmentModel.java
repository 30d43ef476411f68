/*
 * Sends watch settings and queries through UiSendDeviceOrder, mostly as Gson-serialized request
 * objects, and talks to E03 watches through E03Manager with results posted to LiveData.
 * saveDeviceId matches server watch records against the stored Person by device code or name and
 * saves the first match. queryPerson loads the stored Person on a worker thread that replaces any
 * earlier one. E03 failures map to fixed values: false for reset, -1 for battery and null for
 * version.
 */
package com.bradavex.truefreesports.model_view;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.LogUtils;
import com.e03.bluetooth.callback.BatterCallback;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.callback.VersionCallback;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.truefreesports.been.Combination;
import com.bradavex.truefreesports.been.User;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.veldenix.been.WatchIdInfo;

import java.util.List;

public class DeviceFragmentModel extends ViewModel {

    final String TAG = getClass().getSimpleName();

    /**
     * True is posted on the send acknowledgement of the reset, not on its success callback.
     */
    public MutableLiveData<Boolean> e03ResetMutable = new MutableLiveData<>();

    public MutableLiveData<Integer> e03BatterMutable = new MutableLiveData<>();

    public MutableLiveData<String> e03VersionMutable = new MutableLiveData<>();

    /**
     * Receives the unchanged Person when a record has a code or name but matches neither, or when
     * processing a record throws.
     */
    public MutableLiveData<Person> saveDeviceId = new MutableLiveData<>();

    public MutableLiveData<List<WatchIdInfo.WatchInfo>> watchInfo = new MutableLiveData<>();

    public MutableLiveData<Person> personMutable = new MutableLiveData<>();

    Thread mThread;

    //  解除设备绑定
    public void unbindDevice() {
        UiSendDeviceOrder.unBindDevice();
    }


    // 设置压力自动检测
    public void setStress(int sw, int intervalTime) {
        EABleAutoStressDetection eBleAutoStressDetection = new EABleAutoStressDetection();
        // Any positive sw becomes 1, and zero or negative becomes 0; for example, sw 5 sends 1.
        eBleAutoStressDetection.setSw((sw > 0) ? 1 : 0);
        eBleAutoStressDetection.setIntervalTime(intervalTime);
        Gson gson = new Gson();
        UiSendDeviceOrder.setStressSwitch(gson.toJson(eBleAutoStressDetection), 1);
    }

    //心率，血压，呼吸等检测组合设置
    public void setCombination(Combination combination) {
        Gson gson = new Gson();
        UiSendDeviceOrder.setCombination(gson.toJson(combination));
    }

    public void setCombinationStressSwitch(Combination combination) {
        Gson gson = new Gson();
        UiSendDeviceOrder.setCombinationStress(gson.toJson(combination));
    }


    // 设置抬腕亮屏
    public void setLightScreen(int raiseLightScreen) {
        UiSendDeviceOrder.setRaiseLightScreen(raiseLightScreen);
    }


    // 设置震动模式
    public void setVibrateMode(int vibrateMode) {
        UiSendDeviceOrder.setVibrateMode(vibrateMode);
    }


    // 设置用户个人信息
    public void setWearMode(EABlePersonInfo eaBlePerson) {
        // Copies the fields into User and converts the sex, hand and skin-color enums to their
        // numeric values. A null enum leaves that User field at its default.
        User eaBlePerson1 = new User();
        eaBlePerson1.setHeight(eaBlePerson.getHeight());
        eaBlePerson1.setWeight(eaBlePerson.getWeight());
        eaBlePerson1.setAge(eaBlePerson.getAge());
        if (null != eaBlePerson.getE_sex_info()) {
            eaBlePerson1.setE_sex_info(eaBlePerson.getE_sex_info().getValue());
        }
        if (null != eaBlePerson.getE_hand_info()) {
            eaBlePerson1.setE_hand_info(eaBlePerson.getE_hand_info().getValue());
        }
        if (null != eaBlePerson.getE_skin_color()) {
            eaBlePerson1.setE_skin_color(eaBlePerson.getE_skin_color().getValue());
        }
        Gson gson = new Gson();
        UiSendDeviceOrder.setWearMode(gson.toJson(eaBlePerson1));
    }


    // 设备查找手表
    public void findWatch(int findDevice) {
        UiSendDeviceOrder.findDevice(findDevice);
    }


    // 查询设备信息
    public void queryInfo() {
        UiSendDeviceOrder.getDeviceAllStatusInfo();
    }


    // 查询手表唯一标识
    public void queryWatchInfo() {
        UiSendDeviceOrder.getDeviceInfo();
    }


    /**
     * watchInfos must be non-null, because its size is read outside the try. For each record with
     * a code or name, a code match is tried first, then a name match. The first match copies id,
     * image and dial limit into person, saves it and returns. Each record with a code or name that
     * matches neither posts person, so three such records post three times. Records with neither
     * are skipped silently.
     */
    public void saveDeviceId(List<WatchIdInfo.WatchInfo> watchInfos, Person person) {
        for (int i = 0; i < watchInfos.size(); i++) {
            try {
                String watchIds = watchInfos.get(i).getCode();
                String watchNames = watchInfos.get(i).getName();
                if (!TextUtils.isEmpty(watchIds) || !TextUtils.isEmpty(watchNames)) {
                    if (!TextUtils.isEmpty(watchIds)) {
                        // uDeviceCode is derived from uSnNo only when it is empty, and a serial
                        // containing ':' is never turned into a code. Serial "ABCDEF12" gives
                        // "ABCDEF".
                        if (TextUtils.isEmpty(person.uDeviceCode) && !TextUtils.isEmpty(person.uSnNo) && !person.uSnNo.contains(":")) {
                            if (person.uSnNo.length() >= 6){
                                person.uDeviceCode = person.uSnNo.substring(0, 6);
                            }else {
                                // 不足6位时前面补0
                                int size = 6 - person.uSnNo.length();
                                // For example, serial "ab" gives size 4 and the code "0000ab".
                                String result = "";
                                for (int j = 0; j < size; j++) {
                                    result += "0";
                                }
                                person.uDeviceCode = result + person.uSnNo;
                            }
                        }
                        // The comparison ignores case, and the code derived above takes part in
                        // it.
                        if (!TextUtils.isEmpty(person.uDeviceCode) && watchIds.equalsIgnoreCase(person.uDeviceCode)) {
                            person.uDeviceId = watchInfos.get(i).getId();
                            person.uDeviceIcon = watchInfos.get(i).getImage();
                            person.uDialLimitSize = watchInfos.get(i).getDialFileSizeLimit();
                            LogUtils.d(TAG, "保存：" + person.uDeviceCode + "  " + person.uDeviceIcon +
                                    " " +
                                    person.uDeviceId);
                            UIDataProvider.saveUserInfo(person);
                            // The return ends the whole loop, so later records are never examined
                            // after a match.
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(watchNames) && !TextUtils.isEmpty(person.uDeviceName) && watchNames.equalsIgnoreCase(person.uDeviceName)) {
                        person.uDeviceId = watchInfos.get(i).getId();
                        person.uDeviceIcon = watchInfos.get(i).getImage();
                        person.uDialLimitSize= watchInfos.get(i).getDialFileSizeLimit();
                        if (TextUtils.isEmpty(person.uDeviceCode)) {
                            if (!TextUtils.isEmpty(watchIds)) {
                                person.uDeviceCode = watchIds;
                            } else if (!person.uSnNo.contains(":")) {
                                if (person.uSnNo.length() >= 6){
                                    person.uDeviceCode = person.uSnNo.substring(0, 6);
                                }else {
                                    int size = 6 - person.uSnNo.length();
                                    String result = "";
                                    for (int j = 0; j < size; j++) {
                                        result += "0";
                                    }
                                    person.uDeviceCode = result + person.uSnNo;
                                }
                            }
                        }
                        LogUtils.d(TAG, "保存：" + person.uDeviceName + "  " + person.uDeviceIcon);
                        UIDataProvider.saveUserInfo(person);
                        return;
                    }
                    // Reached only when this record had a code or name but matched neither; the
                    // loop then moves to the next record.
                    if (null != saveDeviceId) {
                        saveDeviceId.postValue(person);
                    }
                }
            }catch (Exception e){
                // The exception is swallowed after posting, and the loop continues with the next
                // record.
                if (null != saveDeviceId) {
                    saveDeviceId.postValue(person);
                }
            }
        }
    }


    // 设置系统表盘
    public void setSystemDial(int id) {
        UiSendDeviceOrder.setSystemDial(id);
    }

    /**
     * success posts nothing, so true on e03ResetMutable means the reset command was sent, not that
     * the watch confirmed it.
     */
    public void resetE03() {
        E03Manager.getE03Manager().resetWatch(new GeneralCallback() {
            @Override
            public void success() {

            }

            @Override
            public void mutualFail(int code, String msg) {
                if (null != e03ResetMutable){
                    e03ResetMutable.postValue(false);
                }
            }

            @Override
            public void sendSuccess() {
                if (null != e03ResetMutable){
                    e03ResetMutable.postValue(true);
                }
            }
        });
    }

    /**
     * The level from batterLevel is posted as is; -1 is posted when the exchange fails.
     */
    public void getE03Batter() {
        E03Manager.getE03Manager().getBatterInfo(new BatterCallback() {
            @Override
            public void batterLevel(int batter) {
                if (null != e03BatterMutable){
                    e03BatterMutable.postValue(batter);
                }
            }

            @Override
            public void mutualFail(int code, String msg) {
                if (null != e03BatterMutable){
                    e03BatterMutable.postValue(-1);
                }
            }

            @Override
            public void sendSuccess() {

            }
        });
    }

    /**
     * The version string is posted on reply, and null on failure.
     */
    public void getE03Version(){
        E03Manager.getE03Manager().getVersionInfo(new VersionCallback() {
            @Override
            public void versionInfo(String version) {
                if (null != e03VersionMutable){
                    e03VersionMutable.postValue(version);
                }
            }

            @Override
            public void mutualFail(int code, String msg) {
                if (null != e03VersionMutable){
                    e03VersionMutable.postValue(null);
                }
            }

            @Override
            public void sendSuccess() {

            }
        });
    }

    @Override
    protected void onCleared() {
        if (null != mThread) {
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }

    /**
     * The previous worker is only flagged by interrupt and its run never checks the flag, so it
     * can still post its Person after the new one starts.
     */
    public void queryPerson(){
        if (null != mThread){
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                // Reads the stored user on this worker thread, and the result is delivered to
                // personMutable with postValue.
                Person person = UIDataProvider.getUserInfo();
                if (null != personMutable){
                    personMutable.postValue(person);
                }
            }
        };
        mThread.start();
    }



}
