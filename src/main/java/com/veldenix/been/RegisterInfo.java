package com.veldenix.been;

/**
 * Reply to a registration, with or without a check code.
 */
public class RegisterInfo extends StatusInfo {
}
