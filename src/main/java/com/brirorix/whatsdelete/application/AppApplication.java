/*
 * Sets up shared state once when the process starts. onCreate registers the application context
 * ahead of every other helper call. It then restores the saved notification id table and
 * initialises ads and Crashlytics. Finally it creates the typeface cache and starts the keep-alive
 * schedule only when notification listener access is already granted.
 */
package com.brirorix.whatsdelete.application;

import android.app.Application;

import com.brirorix.whatsdelete.util.DebugLog;
import com.brirorix.whatsdelete.model.FontSet;
import com.brirorix.whatsdelete.helper.AdsHelper;
import com.brirorix.whatsdelete.helper.AppStateAccessor;
import com.brirorix.whatsdelete.helper.KeepAliveScheduler;
import com.brirorix.whatsdelete.helper.NotificationAccessChecker;
import com.brirorix.whatsdelete.helper.PreferenceStore;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Hashtable;

/**
 * App Application is singleton instance of android's
 * principal application.
 * It helps to access application context from any
 * where of application
 */
public class AppApplication extends Application {

    private String tag = "AppApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.debug(tag);
        AppStateAccessor.setContext(this);

        Hashtable<String, Integer> existingIds = PreferenceStore.getNotificationIds();
        // A null result means no table was saved; an empty one is stored instead so
        // AppStateAccessor always gets a table.
        if (existingIds == null) {
            existingIds = new Hashtable<String, Integer>();
        }
        AppStateAccessor.setNotificationIds(existingIds);
        AdsHelper.initAds();
        //init fabric sdk
        Fabric.with(this, new Crashlytics());

        AppStateAccessor.setTypefaceCache(new FontSet());
        // Without this access nothing is scheduled at launch.
        if (NotificationAccessChecker.isNotificationListenerEnabled(this)) {
            DebugLog.debug("Notification Permission are Allowed");
            KeepAliveScheduler.startKeepAlive(this);
        }
    }
}
