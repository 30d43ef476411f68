/*
 * Sends a stop-camera operation to the watch through EABleManager and reports the outcome on
 * mutableLiveData. responseData posts the device's success flag and mutualFail posts false. The
 * send acknowledgement posts nothing, so each reply yields at most one value.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.model.EABleDev;
import com.bradavex.taihe_bluetooth.model.enumeration.DevOps;

public class CustomCameraModel extends ViewModel {

    final String TAG = getClass().getSimpleName();

    public MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();

    /**
     * Each call builds a fresh EABleDev that carries only DevOps.stop_camera.
     */
    public void stopCamera(){
        EABleDev eaBleDev = new EABleDev();
        eaBleDev.setE_ops(DevOps.stop_camera);
        EABleManager.getInstance().setDeviceOps(eaBleDev, new Channel8801Callback() {
            @Override
            public void responseData(Boolean success, int type) {
                if (null != mutableLiveData){
                    mutableLiveData.postValue(success);
                }
            }

            @Override
            public void mutualFail(int errCode, String msg) {
                if (null != mutableLiveData){
                    mutableLiveData.postValue(false);
                }
            }

            @Override
            public void sendSuccess() {

            }
        });
    }

}
