/*
 * Writes debug logcat lines only while Utils.isLoggingEnabled returns true; as written it returns
 * false, so neither method produces output. debug always uses the fixed tag in logTag, while
 * debugWithTag takes one of the public tag constants or any other tag.
 */
package com.brirorix.whatsdelete.util;

import android.util.Log;

public class DebugLog {

    public static String foregroundServiceTag = "ForeGroundService";
    public static String appTag = "AppApplication" ;
    public static String keepActiveTag = "KeepAppActiveWork" ;
    public static String serviceManagerTag = "ServiceManager" ;
    public static String bootListenerTag = "OnBootListener" ;
    public static String notificationListenerTag = "ListenNotification" ;
    public static String activeManagerTag = "ToMakeAppActiveManager" ;
    private static String logTag = "WhatsDelete";

    public static void debug(String str){
        if(Utils.isLoggingEnabled()){
            Log.d(logTag,str);
        }
    }

    public static void debugWithTag(String tag, String str){
        if(Utils.isLoggingEnabled()){
            Log.d(tag,str);
        }
    }
}
