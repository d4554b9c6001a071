/*
 * Gives static shortcuts into the AppState singleton, so callers never hold the instance.
 * putNotificationId is the one method that does more than forward: it changes the shared table in
 * place and then persists it through PreferenceStore.
 */
package com.brirorix.whatsdelete.helper;

import android.content.Context;

import java.util.Hashtable;

import com.brirorix.whatsdelete.model.FontSet;

public class AppStateAccessor {


    public static Context getContext() {
        return AppState.getInstance().getContext();
    }

    public static void setContext(Context context) {
        AppState.getInstance().setContext(context);
    }

    public static void setTypefaceCache(FontSet typefaceCache) {
        AppState.getInstance().setTypefaceCache(typefaceCache);
    }

    /**
     * Requires setNotificationIds to have run first; otherwise the table reference is null and put
     * throws. Because Hashtable rejects null keys and null values, sender and notificationId must
     * both be non-null. The whole table is rewritten to preferences on every call.
     */
    public static void putNotificationId(String sender, Integer notificationId) {
        Hashtable<String, Integer> notificationIds =
                AppState.getInstance().getNotificationIds();
        notificationIds.put(sender, notificationId);
        PreferenceStore.putNotificationIds(notificationIds);
    }
    public static void setNotificationIds(Hashtable<String, Integer> notificationIds) {
        AppState.getInstance().setNotificationIds(notificationIds);
    }

    public static Hashtable<String, Integer> getNotificationIds() {
        return AppState.getInstance().getNotificationIds();
    }

    public static FontSet getTypefaceCache() {
        return AppState.getInstance().getTypefaceCache();
    }
}
