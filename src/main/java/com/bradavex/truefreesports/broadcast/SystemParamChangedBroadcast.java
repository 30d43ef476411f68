/*
 * Pushes the phone's current system language to the bound watch when the app broadcasts a custom
 * action. onReceive only continues when binding has succeeded and a cached user id resolves to a
 * stored Person, whose uDeviceName decides the target SDK. For an E03 watch, the numeric code from
 * getLanguage goes straight to E03Manager. Any other watch gets that code converted to a
 * LanguageType by setLanguage and sent through EABleManager. All SDK callbacks are empty, so the
 * outcome of a send is never checked or retried.
 */
package com.bradavex.truefreesports.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.model.EABleDeviceLanguage;
import com.bradavex.taihe_bluetooth.model.enumeration.LanguageType;

import java.util.Locale;

/**
 * 系统参数更改监听
 */

public class SystemParamChangedBroadcast extends BroadcastReceiver {

    /**
     * The only action onReceive reacts to. The comparison ignores case, and a null or empty action
     * is rejected before it.
     */
    final String ACTION = "com.apexwear.check.phone.system.change";
    final String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action) || !action.equalsIgnoreCase(ACTION))
            return;
        // Nothing is sent unless BackCommon.isBindSuccess reports an established watch binding.
        if(!BackCommon.isBindSuccess)
            return;
        // The logged-in account id is cached under "back_user_id". Without it there is no Person
        // to read the device name from.
        String userID = BackSharedUtils.getCacheString("back_user_id");
        if(TextUtils.isEmpty(userID)) {
            return;
        }
        Person person = GreenDaoManager.getInstance().queryAccount(userID);
        if(person == null) {
            return;
        }
        BlueToothInfoUtils utils = new BlueToothInfoUtils();
        // The stored device name picks which Bluetooth SDK receives the language: E03Manager or
        // EABleManager.
        boolean isE03 = utils.isE03Watch(person.uDeviceName);
        if(!isE03) {
            setLanguage();
        }else {
            // The E03 path sends the raw int code from getLanguage rather than a LanguageType. Its
            // callbacks are empty, so a failed send is dropped silently.
            E03Manager.getE03Manager().setWatchLanguage(getLanguage(), new GeneralCallback() {
                @Override
                public void mutualFail(int i, String s) {

                }

                @Override
                public void sendSuccess() {

                }

                @Override
                public void success() {

                }
            });
        }
    }
    /**
     * Converts the code from getLanguage into a LanguageType and sends it. For example, a "de"
     * locale gives 5, which maps to deutsch.
     */
    private void setLanguage() {
        EABleDeviceLanguage language = new EABleDeviceLanguage();
        int type = getLanguage();
        Log.e(TAG,"语言编码:"+type);
        switch (type) {
            case 1:
                // Every branch below sets chinese_simplifid, so code 1 always yields simplified
                // Chinese whatever the country is.
                String country = Locale.getDefault().getCountry();
                Log.e(TAG,"国家:"+country);
                if(!TextUtils.isEmpty(country)) {
                    if(country.equalsIgnoreCase("tw")) {//台湾
                        language.setE_type(LanguageType.chinese_simplifid);
                    }else if(country.equalsIgnoreCase("hk")) {//香港
                        language.setE_type(LanguageType.chinese_simplifid);
                    }else if(country.equalsIgnoreCase("mo")) {//澳门
                        language.setE_type(LanguageType.chinese_simplifid);
                    }else {//中文
                        language.setE_type(LanguageType.chinese_simplifid);
                    }
                }else {
                    language.setE_type(LanguageType.chinese_simplifid);
                }

                break;
            case 3:
                language.setE_type(LanguageType.korean);
                break;
            case 4:
                language.setE_type(LanguageType.japanese);
                break;
            case 5:
                language.setE_type(LanguageType.deutsch);
                break;
            case 6:
                language.setE_type(LanguageType.spanish);
                break;
            case 7:
                language.setE_type(LanguageType.francais);
                break;
            case 8:
                language.setE_type(LanguageType.italiano);
                break;
            case 9:
                language.setE_type(LanguageType.portuguese);
                break;
            case 10:
                language.setE_type(LanguageType.arabic);
                break;
            case 13:
                language.setE_type(LanguageType.polski);
                break;
            case 14:
                language.setE_type(LanguageType.russian);
                break;
            case 16:
                language.setE_type(LanguageType.osmanli);
                break;
            case 19:
                language.setE_type(LanguageType.indonesia);
                break;
            case 22:
                language.setE_type(LanguageType.czech);
                break;
            case 23:
                language.setE_type(LanguageType.indonesia);
                break;
            case 68:
                language.setE_type(LanguageType.melayu);
                break;
            // Code 2 and any code without its own case fall back to english.
            case 2:
            default:
                language.setE_type(LanguageType.english);
                break;

        }
        Log.e(TAG,"同步语言");
        // The response is not inspected, so the watch keeps its old language if the send fails.
        EABleManager.getInstance().setDevLanguage(language, new Channel8801Callback() {
            @Override
            public void responseData(Boolean aBoolean, int i) {

            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int i, String s) {

            }
        });
    }
    /**
     * Maps the default Locale's language code to the numeric code used above, ignoring case. Java
     * may report Indonesian as the legacy "in", so "in" and "id" both give 19. Any unlisted
     * language, or an empty one, gives 2 (English). For example, ru_RU gives "ru", which gives 14.
     */
    private int getLanguage() {
        String info = Locale.getDefault().getLanguage();
        if(!TextUtils.isEmpty(info)) {
            if(info.equalsIgnoreCase("zh")) {
                return 1;
            }else if(info.equalsIgnoreCase("en")) {
                return 2;
            }else if(info.equalsIgnoreCase("it")) {
                return 8;
            }else if(info.equalsIgnoreCase("fr")) {
                return 7;
            }else if(info.equalsIgnoreCase("ja")) {
                return 4;
            }else if(info.equalsIgnoreCase("es")) {
                return 6;
            }else if(info.equalsIgnoreCase("ru")) {
                return 14;
            }else if(info.equalsIgnoreCase("id") || info.equalsIgnoreCase("in")) {
                return 19;
            }else if(info.equalsIgnoreCase("de")) {
                return 5;
            }else {
                return 2;
            }

        }else {
            return 2;
        }
    }
}
