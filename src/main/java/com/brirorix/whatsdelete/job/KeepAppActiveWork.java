/*
 * A WorkManager job that, whenever it runs, starts ForeGroundService through ServiceStarter with
 * an extra naming this job as the caller, then reports success.
 */
package com.brirorix.whatsdelete.job;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brirorix.whatsdelete.helper.ServiceStarter;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.DebugLog;
import com.brirorix.whatsdelete.service.ForeGroundService;

public class KeepAppActiveWork extends Worker {

    public KeepAppActiveWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Worker.Result doWork() {
        DebugLog.debugWithTag(DebugLog.keepActiveTag, "doWork");
        final Intent intent = new Intent(getApplicationContext(), ForeGroundService.class);
        // The service only logs this value in onStartCommand, so it records which path woke it.
        intent.putExtra(Constants.intentDataKey, "KeepAppActiveWork");
        ServiceStarter.startServiceCompat(getApplicationContext(), intent);
        return Result.success();
    }
}
