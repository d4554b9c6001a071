/*
 * Holds the process-wide state in one eagerly created instance: a Context, the table mapping each
 * sender to its notification id, and the FontSet typeface cache. Each field stays null until its
 * setter runs. Nothing is synchronized, and the getters hand back the same objects that were
 * stored, so callers that change the table or cache change the shared state.
 */
package com.brirorix.whatsdelete.helper;

import android.content.Context;

import java.util.Hashtable;

import com.brirorix.whatsdelete.model.FontSet;

public class AppState {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AppState instance = new AppState();
    private Context context;
    private Hashtable<String,Integer> notificationIds;
    private FontSet typefaceCache;


    public static AppState getInstance() {
        return instance;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public void setTypefaceCache(FontSet typefaceCache) {
        this.typefaceCache = typefaceCache;
    }

    public void setNotificationIds(Hashtable<String, Integer> notificationIds) {
        this.notificationIds = notificationIds;
    }
    public Context getContext() {
        return context;
    }

    public Hashtable<String, Integer> getNotificationIds() {
        return notificationIds;
    }

    public FontSet getTypefaceCache() {
        return typefaceCache;
    }
}
