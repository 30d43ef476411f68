package com.veldenix.been;

/**
 * Reply to an account deletion.
 */
public class DeleteAccountInfo extends StatusInfo {
}
