package com.brirorix.whatsdelete.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;

/**
 * Utility class for scheduling alarms using {@link AlarmManager}.
 * <p>
 * This class handles the creation of {@link PendingIntent}s and
 * the registration with {@link AlarmManager} depending on the Android API level.
 * </p>
 */
public class AlarmScheduler {

    /**
     * Schedules a one-shot exact alarm for the given receiver class.
     *
     * <p>
     * The alarm is scheduled based on {@link SystemClock#elapsedRealtime()}.
     * A unique request code is used to distinguish multiple alarms.
     * </p>
     *
     * @param receiverClass receiver class that will handle the alarm intent.
     * @param elapsedTimeMs delay (in milliseconds) from now to trigger the alarm.
     * @param context       application or component context.
     * @param requestCode   unique request code for the pending intent.
     */
    public static void scheduleAlarm(Class<?> receiverClass, int elapsedTimeMs,
            Context context, int requestCode)
            throws AppException {
        // Any failure, such as a null receiver or service, is handed to ErrorHandler.rethrow with
        // code 1015 rather than escaping as the raw exception.
        try {
            Intent intent = new Intent(context, receiverClass);
            intent.putExtra("requestCode", requestCode);
            // The request code is both the PendingIntent key and an extra. Scheduling again with
            // the same code updates the existing intent and replaces the earlier alarm instead of
            // adding a second one.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, requestCode, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager =
                    (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // The elapsed-realtime base keeps counting through sleep and ignores wall-clock
            // changes. For example, now 1,000,000 ms plus a 60,000 ms delay gives a trigger at
            // 1,060,000.
            long triggerTime = SystemClock.elapsedRealtime() + elapsedTimeMs;

            // From API 23 the alarm can fire during Doze. Levels 21 to 22 get exact timing, and
            // below that plain set() may be delivered late.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        triggerTime,
                        pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alarmManager.setExact(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        triggerTime,
                        pendingIntent);
            } else {
                alarmManager.set(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        triggerTime,
                        pendingIntent);
            }
        } catch (Exception exception) {
            ErrorHandler.rethrow(1015, exception);
        }
    }
}
