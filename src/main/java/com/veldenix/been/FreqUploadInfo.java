package com.veldenix.been;

/**
 * Reply to an upload of step frequency reports.
 */
public class FreqUploadInfo extends StatusInfo {
}
