package com.beltalia.michael.weather.services.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.manager.e_2;

import core.NullChecks;

import work.WorkResult;

/**
 * Runs one call on the application context and reports success.
 */
public final class NotificationWorker extends Worker {
    public NotificationWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        NullChecks.checkParameter("appContext", appContext);
        NullChecks.checkParameter("workerParams", workerParams);
    }

    @Override
    public final WorkResult doWork() {
        Context applicationContext = getApplicationContext();
        NullChecks.checkExpression("applicationContext", applicationContext);
        // There is no catch here, unlike LoggingWorker: an exception from this call propagates out
        // of doWork instead of becoming a result.
        e_2.s(applicationContext).i();
        return WorkResult.success();
    }
}
