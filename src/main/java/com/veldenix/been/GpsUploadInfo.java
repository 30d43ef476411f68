package com.veldenix.been;

/**
 * Reply to an upload of track reports.
 */
public class GpsUploadInfo extends StatusInfo {
}
