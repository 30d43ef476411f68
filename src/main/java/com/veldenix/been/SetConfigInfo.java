package com.veldenix.been;

/**
 * Reply to saving the user's goals.
 */
public class SetConfigInfo extends StatusInfo {
}
