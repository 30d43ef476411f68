package com.veldenix.been;

/**
 * Reply to an upload of weight records.
 */
public class WeightUploadInfo extends StatusInfo {
}
