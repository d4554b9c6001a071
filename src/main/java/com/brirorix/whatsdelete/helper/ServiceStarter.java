/*
 * Starts a service, using startForegroundService on Android O and later and startService before O,
 * then logs which kind was started.
 */
package com.brirorix.whatsdelete.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brirorix.whatsdelete.util.DebugLog;

public class ServiceStarter {
    public static void startServiceCompat(Context context, Intent intent) {
        String serviceType = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O on, a service started this way is expected to call startForeground soon after
            // it starts.
            context.startForegroundService(intent);
            serviceType = "Foreground Service";
        } else {
            context.startService(intent);
            serviceType = "Normal Service";
        }
        DebugLog.debugWithTag(DebugLog.serviceManagerTag, serviceType);
    }
}
