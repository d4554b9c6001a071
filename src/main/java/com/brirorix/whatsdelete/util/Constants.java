/*
 * Collects app-wide values: Intent extra keys, request codes, notification id bounds, a cache
 * size, store link prefixes and timing intervals. The fields are public static and not final, so
 * any caller can change them at run time.
 */
package com.brirorix.whatsdelete.util;

public class Constants {

    public static String intentDataKey = "KEY_INTENT_KEY_DATA";
    public static String intentTitleKey = "KEY_INTENT_KEY_TITLE";
    public static String whatsAppPackage = "com.whatsapp";
    public static long uiDelayMs = 1500;
    public static int alertRequestCode = 100;
    public static int keepAliveAlarmRequestCode = 700;
    public static int minNotificationId = 1;
    /**
     * Highest id drawn for a sender's alert; stays below the foreground notifications' ids.
     */
    public static int maxNotificationId = 100;
    public static int cacheSizeBytes = 200000;
    public static String marketLinkPrefix = "market://details?id=";
    public static String webLinkPrefix = "http://play.google.com/store/apps/details?id=";
    public static int foregroundNotificationId = 200;
    /**
     * Fifteen minutes: 1000 ms × 60 × 15 = 900000 ms.
     */
    public static int serviceIntervalMs = 1000 * 60 * 15;

}
