package com.veldenix.been;

/**
 * Reply to a logout.
 */
public class ExitAccountInfo extends StatusInfo {
}
