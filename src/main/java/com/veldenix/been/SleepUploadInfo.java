package com.veldenix.been;

/**
 * Reply to an upload of sleep reports.
 */
public class SleepUploadInfo extends StatusInfo {
}
