/*
 * A single shared instance holds at most one EABleBluetoothConnect at a time. Every send method
 * copies the current connection into a local variable. It then either hands that connection a
 * packed model or, when none is open, fails the response with code 6. Commands are numbered by
 * their EADataInfoType ordinal plus one, so the enum order is the numbering the watch sees. A
 * transfer needs updateOtaInfo before sendOtaData, because the stored request limits the block
 * size. Answers on 8802 and 8803 carry no response object and are dropped when nothing is
 * connected.
 */
package com.bradavex.taihe_bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

import com.common.lib.base.callback.EABleResponse;
import com.common.lib.listener.EABleConnectListener;
import com.common.lib.listener.EABleSportDataCallback;
import com.bradavex.taihe_bluetooth.api.Channel8802Callback;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.api.EABleSendManager;
import com.bradavex.taihe_bluetooth.core.EABleBluetoothConnect;
import com.bradavex.taihe_bluetooth.core.WriteData;
import com.bradavex.taihe_bluetooth.data_package.EABleBaseModel;
import com.bradavex.taihe_bluetooth.data_package.EABleSendData;
import com.bradavex.taihe_bluetooth.model.EABleBinding;
import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.taihe_bluetooth.model.EABleDataRespond;
import com.bradavex.taihe_bluetooth.model.EABleDev;
import com.bradavex.taihe_bluetooth.model.EABleDevUnit;
import com.bradavex.taihe_bluetooth.model.EABleDeviceLanguage;
import com.bradavex.taihe_bluetooth.model.EABleMusicRespond;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABlePeriod;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.EABlePhoneSeek;
import com.bradavex.taihe_bluetooth.model.EABleSocialContact;
import com.bradavex.taihe_bluetooth.model.EABleSyncTime;
import com.bradavex.taihe_bluetooth.model.EABleUpload;
import com.bradavex.taihe_bluetooth.model.EABleWeather;
import com.bradavex.taihe_bluetooth.model.enumeration.BindingOps;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The app's way to its watch: one connection at a time, the commands of channel 8801, the answers
 * to the watch's reports (8802) and bulk data (8803), and file transfers (9901 and 9902). Frames
 * are built by WriteData; replies reach the response given with each command.
 */
public class EABleManager implements EABleSendManager {
    private final String TAG = getClass().getSimpleName();
    /**
     * Built lazily by getInstance with double-checked locking; being volatile lets the second,
     * unlocked read see a fully constructed manager.
     */
    private static volatile EABleManager eaBleManager;
    /**
     * Replaced only inside the synchronized connect and close methods, but read without a lock by
     * every send method, which copy it to a local first so a concurrent close cannot null it
     * between the check and the call.
     */
    private volatile EABleBluetoothConnect bluetoothConnect;
    /**
     * Never null: it starts as a fresh state reading 0, is swapped for each new connection's own
     * state object, and is not reset by closing, so it keeps the closed connection's last value.
     */
    private volatile EABleBluetoothState bluetoothState = new EABleBluetoothState();
    /**
     * The last transfer announced, which says how the data blocks that follow are cut.
     */
    private volatile EABleOtaRequest otaRequest;

    private EABleManager() {
    }

    public static EABleManager getInstance() {
        if (eaBleManager == null) {
            synchronized (EABleManager.class) {
                if (eaBleManager == null) {
                    eaBleManager = new EABleManager();
                }
            }
        }
        return eaBleManager;
    }

    /**
     * Connects to the watch at bleAddress. Connection events go to connectListener, the watch's
     * reports to channel8802Callback and its bulk data to sportDataCallback. An earlier connection
     * is closed first.
     */
    public synchronized void connect2PointBle(String bleName, String bleAddress, Context context, EABleConnectListener connectListener,
                                              Channel8802Callback channel8802Callback, EABleSportDataCallback sportDataCallback) throws Exception {
        // Closing first shuts the old connection down before the new one is built, so this manager
        // never holds two links at once.
        closeEABleBluetoothConnect();
        EABleBluetoothConnect connect = new EABleBluetoothConnect(context, connectListener, sportDataCallback, channel8802Callback);
        bluetoothConnect = connect;
        // The state is switched before starting, so getCurrentConnectState reads the new
        // connection's state even while it starts; if startBluetoothConnect throws, the new
        // connection stays current and a later close still reaches it.
        bluetoothState = connect.getEaBleBluetoothState();
        connect.startBluetoothConnect(bleAddress, bleName);
    }

    public synchronized void closeEABleBluetoothConnect() {
        if (bluetoothConnect != null) {
            bluetoothConnect.closeBluetooth();
            // Cleared so that later commands fail at once with code 6 instead of reaching a closed
            // connection.
            bluetoothConnect = null;
        }
    }

    /**
     * The state of the current or last connection (see EABleBluetoothState); 99 is connected.
     */
    public int getCurrentConnectState() {
        return bluetoothState.getCurrentState();
    }

