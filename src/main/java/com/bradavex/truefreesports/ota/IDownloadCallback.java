/*
 * Callbacks a download reports through: progress as it goes, then onSuccess for each file and
 * onAllSuccess at the end, or onFailure.
 */
package com.bradavex.truefreesports.ota;

import java.io.File;

/**
 * Progress and outcome of a file download (firmware, dial or AGPS file). onSuccess is called for
 * each file, onAllSuccess once every file of the request has arrived.
 */
public interface IDownloadCallback {
    void onSuccess(File file);

    void progress(int progress);

    void onFailure(Throwable e);

    void onAllSuccess();
}
