/*
 * Drives dial installation on the watch through the EABleManager singleton and turns each
 * asynchronous answer into a LiveData value the screen observes. queryWatchInfo and setDial are
 * single exchanges. A transfer is a sequence: startOta first, then sendOtaData once per chunk,
 * with each next chunk chosen from the answer on otaSendMutable. Both transfer steps share one
 * callback builder, so a failure in either step looks the same on its own LiveData: a posted null.
 */
package com.bradavex.truefreesports.model_view;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.api.WatchInfoCallback;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.been.OtaData;

/**
 * Installing dials on the own watches, straight through EABleManager: the watch's screen info
 * (sizes for custom dials), switching to a system dial, and the dial transfer (an OTA request,
 * then chunk after chunk, each answered by the watch). Callbacks may come off the main thread, so
 * results go out with postValue; a failed exchange posts null (false for setDial).
 */
public class DialInstallModel extends ViewModel {
    private final String TAG = getClass().getSimpleName();
    /**
     * Null after a failed query, so observers must check for it before reading the screen sizes.
     */
    public MutableLiveData<EABleWatchInfo> watchMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> setDialMutable = new MutableLiveData<>();
    public MutableLiveData<EABleOtaRespond> otaRequestMutable = new MutableLiveData<>();
    public MutableLiveData<EABleOtaRespond> otaSendMutable = new MutableLiveData<>();

    public void queryWatchInfo() {
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, new WatchInfoCallback() {
            @Override
            public void watchInfo(EABleWatchInfo watchInfo) {
                watchMutable.postValue(watchInfo);
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
                Log.e(TAG, "查询手表信息失败:" + code + "," + message);
                watchMutable.postValue(null);
            }
        });
    }

    /** Shows the system dial with the face's id. */
    public void setDial(EABleWatchFace watchFace) {
        EABleManager.getInstance().changeInfoByInfoType(EADataInfoType.watch_face, watchFace, new Channel8801Callback() {
            @Override
            public void responseData(Boolean success, int cmd) {
                // The answer's Boolean may be null, and that counts as failure, so observers only
                // ever see true or false.
                setDialMutable.postValue(success != null && success);
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
                Log.e(TAG, "设置表盘失败:" + code + "," + message);
                setDialMutable.postValue(false);
            }
        });
    }

    /** Asks the watch to take a dial; its answer (accept, reject ...) comes on otaRequestMutable. */
    public void startOta(EABleOtaRequest request) {
        // The request's answer arrives on its own LiveData, apart from the chunk answers, so the
        // screen can tell the two steps apart.
        EABleManager.getInstance().updateOtaInfo(request, otaCallback(otaRequestMutable));
    }

    /**
     * Sends the next chunk: oneReadSize bytes of sendDta from sentDataSize on; the watch's answer
     * (proceed with the bytes it holds, complete, crc error ...) comes on otaSendMutable.
     */
    public void sendOtaData(OtaData data) {
        // Position and length are taken from OtaData as given and nothing here advances them, so
        // the caller must update sentDataSize between calls.
        EABleManager.getInstance().sendOtaData(otaCallback(otaSendMutable), data.getSendDta(),
                data.getSentDataSize(), data.getOneReadSize());
    }

    /**
     * Builds the callback both transfer steps use. A watch answer is posted as is, a failed
     * exchange logs and posts null, and sendSuccess is ignored because only the watch's answer
     * decides the next step.
     */
    private Channel9901Callback otaCallback(MutableLiveData<EABleOtaRespond> target) {
        return new Channel9901Callback() {
            @Override
            public void otaInfo(EABleOtaRespond info) {
                target.postValue(info);
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
                Log.e(TAG, "表盘传输失败:" + code + "," + message);
                target.postValue(null);
            }
        };
    }
}
