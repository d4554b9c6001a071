/*
 * Notification listener that picks out WhatsApp notifications, parses them into WhatsAppMessage
 * objects and passes each batch to SaveNotificationService for storage. It runs as a foreground
 * service and posts the shared foreground notification both on creation and when the listener
 * connects. To keep the listener bound, every start command disables and re-enables this component
 * and, on Android N and later, requests a rebind. A disconnect triggers only the rebind request.
 * Parse failures are reported through ErrorHandler and do not stop the listener.
 */
package com.brirorix.whatsdelete.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.brirorix.whatsdelete.helper.NotificationDebugger;
import com.brirorix.whatsdelete.helper.NotificationHelper;
import com.brirorix.whatsdelete.helper.NotificationParser;
import com.brirorix.whatsdelete.helper.ServiceStarter;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.DebugLog;
import com.brirorix.whatsdelete.util.Utils;

import java.util.ArrayList;

public class ListenNotificationService extends NotificationListenerService {

    public final int notificationId = 102;

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onStartCommand");
        // Every start request forces a reconnect through reconnectService, so any startService
        // call re-registers the listener.
        reconnectService();
        // START_STICKY asks the system to recreate the service after it is killed, without
        // redelivering an intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onBind");
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onCreate");
        // Promoted to foreground here and again in onListenerConnected; calling startForeground
        // again with the same id updates the one notification instead of adding another.
        showForegroundNotification();
    }

    @Override
    public void onRebind(final Intent intent) {
        super.onRebind(intent);
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onRebind");
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onTaskRemoved");
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onListenerConnected");
        showForegroundNotification();
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification notification) {
        final String packageName = notification.getPackageName();

        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onNotificationPosted");

        // Only notifications that have a tag and come from a package NotificationParser accepts as
        // WhatsApp are parsed; all others are just logged.
        if (NotificationParser.isWhatsApp(packageName) && notification.getTag() != null) {
            try {
                ArrayList<WhatsAppMessage> whatsAppMessages = NotificationParser.parseNotification(notification);
                final Intent intent = new Intent(this, SaveNotificationService.class);
                // The whole parsed list goes as a parcelable extra under the shared key, and
                // SaveNotificationService reads it back with Utils.getIntentExtra.
                intent.putParcelableArrayListExtra(Constants.intentDataKey, whatsAppMessages);
                // Storage happens in a separate IntentService, so the database work runs on its
                // worker thread and not in this callback.
                ServiceStarter.startServiceCompat(getApplicationContext(), intent);

                // If parsing throws, neither the save request nor this dump happens, because both
                // follow the parse inside the try block.
                if (Utils.isLoggingEnabled()) {
                    NotificationDebugger.dumpNotification(notification);
                }
            } catch (AppException exception) {
                ErrorHandler.report(exception);
            }
        }
    }

    @Override
    public void onNotificationRemoved(final StatusBarNotification notification) {
        DebugLog.debug("onNotificationRemoved");
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onNotificationRemoved");
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onListenerDisconnected");
        // A rebind lets capture resume without the user reopening notification access. The
        // component is not toggled here, since the toggle itself disconnects the listener again.
        requestRebind(new ComponentName(getApplicationContext(), ListenNotificationService.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "onDestroy");
    }

    /**
     * Disabling and then re-enabling the component makes the system unbind the listener and later
     * bind it again, while DONT_KILL_APP keeps the process alive through both changes. Reversing
     * the order would leave the component disabled.
     */
    private void toggleServiceState() {
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "toggleServiceState");
        final PackageManager pm = getPackageManager();
        final ComponentName componentName = new ComponentName(this, ListenNotificationService.class);

        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Uses the same notification id as ForeGroundService.
     */
    private void showForegroundNotification() {
        final Notification notification = NotificationHelper.buildForegroundNotification();
        startForeground(Constants.foregroundNotificationId, notification);
    }

    public void reconnectService() {
        DebugLog.debugWithTag(DebugLog.notificationListenerTag, "reconnectService");
        toggleServiceState();
        // requestRebind exists only from API 24 (N), so older devices depend on the component
        // toggle alone.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            ComponentName thisComponent = new ComponentName(getApplicationContext(), ListenNotificationService.class);
            requestRebind(thisComponent);
            DebugLog.debugWithTag(DebugLog.notificationListenerTag, "requestRebind");
        }
    }
}
