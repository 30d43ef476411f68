package com.veldenix.been;

/**
 * Reply to a profile edit.
 */
public class UserInfoEdit extends StatusInfo {
}
