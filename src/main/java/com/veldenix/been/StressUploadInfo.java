package com.veldenix.been;

/**
 * Reply to an upload of stress reports.
 */
public class StressUploadInfo extends StatusInfo {
}
