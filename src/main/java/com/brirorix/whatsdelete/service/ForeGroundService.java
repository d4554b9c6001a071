/*
 * Keeps the app in the foreground by posting the shared foreground notification when the service
 * is created. Each later start request is only logged, with the caller name taken from its intent
 * extra. Binding is not offered.
 */
package com.brirorix.whatsdelete.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brirorix.whatsdelete.helper.NotificationHelper;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.DebugLog;
import com.brirorix.whatsdelete.util.Utils;

public class ForeGroundService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        DebugLog.debugWithTag(DebugLog.foregroundServiceTag, "onCreate");
        final Notification notification = NotificationHelper.buildForegroundNotification();
        // Because this is in onCreate, promotion happens once per service instance, before any
        // start command is handled.
        startForeground(Constants.foregroundNotificationId, notification);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        String caller = (String) Utils.getIntentExtra(intent, Constants.intentDataKey);
        DebugLog.debugWithTag(DebugLog.foregroundServiceTag, "onStartCommand By: " + caller);
        // If the process is killed, the system recreates the service and delivers the last intent
        // again, so that caller is logged once more.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d(DebugLog.foregroundServiceTag, "onTaskRemoved");
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(DebugLog.foregroundServiceTag, "onDestroy");
    }
}
