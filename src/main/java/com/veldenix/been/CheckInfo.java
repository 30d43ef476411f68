package com.veldenix.been;

/**
 * Reply to a check code request.
 */
public class CheckInfo extends StatusInfo {
}
