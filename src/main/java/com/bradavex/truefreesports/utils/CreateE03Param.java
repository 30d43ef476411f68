package com.bradavex.truefreesports.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SharedUtils;
import com.e03.bluetooth.model.E03WatchParam;

import java.util.Calendar;
import java.util.Locale;

/**
 *   创建E03手表参数
 */
public class CreateE03Param {

    /**
     * Builds the watch settings from stored preferences and the signed-in person. A stored 0 is
     * treated as unset wherever a fallback is given.
     */
    public E03WatchParam getE03Param(Context context){
        //创建表带所需参数
        E03WatchParam e03WatchParam = new E03WatchParam();
        Person person = UIDataProvider.getUserInfo();
        //设置身高
        e03WatchParam.setHeight(Math.round(person.uHigh));
        //设置体重
        e03WatchParam.setWeight(Math.round(person.uWeight) / 1000);
        //设置熄屏时间
        e03WatchParam.setOffScreenTime(5);
        //设置步数目标
        e03WatchParam.setStepTask(SharedUtils.getInteger("goal_steps",context));
        //设置抬腕亮屏开关  1 表示打开
        e03WatchParam.setRraisbrightScreenSwitch(SharedUtils.getInteger("e03_turn_bright_screen_switch",context) == 1);

        // The high and low alarm switches read the same key, so they are always on or off
        // together.
        e03WatchParam.setHighestRateOpen(SharedUtils.getInteger("e03_heart_alarm_switch_state", context) == 1);
        // A stored 0 means unset and falls back to 160.
        e03WatchParam.setHighestRate(SharedUtils.getInteger("e03_max_heart",context) == 0 ? 160
                : SharedUtils.getInteger("e03_max_heart",context));

        //设置性别
        e03WatchParam.setMale(person.uSex != 1);
        //设置失联开关状态
        e03WatchParam.setBandLostOpen(SharedUtils.getInteger("e03_loss_switch",context) == 1);

        e03WatchParam.setLowestRateOpen(SharedUtils.getInteger("e03_heart_alarm_switch_state", context) == 1);
        // A stored 0 falls back to 60.
        e03WatchParam.setLowestRate(SharedUtils.getInteger("e03_min_heart",context) == 0 ?
                60 : SharedUtils.getInteger("e03_min_heart",context));
        //设置温度单位
        int temperatureUnit = person.uTEMPERATURE;
        // A uTEMPERATURE of 1 gives 0 and any larger value gives 1. A value of 0 or below falls
        // back to the general uUnit setting: 0 gives 0, anything else gives 1.
        if (temperatureUnit <= 0) {
            if (person.uUnit == 0) {
                e03WatchParam.setCelsiusFahrenheitValue(0);
            } else {
                e03WatchParam.setCelsiusFahrenheitValue(1);
            }
        } else if (temperatureUnit == 1) {
            e03WatchParam.setCelsiusFahrenheitValue(0);
        } else {
            e03WatchParam.setCelsiusFahrenheitValue(1);
        }

        //Chinese:true = 中文 False = 英文
        String language = Locale.getDefault().getLanguage();
        // Only the language "zh" turns Chinese on. An empty or any other language gives false.
        if (!TextUtils.isEmpty(language)){
            if (language.equalsIgnoreCase("zh")){
                e03WatchParam.setChinese(true);
            } else {
                e03WatchParam.setChinese(false);
            }
        } else {
            e03WatchParam.setChinese(false);
        }
        //设置出生年月
        if (!TextUtils.isEmpty(person.uBirthday)) {
            // Expects a year-month prefix such as "1990-05-...". If the numbers cannot be parsed,
            // the age is left unset.
            String[] birthday = person.uBirthday.split("-");
            try {
                int birthYear = Integer.parseInt(birthday[0]);
                int birthMonth = Integer.parseInt(birthday[1]);
                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so one is added before comparing with the stored
                // month. For example, March 2024 (MONTH 2, so 3) against birth 1990-05 gives 34,
                // then 3 < 5 is true, so the age is 33.
                int nowMonth = calendar.get(Calendar.MONTH) + 1;
                // A birth year later than the current year leaves the age unset.
                if (nowYear >= birthYear) {
                    int age =  nowYear - birthYear;
                    if (nowMonth < birthMonth) {
                        age = age - 1;
                    }
                    e03WatchParam.setAge(age);
                }
            }catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return e03WatchParam;
    }
}
