/*
 * E03Manager decodes the watch's bit mask into appName in PUSH_APPS order and sets isOther from
 * the bit after the last app.
 */
package com.e03.bluetooth.callback;

import com.common.lib.base.callback.EABleResponse;

/**
 * Result of the push-app query: the names of the apps whose notifications the watch shows, and
 * whether it also shows those of other apps.
 */
public interface SupportAppPushCallback extends EABleResponse {
    void supportApp(String[] appName, boolean isOther);
}
