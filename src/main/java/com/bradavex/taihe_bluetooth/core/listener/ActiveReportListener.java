/*
 * Declares the events the watch reports on its own, one method per event; some carry a model
 * object and some carry nothing. ActiveReportImpl implements it and forwards each event to a
 * Channel8802Callback.
 */
package com.bradavex.taihe_bluetooth.core.listener;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleHourlyData;
import com.bradavex.taihe_bluetooth.model.EABleMotionData;
import com.bradavex.taihe_bluetooth.model.EABleMtu;
import com.bradavex.taihe_bluetooth.model.EABleMusicControl;
import com.bradavex.taihe_bluetooth.model.EABleQueryMusic;
import com.bradavex.taihe_bluetooth.model.EABleReportMonitorData;
import com.bradavex.taihe_bluetooth.model.EABleSocialResponse;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSwitch;

/**
 * 监听主动反馈
 */

public interface ActiveReportListener extends EABleResponse {
    void searchPhone();

    void stopSearchPhone();

    void connectCamera();

    void takePhoto();

    void endTakePhoto();

    void updateWeather();

    void circadian();

    void updateAgps();

    void transmissionComplete();

    void recordReady();

    void stopRecord();

    void queryMusic(EABleQueryMusic musicBean);

    void musicControl(EABleMusicControl musicControlBean);

    void socialResponse(EABleSocialResponse appSocialResponse);

    void responseMtu(EABleMtu mtuBean);

    void stopSearchWatch();

    void startBTConnect();

    /**
     * ActiveReportImpl maps each of the three AppSport methods to one EABleSportStatus value:
     * pause, processed and close.
     */
    void pauseAppSport();

    void processedAppSport();

    void endAppSport();

    void timelyData(EABleHourlyData timelyDataBean);

    void appSportData(EABleMotionData appSportDataBean);

    void answerIncoming();

    void hangUpIncoming();

    void disturbStatus(EABleSwitch eabs);

    void brightScreenStatus(EABleSwitch eabs);

    void monitorData(EABleReportMonitorData monitoringDataBean);

}
