/*
 * Keeps the watch clock in step with the phone whenever the system time, the time zone, or the
 * minute tick changes, provided a watch is bound. syncTime fills an EABleSyncTime from the current
 * Calendar, covering the date, the time, 12- or 24-hour display, and the zone offset split into
 * hours, minutes and a direction. It then sends the result through EABleManager without checking
 * the reply.
 */
package com.bradavex.truefreesports.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.common.lib.common.BackCommon;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.model.EABleSyncTime;
import com.bradavex.taihe_bluetooth.model.enumeration.HourSystem;
import com.bradavex.taihe_bluetooth.model.enumeration.SyncMode;
import com.bradavex.taihe_bluetooth.model.enumeration.TimeZone;

import java.util.Calendar;

/**
 * 时间监听
 */
public class TimeBroadcast extends BroadcastReceiver {

    final String TAG = getClass().getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(TextUtils.isEmpty(action)) return;
        // TIME_TICK arrives once a minute, so while this receiver is registered the watch is
        // resynced every minute, as well as on manual time or zone changes.
        if(action.equalsIgnoreCase("android.intent.action.TIME_SET")
                || action.equalsIgnoreCase("android.intent.action.TIMEZONE_CHANGED")
                || action.equalsIgnoreCase("android.intent.action.TIME_TICK")) {
            if(!BackCommon.isBindSuccess)
                return;
            syncTime();
        }
    }

    /**
     * 同步时间信息
     */
    private void syncTime() {
        EABleSyncTime eaBleSyncTime = new EABleSyncTime();
        eaBleSyncTime.setE_sync_mode(SyncMode.normal);

        Calendar calendar = Calendar.getInstance();
        eaBleSyncTime.setDay(calendar.get(Calendar.DATE));
        eaBleSyncTime.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        eaBleSyncTime.setMinute(calendar.get(Calendar.MINUTE));
        eaBleSyncTime.setSecond(calendar.get(Calendar.SECOND));
        // Calendar.MONTH is zero-based, so January (0) is sent as 1.
        eaBleSyncTime.setMonth(calendar.get(Calendar.MONTH) + 1);
        eaBleSyncTime.setYear(calendar.get(Calendar.YEAR));
        // Reads the user's 12/24-hour preference through the application context, not the
        // receiver's context.
        boolean is24 = DateFormat.is24HourFormat(WatchApplication.getmContext());
        if(is24) {
            eaBleSyncTime.setE_hour_system(HourSystem.hour_24);
        }else {
            eaBleSyncTime.setE_hour_system(HourSystem.hour_12);
        }
        long currentTime = calendar.getTime().getTime();
        // The offset is taken at the current instant, so daylight saving time is included.
        int offZone = calendar.getTimeZone().getOffset(currentTime);
        // The absolute offset is split into hours and remaining minutes. For example, +5:30 is
        // 19,800,000 ms, which gives 5 hours. The remainder is 1,800,000 ms, which gives 30
        // minutes.
        int time_zone_hour = Math.abs(offZone) / 1000 / 60 / 60;
        eaBleSyncTime.setTime_zone_hour(time_zone_hour);
        int time_zone_min = (Math.abs(offZone)-(time_zone_hour*1000*60*60)) / 1000 / 60;
        // Because the absolute value is used, the remainder cannot be negative. This guard only
        // keeps the minute value at zero or above.
        if(time_zone_min <= 0) {
            time_zone_min = 0;
        }
        eaBleSyncTime.setTime_zone_minute(time_zone_min);
        // The sign lives only in the direction flag, so −2:30 is sent as hour 2, minute 30, west.
        if(offZone>0) {
            eaBleSyncTime.setE_time_zone(TimeZone.east);
        }else if(offZone<0) {
            eaBleSyncTime.setE_time_zone(TimeZone.west);
        }else {
            eaBleSyncTime.setE_time_zone(TimeZone.zero);
        }
        Log.e(TAG,"同步时间");
        EABleManager.getInstance().setTimeSync(eaBleSyncTime, new Channel8801Callback() {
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
}
