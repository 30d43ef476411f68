package com.veldenix.been;

/**
 * Reply to an upload of resting heart rate reports.
 */
public class RestingHeartUploadInfo extends StatusInfo {
}
