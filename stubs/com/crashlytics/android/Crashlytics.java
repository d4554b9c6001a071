/*
 * Stand-in for the crash-reporting kit, which no registry here serves. It sends nothing anywhere:
 * a reported exception only goes to the device log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "reported", throwable);
    }
}
