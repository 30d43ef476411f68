package com.veldenix.been;

/**
 * Reply to an upload of pace reports.
 */
public class PaceUploadInfo extends StatusInfo {
}
