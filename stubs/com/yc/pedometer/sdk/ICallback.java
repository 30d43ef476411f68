// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: the callback the app hands to the BLE service
// (implemented by the app's E03CommandCallback): the link state, each command's outcome, the
// requests the watch itself sends (the REQUEST_ codes), and the records it holds, sent on a sync.
package com.yc.pedometer.sdk;

import java.util.List;

public interface ICallback {

    int REQUEST_VOLUME_UP = 1;
    int REQUEST_VOLUME_DOWN = 2;
    int REQUEST_PLAY_PAUSE = 3;
    int REQUEST_NEXT_SONG = 4;
    int REQUEST_LAST_SONG = 5;
    int REQUEST_FIND_PHONE = 6;
    int REQUEST_REFUSE_CALL = 7;
    int REQUEST_TAKE_PHOTO = 8;
    int REQUEST_SYNC_COMPLETE = 9;

    void onConnectState(boolean connected);

    void onCommandResult(boolean success, Object data);

    void onWatchRequest(int request);

    /** records the watch holds, all of one kind, sent on a sync before the sync's answer */
    void onSyncData(List<?> records);
}
