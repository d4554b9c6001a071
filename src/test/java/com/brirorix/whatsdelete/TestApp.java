/*
 * Shared test helpers. fresh must run first in each test, because it clears static singletons and
 * swaps in a WorkManager whose executors run everything inline. store writes straight to the
 * database, while save goes through SaveNotificationService, so tests can fill the store either
 * with or without the service's rules. posted, extras and wear assemble notification input, and
 * keepAliveAlarms and keepAliveWork read back what the keep-alive code scheduled.
 */
package com.brirorix.whatsdelete;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.brirorix.whatsdelete.DataBase.MessageDatabase;
import com.brirorix.whatsdelete.DataBase.model.WhatsAppMessage;
import com.brirorix.whatsdelete.listener.keepAppActiveReceiver;
import com.brirorix.whatsdelete.service.SaveNotificationService;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.AutoStartHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a test does in the host's place: process-wide state that outlives a Robolectric test is
 * reset, WorkManager runs inline, and work that Room keeps off the main thread runs on its own
 * thread.
 */
public final class TestApp {

    public static Application fresh() {
        // Drops the cached database so the next getInstance builds a new one against this test's
        // application.
        MessageDatabase.instance = null;
        // Resets the static flag so a value left by an earlier test does not carry over.
        AutoStartHelper.autoStartChecked = false;
        Application app = RuntimeEnvironment.getApplication();
        final Executor inline = Runnable::run;
        // The previous WorkManager's database is closed before its delegate is replaced, so its
        // handle is not left open once nothing refers to it.
        if (WorkManagerImpl.getInstance() != null) WorkManagerImpl.getInstance().getWorkDatabase().close();
        // Every executor here calls run on the caller's thread, so enqueueing and running work
        // finish before the call returns, and tests can check work state right away.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app,
                new Configuration.Builder().setExecutor(inline).build(), new TaskExecutor() {
            public void postToMainThread(Runnable runnable) { runnable.run(); }
            public Executor getMainThreadExecutor() { return inline; }
            public void executeOnBackgroundThread(Runnable runnable) { runnable.run(); }
            public Thread getBackgroundExecutorThread() { return Thread.currentThread(); }
            public Executor getBackgroundExecutor() { return inline; }
        }, true));
        // AsyncTask work goes through offMainThread, which joins its thread. Each task therefore
        // runs off the main thread but has finished before execution returns.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> offMainThread(() -> {
            runnable.run();
            return null;
        }));
        return app;
    }

    public static void grantListenerAccess(Application app) {
        // Writing the component's flattened name into the secure setting makes notification
        // listener access read as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "com.brirorix.whatsdelete.service.ListenNotificationService").flattenToString());
    }

    public static void resolvable(Application app, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Screen";
        // Registers a match in another package, so resolving this intent finds an activity instead
        // of nothing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The alarms set for the keep-alive receiver. */
    public static List<ShadowAlarmManager.ScheduledAlarm> keepAliveAlarms(Application app) {
        // Keeps only alarms whose PendingIntent targets keepAppActiveReceiver; alarms for any
        // other component are left out.
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .filter(alarm -> keepAppActiveReceiver.class.getName().equals(
                        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                .collect(Collectors.toList());
    }

    /** The periodic keep-alive work, by its tag. */
    public static List<WorkInfo> keepAliveWork() throws Exception {
        // get blocks until the result is ready, and with the inline executors from fresh it is
        // already complete.
        return WorkManager.getInstance().getWorkInfosByTag("KeepAppActiveWork").get();
    }

    public static WhatsAppMessage store(String sender, String text, long time, boolean deleted, String member) {
        WhatsAppMessage message = new WhatsAppMessage();
        message.setSender(sender);
        message.setMessage(text);
        message.setTimeStamp(time);
        message.setDeletedMessage(deleted);
        // A null member means a one-to-one chat: the group flag is false and no in-group sender is
        // set.
        message.setGroupMessage(member != null);
        message.setSenderInGroup(member);
        // The message is inserted directly, without going through SaveNotificationService. The
        // same object is returned so the test can compare against it.
        offMainThread(() -> {
            MessageDatabase.getInstance().insertMessage(message);
            return null;
        });
        return message;
    }

    /** A posted notification of the given package and tag. */
    public static StatusBarNotification posted(String packageName, String tag, Bundle extras) {
        Notification notification = new Notification();
        notification.extras = extras;
        // Posts with notification id 1 and zero uid, pid and post time. Only the package, the tag
        // and the extras vary between calls.
        return new StatusBarNotification(packageName, packageName, 1, tag, 0, 0, notification,
                Process.myUserHandle(), null, 0);
    }

    /** Messenger extras: the car conversation of one participant, and the wear messages if any. */
    public static Bundle extras(String participant, Bundle... wearMessages) {
        Bundle conversation = new Bundle();
        conversation.putStringArray("participants", new String[]{participant});
        // The car conversation always holds one participant, one empty message bundle and
        // timestamp 5000.
        conversation.putParcelableArray("messages", new Bundle[]{new Bundle()});
        conversation.putLong("timestamp", 5000L);
        Bundle car = new Bundle();
        car.putBundle("car_conversation", conversation);
        Bundle extras = new Bundle();
        extras.putBundle("android.car.EXTENSIONS", car);
        // The wear array is added only when at least one bundle is given, so extras("Ann") has no
        // "android.messages" key at all.
        if (wearMessages.length > 0) extras.putParcelableArray("android.messages", wearMessages);
        return extras;
    }

    public static Bundle wear(String text, long time, String member) {
        Bundle message = new Bundle();
        message.putString("text", text);
        message.putLong("time", time);
        // Without a member, the bundle carries no sender key.
        if (member != null) message.putString("sender", member);
        return message;
    }

    /** Starts the save service as the listener does and waits for its worker thread. */
    public static void save(Application app, com.brirorix.whatsdelete.model.WhatsAppMessage... messages) {
        Intent intent = new Intent(app, SaveNotificationService.class)
                .putParcelableArrayListExtra(Constants.intentDataKey, new ArrayList<>(Arrays.asList(messages)));
        ServiceController<SaveNotificationService> service =
                Robolectric.buildService(SaveNotificationService.class, intent).create().startCommand(0, 1);
        // The service's own looper is read by reflection and idled, so the queued command runs on
        // its thread before destroy. Without this step, save would return before anything was
        // stored.
        shadowOf((Looper) ReflectionHelpers.getField(service.get(), "mServiceLooper")).idle();
        service.destroy();
    }

    public static com.brirorix.whatsdelete.model.WhatsAppMessage parsed(String sender, String text, long time) {
        com.brirorix.whatsdelete.model.WhatsAppMessage message = new com.brirorix.whatsdelete.model.WhatsAppMessage();
        message.setSender(sender);
        message.setMessage(text);
        message.setTimeStamp(time);
        // Only this exact text counts as a deletion: "this message was deleted" in lower case, or
        // the same text with other words around it, stays a normal message.
        message.setDeleted("This message was deleted".equals(text));
        return message;
    }

    /** Runs the call on a thread of its own and waits for it, as Room refuses the main thread. */
    public static <T> T offMainThread(Callable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                // Any Throwable, errors included, is captured so it can be rethrown on the
                // caller's thread instead of dying with the worker thread.
                result.set(call.call());
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        try {
            // The caller blocks until the call finishes. An interruption while waiting becomes an
            // AssertionError.
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A failure inside the call fails the test with the original Throwable as the cause. A
        // call that returns null yields null.
        if (failure.get() != null) throw new AssertionError(failure.get());
        return result.get();
    }
}