    /**
     * Whether the phone's Bluetooth is on.
     */
    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter gives null on a phone without Bluetooth, which reads as off here.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Reads one kind of information from the watch. The response must be the callback of that
     * kind (WatchInfoCallback for watch_info, FeaturesCallback for features, ...).
     */
    public void queryWatchInfoByType(EADataInfoType infoType, EABleResponse response) {
        getInfoByInfoType(infoType, response);
    }

    /**
     * Writes one kind of information to the watch: data is a model of the kind's class, a list of
     * it for book, or the bare number or enum of the kinds that carry one. A Channel8801Callback
     * learns whether the watch took it; the reminder and habit kinds may answer an
     * EditAttentionCallback or HabitResultCallback instead.
     */
    public void changeInfoByInfoType(EADataInfoType infoType, Object data, EABleResponse response) {
        // The command id is the ordinal plus one, so the first EADataInfoType constant is id 1,
        // and reordering or inserting constants changes every id sent; FLAG_SET marks a write, and
        // WriteData.encode turns data into the payload.
        EABleBaseModel model = WriteData.pack(WriteData.frame(infoType.ordinal() + 1, WriteData.FLAG_SET, WriteData.encode(data)),
                EABleSendData.ChannelType.east_apex_01);
        // The same id is kept on the model as its query type, just as getInfoByInfoType does for
        // reads.
        model.setQueryType(infoType.ordinal() + 1);
        // Only a binding that begins normal pairing is marked; other binding ops and every other
        // kind go out unmarked.
        if (infoType == EADataInfoType.binding && data instanceof EABleBinding
                && ((EABleBinding) data).getE_ops() == BindingOps.normal_begin) {
            // The watch answers a pairing request only once its user confirms it.
            model.setPair(true);
        }
        changeInfo(model, response);
    }

