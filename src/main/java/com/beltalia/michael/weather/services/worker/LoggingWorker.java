/*
 * Builds a Logger over the application context, launches a LogWriter coroutine with it on the IO
 * dispatcher, and reports success without waiting for the write.
 */
package com.beltalia.michael.weather.services.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import logging.LogWriter;
import logging.Logger;

public final class LoggingWorker extends Worker {

    public LoggingWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }

    @Override
    public final Result doWork() {
        // Anything thrown while building the Logger or launching the coroutine is swallowed, so
        // the result is always success. Exceptions raised later inside the coroutine are not
        // caught by this block.
        try {
            Object logger = Logger.shared;
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            Logger instance = new Logger(applicationContext);
            // A new scope is built for each run and is held nowhere.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogWriter(instance, null));
        } catch (Exception ignore) {
            // failures while logging are ignored
        }
        return Result.success();
    }
}
