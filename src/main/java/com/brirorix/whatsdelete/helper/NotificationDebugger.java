/*
 * Writes the contents of a notification to the debug log in several passes. It logs the ticker
 * text, then every extras key with the entry from Utils.getValueTypes, then every key with its raw
 * value. Next it logs the fields of each bundle in "android.messages", then the "car_conversation"
 * bundle inside "android.car.EXTENSIONS", with arrays expanded. A last loop walks the extras again
 * and fills a local map. The values map built at the start drives every pass, so only keys it
 * contains are visited.
 */
package com.brirorix.whatsdelete.helper;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import com.brirorix.whatsdelete.util.DebugLog;
import com.brirorix.whatsdelete.util.Utils;

/**
 * NotificationDebugger writes the internal structure of StatusBarNotification
 * objects to the debug log.
 */
public class NotificationDebugger {

    public static void dumpNotification(StatusBarNotification statusBarNotification){
        // Ticker text is optional, so it is logged only when present.
        if (statusBarNotification.getNotification().tickerText != null) {
            DebugLog.debug("ticker: " + statusBarNotification.getNotification().tickerText.toString());
        }

        Bundle bundle = statusBarNotification.getNotification().extras;
        // values has one entry per key of the extras bundle; its key set decides what every later
        // loop visits.
        HashMap<String, String> values = Utils.getValueTypes(bundle);
        DebugLog.debug("_________________________");
        for (String key1 : values.keySet()) {
            DebugLog.debug(key1+", "+values.get(key1));
        }
        DebugLog.debug("_________________________");
        DebugLog.debug("  ");
        DebugLog.debug("  ");
        DebugLog.debug("  ");
        DebugLog.debug("  ");
        DebugLog.debug("************Key Value Pair ***********");
        for (String key1 : values.keySet()) {
            // This pass logs the raw objects from the bundle itself, not the entries in values.
            DebugLog.debug(key1+", "+bundle.get(key1));
        }
        DebugLog.debug("**********Message Bundle*************");

        if(values.containsKey("android.messages")) {
            // The cast assumes the value is a Parcelable array and that each element is a Bundle,
            // as the loop's cast to Bundle below also requires.
            Parcelable[] bundles = (Parcelable[]) bundle.get("android.messages");
            for (Parcelable parcelable : bundles) {
                Bundle bundle1 = (Bundle) parcelable;
                HashMap<String, String> values1 = Utils.getValuesAsStrings(bundle1);
                for (String key : values1.keySet()) {
                    DebugLog.debug(key+", "+values1.get(key));
                }
            }
        }
        DebugLog.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!11");
        if(values.containsKey("android.car.EXTENSIONS")) {
            // When the extensions bundle holds no "car_conversation", bundle2 is null and no
            // conversation values are logged.
            Bundle bundle1 = bundle.getBundle("android.car.EXTENSIONS");
            Bundle bundle2 = bundle1.getBundle("car_conversation");
            HashMap<String, String> values1 = bundle2 != null ? Utils.getValueTypes(bundle2) : new HashMap<String, String>();
            for (String key : values1.keySet()) {
                DebugLog.debug(key+", "+values1.get(key));
                // bundle2 is non-null here, because values1 is empty, and this loop skips,
                // whenever bundle2 is null.
                Object obj = bundle2.get(key);
                // String arrays are logged item by item, Parcelable arrays bundle by bundle, and
                // Long or PendingIntent values as their string form; other types are only logged
                // in the line above.
                if(obj instanceof String[]){
                    String[] strings = (String[])obj;
                    DebugLog.debug( "arrayLength: "+strings.length);
                    for(String item: strings){
                        DebugLog.debug(  "item: "+item);
                    }
                }else if(obj instanceof Parcelable[]){
                    Parcelable[] bundles = (Parcelable[]) obj;
                    DebugLog.debug("Parcel arrayLength: "+bundles.length);
                    for (Parcelable parcelable : bundles) {
                        Bundle bundle11 = (Bundle) parcelable;
                        HashMap<String, String> values2 = Utils.getValuesAsStrings(bundle11);
                        for (String key2 : values2.keySet()) {
                            DebugLog.debug(key2+", "+values2.get(key2));
                        }
                    }
                }else if(obj instanceof Long) {
                    DebugLog.debug( ""+obj);
                } else if(obj instanceof PendingIntent){
                    DebugLog.debug( ""+ obj);
                }
            }
        }

        // Logs the whole values map at once, as it stands before the loop below rewrites it.
        DebugLog.debug("MapOfKeys: " + values);

        HashMap<String, String> MapOfKeys = new HashMap<String, String>();
        Set<String> keys = values.keySet();
        Iterator<String> i = keys.iterator();

        while (i.hasNext()) {
            String key = i.next();
            Object obj = bundle.get(key);
            if (obj != null) {
                // Replacing the value of a key that is already present does not change the map's
                // structure, so the iterator over its key set stays valid while values is updated.
                values.put(key, obj.getClass().getSimpleName());
                boolean isBoolean = obj instanceof Boolean;

                if (isBoolean) {

                    MapOfKeys.put(key, String.valueOf(obj));
                }
                if (obj instanceof Integer) {
                    MapOfKeys.put(key, String.valueOf(obj));
                }
                if (obj instanceof Long) {
                    MapOfKeys.put(key, String.valueOf(obj));
                }
                if (obj instanceof android.os.Bundle) {
                    MapOfKeys.put(key, String.valueOf(obj));
                }

                if (isBoolean) {
                    MapOfKeys.put(key, String.valueOf(obj));
                }
            }
        }
    }
}
