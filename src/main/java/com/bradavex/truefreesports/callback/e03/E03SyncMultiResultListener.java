/*
 * Callbacks reporting whether a multi-record E03 watch data sync succeeded or failed.
 */
package com.bradavex.truefreesports.callback.e03;

/**
 * 同步E03手表数据的回调
 */

public interface E03SyncMultiResultListener {
    void syncSuccess();

    void syncFailed();
}
