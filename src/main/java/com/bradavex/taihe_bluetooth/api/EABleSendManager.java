/*
 * Send-side contract that issues changes and queries to the device, answers reported and bulk
 * data, and pushes OTA data and info. It also keeps an OTA flag through setCurrentOtaState and
 * getCurrentOtaState. Queries are selected by EADataInfoType rather than by a model.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.data_package.EABleBaseModel;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;

public interface EABleSendManager {
    void changeInfo(EABleBaseModel openDataBase, EABleResponse openResponse);
    void getInfoByInfoType(EADataInfoType localDataInfo, EABleResponse openResponse);
    void responseReportingInfo(EABleBaseModel openData);
    void responseBigDataInfo(EABleBaseModel openData);
    void sendOtaData(EABleBaseModel openData, EABleResponse eaBleResponse);
    void sendOtaInfo(EABleBaseModel openData, EABleResponse eaBleResponse);
    void setCurrentOtaState(boolean isOta);
    boolean getCurrentOtaState();

}