    public void setTimeSync(EABleSyncTime syncTime, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.time, syncTime, response);
    }

    public void setDevLanguage(EABleDeviceLanguage language, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.language, language, response);
    }

    public void setUserInfo(EABlePersonInfo personInfo, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.person_info, personInfo, response);
    }

    public void setUnifiedUnit(EABleDevUnit unit, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.unit, unit, response);
    }

    public void setDailyGoal(EABleDailyGoal dailyGoal, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.daily_goal, dailyGoal, response);
    }

    public void setWeather(EABleWeather weather, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.weather, weather, response);
    }

    public void setMenstrualCycle(EABlePeriod period, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.period, period, response);
    }

    public void setOpsBinding(EABleBinding binding, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.binding, binding, response);
    }

    public void setDeviceOps(EABleDev dev, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.device_ops, dev, response);
    }

    /**
     * Pushes a notification (an incoming call, a message) to the watch, or removes it.
     */
    public void setAndroidAncs(EABleSocialContact socialContact, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.social, socialContact, response);
    }

    /**
     * Asks the watch for its stored data, which then arrives on 8803.
     */
    public void uploadData(EABleUpload upload, EABleResponse response) {
        changeInfoByInfoType(EADataInfoType.upload, upload, response);
    }

    /**
     * Answers the watch's music query or volume change with the player's state.
     */
    public void musicQueryResponse(EABleMusicRespond musicRespond) {
        // Sent with no response object, so nothing reports whether it went out; with no connection
        // it is dropped.
        responseReportingInfo(pack(EADataInfoType.music, musicRespond, EABleSendData.ChannelType.east_apex_02));
    }

    /**
     * Answers the watch's find-phone report.
     */
    public void mobileOperationResponse(EABlePhoneSeek phoneSeek) {
        responseReportingInfo(pack(EADataInfoType.phone_seek, phoneSeek, EABleSendData.ChannelType.east_apex_02));
    }

    /**
     * Acknowledges a bulk-data batch, so the watch can drop what it sent.
     */
    public void bigDataResponse(EABleDataRespond dataRespond) {
        // Goes out through responseBigDataInfo, so it is sent on 8803 like the batch it
        // acknowledges.
        responseBigDataInfo(pack(EADataInfoType.data_respond, dataRespond, EABleSendData.ChannelType.east_apex_03));
    }

    /**
     * Announces a file transfer on 9901. The watch answers accept (or reject) with the bytes it
     * already holds; the data then follows in blocks through sendOtaData.
     */
    public void updateOtaInfo(EABleOtaRequest request, Channel9901Callback callback) {
        // Stored before sending, even when the send then fails, so that sendOtaData can cap every
        // block by this request's wait_bytes; a new announcement replaces the old limit.
        otaRequest = request;
        sendOtaInfo(pack(EADataInfoType.ota_request, request, EABleSendData.ChannelType.east_apex_04), callback);
    }

    /**
     * Sends the next block of the announced file on 9902, from offset received in data. The block
     * is at most size bytes and at most the request's wait_bytes. For a file that starts with a
     * 4-byte address (res, dial) the callers pass the bytes the watch holds plus those 4.
     */
    public void sendOtaData(Channel9901Callback callback, byte[] data, int received, int size) {
        // Read once into a local, so one block uses a single request even if updateOtaInfo runs
        // meanwhile.
        EABleOtaRequest request = otaRequest;
        int start = received;
        // Example: 1000 bytes, received 900, size 244, wait_bytes 50. The rest is 100, the minimum
        // with 244 is 100, and the wait_bytes cap gives 50, so bytes 900 to 949 go out. With no
        // request announced, or wait_bytes of 0 or less, only size and the rest limit the block.
        int length = Math.min(size, data.length - start);
        if (request != null && request.getWait_bytes() > 0) length = Math.min(length, request.getWait_bytes());
        // A received value at or past the end, or a size of 0 or less, gives no block; the
        // callback gets code 9 and nothing is sent.
        if (length <= 0) {
            if (callback != null) callback.mutualFail(9, "no data left to send");
            return;
        }
        byte[] block = Arrays.copyOfRange(data, start, start + length);
        sendOtaData(pack(EADataInfoType.ota_data, block, EABleSendData.ChannelType.east_apex_05), callback);
    }

    public void sendOtaData(Channel9901Callback callback, File file, int received, int size) {
        try {
            // The whole file is read again on every call, and the block is cut from those bytes.
            sendOtaData(callback, Files.readAllBytes(file.toPath()), received, size);
        } catch (IOException e) {
            Log.e(TAG, "读取升级文件失败:" + e.getMessage());
            // A read failure ends with code 9, the same code as running out of data.
            if (callback != null) callback.mutualFail(9, e.getMessage());
        }
    }

    /**
     * Frames data as changeInfoByInfoType does but sets no query type; it serves the answer and
     * transfer channels.
     */
    private EABleBaseModel pack(EADataInfoType infoType, Object data, EABleSendData.ChannelType channelType) {
        return WriteData.pack(WriteData.frame(infoType.ordinal() + 1, WriteData.FLAG_SET, WriteData.encode(data)), channelType);
    }

    @Override
    public void changeInfo(EABleBaseModel openDataBase, EABleResponse openResponse) {
        EABleBluetoothConnect connect = bluetoothConnect;
        if (connect == null) {
            // Code 6 means no connection; with a null response the command is simply dropped.
            if (openResponse != null) openResponse.mutualFail(6, "not connected");
            return;
        }
        connect.get8801Data(openDataBase, openResponse);
    }

    @Override
    public void getInfoByInfoType(EADataInfoType localDataInfo, EABleResponse openResponse) {
        // A read sends FLAG_QUERY with no payload; the reply is decoded to the type the response's
        // own callback method takes.
        EABleBaseModel model = WriteData.pack(WriteData.frame(localDataInfo.ordinal() + 1, WriteData.FLAG_QUERY, null),
                EABleSendData.ChannelType.east_apex_01);
        model.setQueryType(localDataInfo.ordinal() + 1);
        changeInfo(model, openResponse);
    }

    @Override
    public void responseReportingInfo(EABleBaseModel openData) {
        EABleBluetoothConnect connect = bluetoothConnect;
        // There is no response to fail here, so with no connection the answer is dropped without
        // notice; responseBigDataInfo behaves the same way.
        if (connect != null) connect.response8802Channel(openData);
    }

    @Override
    public void responseBigDataInfo(EABleBaseModel openData) {
        EABleBluetoothConnect connect = bluetoothConnect;
        if (connect != null) connect.response8803Channel(openData);
    }

    @Override
    public void sendOtaData(EABleBaseModel openData, EABleResponse eaBleResponse) {
        EABleBluetoothConnect connect = bluetoothConnect;
        if (connect == null) {
            if (eaBleResponse != null) eaBleResponse.mutualFail(6, "not connected");
            return;
        }
        connect.sendOtaData(openData, eaBleResponse);
    }

    @Override
    public void sendOtaInfo(EABleBaseModel openData, EABleResponse eaBleResponse) {
        EABleBluetoothConnect connect = bluetoothConnect;
        // The announcement goes through getOtaInfo and the blocks through sendOtaData; both fail
        // with code 6 when nothing is connected.
        if (connect == null) {
            if (eaBleResponse != null) eaBleResponse.mutualFail(6, "not connected");
            return;
        }
        connect.getOtaInfo(openData, eaBleResponse);
    }

    @Override
    public void setCurrentOtaState(boolean isOta) {
        EABleBluetoothConnect connect = bluetoothConnect;
        // The flag lives on the connection, so it is lost when that connection is closed or
        // replaced, and getCurrentOtaState reads false while none is open.
        if (connect != null) connect.setOtaState(isOta);
    }

    @Override
    public boolean getCurrentOtaState() {
        EABleBluetoothConnect connect = bluetoothConnect;
        return connect != null && connect.getOtaState();
    }
}
