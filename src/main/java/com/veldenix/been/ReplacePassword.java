package com.veldenix.been;

/**
 * Reply to a password reset.
 */
public class ReplacePassword extends StatusInfo {
}
