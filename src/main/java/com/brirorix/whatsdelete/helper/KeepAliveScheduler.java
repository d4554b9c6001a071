/*
 * Keeps the app running in the background by two routes at the same interval,
 * Constants.serviceIntervalMs. One route is a one-shot exact alarm delivered to
 * keepAppActiveReceiver; the other is periodic WorkManager work running KeepAppActiveWork.
 * startKeepAlive sets up both, in that order, and reports any AppException instead of throwing it.
 */
package com.brirorix.whatsdelete.helper;

import android.content.Context;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.DebugLog;
import com.brirorix.whatsdelete.job.KeepAppActiveWork;
import com.brirorix.whatsdelete.listener.keepAppActiveReceiver;

import java.util.concurrent.TimeUnit;

public class KeepAliveScheduler {

    public static void enqueueKeepAliveWork() {
        PeriodicWorkRequest work = new PeriodicWorkRequest.Builder(KeepAppActiveWork.class,
                Constants.serviceIntervalMs, TimeUnit.MILLISECONDS)
                .addTag("KeepAppActiveWork")
                .build();
        // Each call enqueues another periodic request tagged KeepAppActiveWork; it does not
        // replace an earlier one.
        WorkManager.getInstance().enqueue(work);
    }

    public static void startKeepAlive(Context context) {
        try {
            DebugLog.debugWithTag(DebugLog.activeManagerTag,
                    "startTaskThatMakeApplicationActive");
            // The alarm is scheduled first. If it throws AppException, the work is not enqueued
            // and the error goes to ErrorHandler.report.
            scheduleKeepAliveAlarm(context);
            enqueueKeepAliveWork();
        } catch (AppException exception){
            ErrorHandler.report(exception);
        }
    }

    /**
     * Another alarm using the same request code would replace this one.
     */
    public static void scheduleKeepAliveAlarm(Context context) throws AppException {
        // The fixed request code, together with FLAG_UPDATE_CURRENT in AlarmScheduler, reuses one
        // PendingIntent, so rescheduling moves the single pending alarm instead of adding another.
        AlarmScheduler.scheduleAlarm(keepAppActiveReceiver.class, Constants.serviceIntervalMs,
                context, Constants.keepAliveAlarmRequestCode);
    }
}
