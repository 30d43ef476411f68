package com.veldenix.been;

/**
 * Reply to an upload of sport records.
 */
public class MultiUploadInfo extends StatusInfo {
}
