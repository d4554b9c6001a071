/*
 * Reports whether this app's package appears in the system's list of enabled notification
 * listeners, comparing both in lower case by substring.
 */
package com.brirorix.whatsdelete.helper;

import android.content.Context;
import android.provider.Settings;

import com.brirorix.whatsdelete.util.Utils;

public class NotificationAccessChecker {
    private static String listenersKey = "enabled_notification_listeners";
    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            // The secure setting holds the enabled listener components as a single string, and it
            // can be null.
            final String rawListeners = Settings.Secure.getString(context.getContentResolver(), listenersKey);
            // Lower-casing both sides makes the match ignore case; the null-or-empty handling lets
            // contains run without a null check.
            final String listeners = Utils.toLowerOrEmpty(rawListeners);
            String packageName = Utils.toLowerOrEmpty(context.getPackageName());
            // Check if your listener is present in the list of registered listeners
            return listeners.contains(packageName);
        } catch (Exception e) {
            // Any failure while reading the setting counts as not enabled.
            return false;
        }
    }
}
