package com.veldenix.been;

/**
 * Reply to an upload of blood oxygen reports.
 */
public class OxygenUploadInfo extends StatusInfo {
}
