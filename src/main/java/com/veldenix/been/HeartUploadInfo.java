package com.veldenix.been;

/**
 * Reply to an upload of heart rate reports.
 */
public class HeartUploadInfo extends StatusInfo {
}
