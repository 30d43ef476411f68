/*
 * Records a newly connected watch in the stored user profile. saveDeviceInfo runs on a background
 * thread and does the following in order: it caches the broadcast name and loads or creates the
 * Person. It then derives a six-character device code from the serial number, or from the name if
 * there is no usable serial, and fills in the serial, address and name. Next it matches the code
 * or name against a JSON list of known watches through saveDeviceId, which copies the id, icon and
 * dial size limit. Finally it saves the Person and posts it to saveMutable. getWatchFunction only
 * sends a function-list request to the device.
 */
package com.bradavex.truefreesports.model_view;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.WatchApplication;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldenix.been.WatchIdInfo;

import java.util.List;

public class BindModel extends ViewModel {
    final String TAG = getClass().getSimpleName();
    public MutableLiveData<Person> mutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Person> saveMutable = new MutableLiveData<>();
    Thread mThread;

    public void getWatchFunction() {
        UiSendDeviceOrder.getFunctionList();
    }

    /**
     * 保存设备信息
     *
     * @param deviceName    设备广播名称
     * @param deviceAddress 设备蓝牙地址
     * @param deviceSign    设备sn号
     * @param deviceInfo    手表信息列表(json)
     */
    public void saveDeviceInfo(String deviceName, String deviceAddress, String deviceSign, String deviceInfo) {
        // Each call starts a new thread without stopping an earlier one, and the reference is kept
        // only in mThread.
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                //保存手表名称
                SharedUtils.cacheString("watch_name", deviceName, WatchApplication.getmContext());
                // A missing stored profile is replaced by a new Person, so the later steps always
                // have an object to fill.
                Person person = UIDataProvider.getUserInfo();
                try {
                    if (person == null) {
                        person = new Person();
                    }
                    Log.e(TAG, "判断是否存在44协议,并保存基本的蓝牙信息");
                    EABleFileUtils.getEaBleFileUtils().saveLog("判断是否存在44协议");
                    BlueToothInfoUtils utils = new BlueToothInfoUtils();
                    // When isE03Watch returns true, the code derivation below is skipped and
                    // uDeviceCode stays as it was loaded from the stored profile.
                    boolean isFilter = utils.isE03Watch(deviceName);
                    //判断是否需要过滤id
                    if (!isFilter) {
                        EABleFileUtils.getEaBleFileUtils().saveLog("判断是否存在44协议");
                        //保存设备code
                        if (!TextUtils.isEmpty(deviceSign) && !deviceSign.contains(":")) {
                            if (deviceSign.length() >= 6) {
                                String deviceCode = deviceSign.substring(0, 6);
                                person.uDeviceCode = deviceCode;
                            } else {
                                // Shorter serials are left-padded with zeros to six characters:
                                // "1234" needs 6 - 4 = 2 zeros and becomes "001234".
                                int supplement = 6 - deviceSign.length();
                                String supCode = "";
                                for (int i = 0; i < supplement; i++) {
                                    supCode = supCode + "0";
                                }
                                String deviceCode = supCode + deviceSign;
                                person.uDeviceCode = deviceCode;
                            }
                        }

                        // A serial that is empty or contains a colon carries no code, so a fixed
                        // code is chosen by substring of the broadcast name. The checks run in
                        // order and the first match wins. A name matching none of them leaves
                        // uDeviceCode unchanged.
                        if (TextUtils.isEmpty(deviceSign) || deviceSign.contains(":")) {
                            if (deviceName.contains("QCY Watch GTR")) {
                                person.uDeviceCode = "011022";
                            } else if (deviceName.contains("Solar Lite")) {
                                person.uDeviceCode = "012026";
                            } else if (deviceName.contains("TRUEFREE Watch")) {
                                person.uDeviceCode = "014010";
                            }
                        }
                    }
                    // The serial is stored as uSnNo, and the Bluetooth address is stored instead
                    // when there is no serial.
                    if (!TextUtils.isEmpty(deviceSign)) {
                        person.uSnNo = deviceSign;
                    } else {
                        person.uSnNo = deviceAddress;
                    }
                    // Name and address must be set before saveDeviceId runs, because its fallback
                    // compares against uDeviceName.
                    person.uDeviceAddress = deviceAddress;
                    person.uDeviceName = deviceName;
                    // The known-watch list is parsed only from non-empty JSON. An empty or null
                    // parsed list leaves the id, icon and size limit as loaded.
                    if (!TextUtils.isEmpty(deviceInfo) && !"".equalsIgnoreCase(deviceInfo)) {
                        List<WatchIdInfo.WatchInfo> list = new Gson().fromJson(deviceInfo, new TypeToken<List<WatchIdInfo.WatchInfo>>() {
                        }.getType());
                        if (list != null && !list.isEmpty()) {
                            Log.e(TAG, "手表信息存在,开始解析并保存");
                            EABleFileUtils.getEaBleFileUtils().saveLog("从网络获取的手表信息存在,开始解析并保存");
                            saveDeviceId(list, person);
                        }
                    }

                    UIDataProvider.saveUserInfo(person);
                } catch (Exception e) {
                    Log.e(TAG, "保存设备信息时出现错误:" + e.getMessage());
                    EABleFileUtils.getEaBleFileUtils().saveLog("保存设备时出现错误:" + e.getMessage());
                }
                EABleFileUtils.getEaBleFileUtils().saveLog("进入下一个环节");
                if (saveMutable != null) {
                    saveMutable.postValue(person);
                }
            }
        };
        mThread.start();
    }

    /**
     * Scans the list in order and stops at the first entry whose code equals uDeviceCode or whose
     * name equals uDeviceName, both compared ignoring case. Within one entry, the code is tried
     * first. Entries with neither a code nor a name are skipped. On a name match, the entry's code
     * is also adopted, but only if the profile had no code yet. If nothing matches, the Person is
     * left unchanged.
     */
    public void saveDeviceId(List<WatchIdInfo.WatchInfo> list, Person person) {
        for (int i = 0; i < list.size(); i++) {
            WatchIdInfo.WatchInfo watchInfo = list.get(i);
            String code = watchInfo.getCode();
            String name = watchInfo.getName();
            if (TextUtils.isEmpty(code) && TextUtils.isEmpty(name)) {
                continue;
            }
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(person.uDeviceCode) && code.equalsIgnoreCase(person.uDeviceCode)) {
                person.uDeviceId = watchInfo.getId();
                person.uDeviceIcon = watchInfo.getImage();
                person.uDialLimitSize = watchInfo.getDialFileSizeLimit();
                EABleFileUtils.getEaBleFileUtils().saveLog("code相同,保存ID,icon等信息");
                Log.e(TAG, "code相同,保存ID,icon等信息");
                return;
            }

            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(person.uDeviceName) && name.equalsIgnoreCase(person.uDeviceName)) {
                person.uDeviceId = watchInfo.getId();
                person.uDeviceIcon = watchInfo.getImage();
                person.uDialLimitSize = watchInfo.getDialFileSizeLimit();
                EABleFileUtils.getEaBleFileUtils().saveLog("name相同,保存ID,ICON等信息");
                Log.e(TAG, "name相同,保存ID,icon等信息");
                if (TextUtils.isEmpty(person.uDeviceCode) && !TextUtils.isEmpty(code)) {
                    person.uDeviceCode = code;
                }
                return;
            }
        }

    }
}
