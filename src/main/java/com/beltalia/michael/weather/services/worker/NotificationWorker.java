/*
 * Runs synchronously on WorkManager's background thread, so the notification update finishes
 * before success is returned.
 */
package com.beltalia.michael.weather.services.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

import unnamed.WeatherNotifier;

/**
 * Refreshes the persistent current-weather notification and reports success.
 */
public final class NotificationWorker extends Worker {
    public NotificationWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }

    @Override
    public final Result doWork() {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // A new notifier is built for each run. An exception from the update is not caught here,
        // so WorkManager records the run as failed.
        new WeatherNotifier(applicationContext, 10).updatePersistentNotification();
        return Result.success();
    }
}
