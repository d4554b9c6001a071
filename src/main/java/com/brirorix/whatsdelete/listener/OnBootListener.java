/*
 * Broadcast receiver that, for any broadcast it receives, logs and passes its context to
 * KeepAliveScheduler.startKeepAlive to begin keep-alive scheduling.
 */
package com.brirorix.whatsdelete.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirorix.whatsdelete.helper.KeepAliveScheduler;
import com.brirorix.whatsdelete.util.DebugLog;

public class OnBootListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debugWithTag(DebugLog.bootListenerTag, "OnBootListener");
        KeepAliveScheduler.startKeepAlive(context);
    }
}
