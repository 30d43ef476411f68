package com.veldenix.been;

/**
 * Reply to an upload of daily activity reports.
 */
public class DailyUploadInfo extends StatusInfo {
}
