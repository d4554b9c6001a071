/*
 * Stores app settings in one private SharedPreferences file, "PERSISTENT_NAME". putValue and
 * getValue pick the typed preference call from the runtime type of the value or default they
 * receive. The public methods are thin wrappers: the ad counters, the privacy-policy and
 * auto-start flags, and the notification-id table, which is kept as a Gson JSON string. Every read
 * and write needs the Context held in AppState.
 */
package com.brirorix.whatsdelete.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Hashtable;

public class PreferenceStore {
    public static int getInt(String key){
        // Passing 0 as the default chooses the int branch, so a missing key reads as 0.
        return (Integer) getValue(key, 0);
    }

    public static void putInt(String key, int value){
        putValue(key, value);
    }

    /**
     * Handles only String, Boolean and Integer. A value of any other type writes nothing, though
     * commit still runs.
     */
    private static void putValue(String key, Object value){
        Context context = AppStateAccessor.getContext();
        SharedPreferences.Editor editor =
                context.getSharedPreferences("PERSISTENT_NAME",
                        Context.MODE_PRIVATE).edit();


        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        // commit writes synchronously, so the value is on disk when this method returns.
        editor.commit();
    }

    public static void  putNotificationIds(Hashtable<String,Integer> notificationIds){
        // The table is serialized to JSON and stored as a string under NOTIFICATION_IDS.
        String value = new Gson().toJson(notificationIds);
        putValue("NOTIFICATION_IDS", value);
    }

    public static void setPrivacyPolicyShown(boolean value){
        putValue("IS_PRIVACY_POLICY_SHOWN", value);
    }

    public static boolean isPrivacyPolicyShown(){
        return (Boolean) getValue("IS_PRIVACY_POLICY_SHOWN", false);
    }

    /**
     * Retrieves multi-type values from SharedPreferences using the given key
     * and default value.
     *
     * Supported types: String, Boolean, Integer.
     * Returns null for unsupported types.
     *
     * @param key Key to fetch from SharedPreferences.
     * @param defaultValue Object whose runtime type determines the return type.
     * @return The stored value or null if the type is unsupported.
     */
    private static Object getValue(String key, Object defaultValue) {
        Context context = AppStateAccessor.getContext();
        SharedPreferences preferences = context.
                getSharedPreferences("PERSISTENT_NAME", Context.MODE_PRIVATE);

        if (defaultValue instanceof  String){
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof  Boolean) {
            // The Boolean branch always falls back to false and the Integer branch to 0, whatever
            // default was passed; the default's type only picks the branch.
            return preferences.getBoolean(key, false);
        } else if (defaultValue instanceof  Integer) {
            return preferences.getInt(key, 0);
        }

        return null;
    }

    public static void setAutoStartEnabled(boolean isEnable){
        putValue("IS_AUTO_START_ENABLE", isEnable);
    }

    public static boolean isAutoStartEnabled(){
       return (Boolean) getValue("IS_AUTO_START_ENABLE", false);
    }

    public static boolean containsKey(String key){
        Context context = AppStateAccessor.getContext();
        SharedPreferences preferences = context.
                getSharedPreferences("PERSISTENT_NAME", Context.MODE_PRIVATE);
        // True when any value is stored under the key, whatever its type.
        return preferences.contains(key);
    }

    public static Hashtable<String,Integer> getNotificationIds(){
        String json = (String) getValue("NOTIFICATION_IDS", "");
        // Before any table has been saved, the stored value reads as the empty string, and Gson
        // returns null for empty input, so callers get null in that case.
        return new Gson().fromJson(json, new TypeToken<Hashtable<String,Integer>>(){}.getType());
    }

}
