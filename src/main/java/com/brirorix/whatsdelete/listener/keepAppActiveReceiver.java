/*
 * On each broadcast, starts ForeGroundService with this receiver's name as the caller. It then
 * asks KeepAliveScheduler to schedule the keep-alive alarm again.
 */
package com.brirorix.whatsdelete.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirorix.whatsdelete.helper.AppStateAccessor;
import com.brirorix.whatsdelete.helper.KeepAliveScheduler;
import com.brirorix.whatsdelete.helper.ServiceStarter;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.DebugLog;
import com.brirorix.whatsdelete.service.ForeGroundService;

public class keepAppActiveReceiver extends BroadcastReceiver {

    /**
     * Serves both as the log message and as the caller name that ForeGroundService logs.
     */
    private  String tag = "keepAppActiveReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debugWithTag(DebugLog.keepActiveTag, tag);

        final Intent serviceIntent = new Intent(context, ForeGroundService.class);
        serviceIntent.putExtra(Constants.intentDataKey, tag);
        ServiceStarter.startServiceCompat(context, serviceIntent);

        try {
            // A scheduling failure is reported, not thrown, so the service start above still
            // stands and onReceive returns normally.
            KeepAliveScheduler.scheduleKeepAliveAlarm(AppStateAccessor.getContext());
        } catch (AppException exception) {
            ErrorHandler.report(exception);
        }
    }
}
