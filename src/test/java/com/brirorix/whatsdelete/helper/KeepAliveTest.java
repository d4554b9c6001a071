/*
 * Covers the keep-alive chain: startKeepAlive sets an exact wake-up alarm and enqueues periodic
 * work, and both boot and the application's onCreate start it. Each firing of the alarm or run of
 * the work starts ForeGroundService, with the trigger name passed under intentDataKey. The last
 * test drives WorkManager runnables directly and toggles a component's enabled state. Every test
 * begins from TestApp.fresh, so work runs inline and no alarm or work carries over.
 */
package com.brirorix.whatsdelete.helper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.a_2;
import androidx.work.impl.utils.d;
import androidx.work.impl.utils.f;
import androidx.work.impl.utils.g;

import com.brirorix.whatsdelete.TestApp;
import com.brirorix.whatsdelete.application.AppApplication;
import com.brirorix.whatsdelete.job.KeepAppActiveWork;
import com.brirorix.whatsdelete.service.ForeGroundService;
import com.brirorix.whatsdelete.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    private Application app;

    @Before
    public void setUp() {
        app = TestApp.fresh();
    }

    private String startedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent.getComponent().getClassName() + " by " + intent.getStringExtra(Constants.intentDataKey);
    }

    @Test
    public void startKeepAliveSetsTheExactAlarmAndEnqueuesThePeriodicWork() throws Exception {
        KeepAliveScheduler.startKeepAlive(app);
        ShadowAlarmManager.ScheduledAlarm alarm = TestApp.keepAliveAlarms(app).get(0);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // The exact equality holds because Robolectric's clock does not move between scheduling
        // and this check.
        assertEquals(SystemClock.elapsedRealtime() + Constants.serviceIntervalMs, alarm.triggerAtTime);
        assertTrue(alarm.allowWhileIdle);
        assertEquals(1, TestApp.keepAliveWork().size());
        assertEquals(WorkInfo.State.ENQUEUED, TestApp.keepAliveWork().get(0).getState());
    }

    @Test
    public void bootStartsKeepAliveAndEachAlarmStartsTheServiceAndSetsTheNext() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot broadcast is delivered only when the main looper is idled.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, TestApp.keepAliveWork().size());
        ShadowAlarmManager.ScheduledAlarm alarm = TestApp.keepAliveAlarms(app).get(0);

        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        shadowOf(getMainLooper()).idle();
        assertEquals(ForeGroundService.class.getName() + " by keepAppActiveReceiver", startedService());
        // After the alarm fires, the test expects exactly one keep-alive alarm to be scheduled.
        assertEquals(1, TestApp.keepAliveAlarms(app).size());
    }

    @Test
    public void theApplicationStartsKeepAliveWhenListenerAccessIsOn() throws Exception {
        ((AppApplication) app).onCreate();
        // Without listener access, onCreate schedules no keep-alive work. After access is granted,
        // a second onCreate schedules one work item and one alarm.
        assertEquals(0, TestApp.keepAliveWork().size());
        TestApp.grantListenerAccess(app);
        ((AppApplication) app).onCreate();
        assertEquals(1, TestApp.keepAliveWork().size());
        assertEquals(1, TestApp.keepAliveAlarms(app).size());
    }

    @Test
    public void thePeriodicWorkStartsTheForegroundService() throws Exception {
        KeepAliveScheduler.startKeepAlive(app);
        // Starting the work by its id runs it at once on the inline executor, so the service start
        // can be read on the next line.
        WorkManagerImpl.getInstance().startWork(TestApp.keepAliveWork().get(0).getId().toString());
        assertEquals(ForeGroundService.class.getName() + " by KeepAppActiveWork", startedService());
    }

    @Test
    public void theForegroundServiceShowsItsLowPriorityNotification() {
        // Only create runs here, so the foreground notification must already be posted from
        // onCreate.
        ServiceController<ForeGroundService> service = Robolectric.buildService(ForeGroundService.class).create();
        assertEquals(Constants.foregroundNotificationId, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(Notification.PRIORITY_MIN, notification.priority);
        assertEquals(NotificationManager.IMPORTANCE_LOW, app.getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()).getImportance());
    }

    @Test
    public void theWorkRunnablesCancelStartAndStopWorkAndToggleComponents() throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        OneTimeWorkRequest first = new OneTimeWorkRequest.Builder(KeepAppActiveWork.class)
                .setInitialDelay(1, TimeUnit.HOURS).build();
        OneTimeWorkRequest then = new OneTimeWorkRequest.Builder(KeepAppActiveWork.class).build();
        // KEEP with the name "later" creates a unique chain of first then the second request.
        // getResult().get() waits until the enqueue is done.
        workManager.beginUniqueWork("later", ExistingWorkPolicy.KEEP, first).then(then).enqueue().getResult().get();
        a_2.forName("later", workManager, false).run();
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(first.getId()).get().getState());
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(then.getId()).get().getState());

        KeepAliveScheduler.enqueueKeepAliveWork();
        String id = TestApp.keepAliveWork().get(0).getId().toString();
        new f(workManager, id, null).run();
        assertEquals(ForeGroundService.class.getName() + " by KeepAppActiveWork", startedService());
        workManager.getWorkDatabase().workSpecDao().setState(WorkInfo.State.RUNNING, id);
        new g(workManager, id).run();
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkDatabase().workSpecDao().getState(id));

        ComponentName component = new ComponentName(app, ForeGroundService.class);
        d.setComponentEnabled(app, ForeGroundService.class, false);
        // The setting is read back after each change, which checks both directions: disabled, then
        // enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(component));
        d.setComponentEnabled(app, ForeGroundService.class, true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(component));
    }
}
