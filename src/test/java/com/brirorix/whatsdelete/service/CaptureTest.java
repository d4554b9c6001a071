/*
 * Drives the notification listener and the save service under Robolectric and checks what they
 * pass on or store. A tagged notification from the messenger package is parsed, and its messages
 * go as a parcelable list extra to SaveNotificationService. Other packages, untagged posts and
 * malformed posts start nothing, and a parse failure is logged under the Crashlytics tag. The save
 * service is checked for keeping one row per repeated message, marking a stored row deleted, and
 * posting a single alert per sender.
 */
package com.brirorix.whatsdelete.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brirorix.whatsdelete.DataBase.MessageDatabase;
import com.brirorix.whatsdelete.TestApp;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.helper.AppStateAccessor;
import com.brirorix.whatsdelete.helper.NotificationDebugger;
import com.brirorix.whatsdelete.helper.PreferenceStore;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.ArrayList;
import java.util.List;

import static com.brirorix.whatsdelete.TestApp.extras;
import static com.brirorix.whatsdelete.TestApp.parsed;
import static com.brirorix.whatsdelete.TestApp.posted;
import static com.brirorix.whatsdelete.TestApp.wear;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    /**
     * Application from TestApp.fresh(), replaced before each test so stored data and preferences
     * start empty for every test.
     */
    private Application app;
    private ListenNotificationService listener;

    @Before
    public void setUp() {
        app = TestApp.fresh();
        // create() runs onCreate, so the listener is ready to receive notifications.
        listener = Robolectric.buildService(ListenNotificationService.class).create().get();
    }

    @Test
    public void aTaggedMessengerNotificationReachesTheSaveService() {
        listener.onNotificationPosted(posted(Constants.whatsAppPackage, "chat",
                extras("Ann", wear("hi", 1000, null), wear("This message was deleted", 2000, null))));
        // getNextStartedService takes the oldest start request not yet read; exactly one is
        // expected here.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(SaveNotificationService.class.getName(), intent.getComponent().getClassName());
        ArrayList<WhatsAppMessage> messages = intent.getParcelableArrayListExtra(Constants.intentDataKey);
        // Both entries are forwarded, the deleted one as well as the plain one.
        assertEquals(2, messages.size());
        assertEquals("Ann", messages.get(0).getSender());
        assertEquals("hi", messages.get(0).getMessage());
        assertFalse(messages.get(0).isDeleted());
        assertEquals(2000, messages.get(1).getTimeStamp());
        assertTrue(messages.get(1).isDeleted());
    }

    @Test
    public void otherPackagesUntaggedAndMalformedNotificationsStoreNothing() {
        // Each post is rejected for a different reason: a foreign package, a null tag, and extras
        // the parser cannot read.
        listener.onNotificationPosted(posted("org.other", "chat", extras("Ann", wear("hi", 1, null))));
        listener.onNotificationPosted(posted(Constants.whatsAppPackage, null, extras("Ann", wear("hi", 1, null))));
        listener.onNotificationPosted(posted(Constants.whatsAppPackage, "chat", new Bundle()));
        assertNull(shadowOf(app).getNextStartedService());
        // Only one report is expected, with code 1001 for the empty bundle; the other two posts
        // log nothing.
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("Crashlytics");
        assertEquals(1, reports.size());
        assertEquals(1001, ((AppException) reports.get(0).throwable).getErrorCode());
    }

    @Test
    public void theListenerStaysInTheForegroundAndAsksToBeReboundOnStartAndDisconnect() {
        // A separate controller is built so that startCommand can be driven on the same instance.
        ServiceController<ListenNotificationService> controller = Robolectric.buildService(ListenNotificationService.class).create();
        // The service is already in the foreground after onCreate. onListenerConnected keeps the
        // same notification id.
        assertEquals(Constants.foregroundNotificationId, shadowOf(controller.get()).getLastForegroundNotificationId());
        controller.get().onListenerConnected();
        assertEquals(Constants.foregroundNotificationId, shadowOf(controller.get()).getLastForegroundNotificationId());

        ComponentName component = new ComponentName(app, ListenNotificationService.class);
        // The component state is reset to default, so the test can see that a disconnect only asks
        // for a rebind while startCommand also re-enables the component.
        app.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        controller.get().onListenerDisconnected();
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(component));
        // startCommand makes the second rebind request and sets the component to enabled.
        controller.startCommand(0, 1);
        assertEquals(2, ShadowNotificationListenerService.getRebindRequestCount());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(component));
    }

    @Test
    public void theDebuggerDumpsBothNotificationForms() {
        // These calls only show that dumping does not throw, for the per-entry form, the
        // single-message form and a car extension holding just a colour int.
        NotificationDebugger.dumpNotification(posted(Constants.whatsAppPackage, "chat", extras("Ann", wear("hi", 1, "Bob"))));
        NotificationDebugger.dumpNotification(posted(Constants.whatsAppPackage, "chat", extras("Ann")));
        Bundle colorOnly = extras("Ann");
        colorOnly.getBundle("android.car.EXTENSIONS").remove("car_conversation");
        colorOnly.getBundle("android.car.EXTENSIONS").putInt("app_color", 0xFF00FF00);
        NotificationDebugger.dumpNotification(posted(Constants.whatsAppPackage, "chat", colorOnly));
    }

    private List<com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage> stored(String sender) {
        // Reads stored rows through TestApp.offMainThread. The rows are the database model type,
        // not the parcelable message.
        return TestApp.offMainThread(() -> MessageDatabase.getInstance().getMessages(sender));
    }

    @Test
    public void theSaveServiceStoresOnceMarksDeletionsAndAlertsOncePerSender() {
        // The repeated Ann message, same text and timestamp, is stored once.
        TestApp.save(app, parsed("Ann", "hi", 1000), parsed("Ann", "hi", 1000), parsed("Bob", "yo", 1000));
        assertEquals(1, stored("Ann").size());
        assertFalse(stored("Ann").get(0).isDeletedMessage());

        // A deletion text with Ann's stored timestamp does not add a row. It marks the existing
        // row deleted and shown as a notification, and Bob's row is left unchanged.
        TestApp.save(app, parsed("Ann", "This message was deleted", 1000));
        assertEquals(1, stored("Ann").size());
        assertTrue(stored("Ann").get(0).isDeletedMessage());
        assertTrue(stored("Ann").get(0).isShownAsNotification());
        assertFalse(stored("Bob").get(0).isDeletedMessage());

        // The alert id for Ann is the same in app state and in preferences, and it finds the
        // posted alert with its title.
        int id = AppStateAccessor.getNotificationIds().get("Ann");
        assertEquals(id, (int) PreferenceStore.getNotificationIds().get("Ann"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification alert = shadowOf(manager).getNotification(id);
        assertEquals("Ann deleted a message", alert.extras.getString(Notification.EXTRA_TITLE));
        int posted = shadowOf(manager).size();

        // Saving a message that is not a deletion posts no new alert, so the count stays the same.
        TestApp.save(app, parsed("Bob", "later", 2000));
        assertEquals(posted, shadowOf(manager).size());
    }
}
