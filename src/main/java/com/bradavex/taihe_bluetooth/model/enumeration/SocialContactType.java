/*
 * Six notification kinds as plain constants, with no number stored with them.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Kind of notification pushed to the watch.
 */
public enum SocialContactType {
    incomingcall, missedcall, sms, social, email, schedule
}
