/*
 * Callback, extending EABleResponse, with one method per kind of event on this channel. Some
 * methods carry a model or enum payload: sport status, MTU, motion data, music query and control,
 * social response, monitor and hourly data. Two of them, brightScreenStatus and disturbStatus,
 * share the EABleSwitch type. The others take no arguments, so the call itself is the whole
 * signal. An implementer must supply every method, even for events it ignores.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleHourlyData;
import com.bradavex.taihe_bluetooth.model.EABleMotionData;
import com.bradavex.taihe_bluetooth.model.EABleMtu;
import com.bradavex.taihe_bluetooth.model.EABleMusicControl;
import com.bradavex.taihe_bluetooth.model.EABleQueryMusic;
import com.bradavex.taihe_bluetooth.model.EABleReportMonitorData;
import com.bradavex.taihe_bluetooth.model.EABleSocialResponse;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSportStatus;
import com.bradavex.taihe_bluetooth.model.enumeration.EABleSwitch;

public interface Channel8802Callback extends EABleResponse {

    void motionState(EABleSportStatus  sportStatus);

    void responseMtu(EABleMtu msgType);


    void appMotionData(EABleMotionData motionData);

    /**
     * The only method here that takes a plain boolean rather than a model object.
     */
    void setDisconnect(boolean  disConnect);

    void updateAgps();

    void updateWeather();

    void transmissionComplete();

    void startBTConnect();

    void queryMusic(EABleQueryMusic eaQueryMusic);

    void musicControl(EABleMusicControl musicControl);

    void recordReady();

    void stopRecord();

    void answerIncoming();

    void hangUpIncoming();

    void socialResponse(EABleSocialResponse socialResponse);

    void searchPhone();

    void stopSearchPhone();

    void connectCamera();

    void takePhoto();

    void endTakePhoto();

    void brightScreenStatus(EABleSwitch eaBleSwitch);

    void monitorData(EABleReportMonitorData reportMonitorData);

    void hourlyData(EABleHourlyData eaBleHourlyData);

    void circadian();

    void disturbStatus(EABleSwitch eaBleSwitch);

    void stopSearchWatch();



}
