/*
 * Stand-in for the crash reporter's start-up entry point, which no registry here serves. It starts
 * nothing: the kits it is handed work without it.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
