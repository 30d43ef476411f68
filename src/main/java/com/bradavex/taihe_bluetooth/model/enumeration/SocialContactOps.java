/*
 * Two plain constants, add before del, with no number stored with them.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Whether a notification is shown on or removed from the watch.
 */
public enum SocialContactOps {
    add, del
}
