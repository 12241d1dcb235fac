package com.beltalia.michael.weather.services.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.material.timepicker.a_2;

import core.NullChecks;

import logging.LogWriter;
import logging.Logger;

import dispatch.AppDispatchers;

import support.Scopes;

import work.WorkResult;

/**
 * Starts a LogWriter coroutine on the background dispatcher for a Logger built on the application
 * context.
 */
public final class LoggingWorker extends Worker {

    public LoggingWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        NullChecks.checkParameter("appContext", appContext);
        NullChecks.checkParameter("workerParams", workerParams);
    }

    @Override
    public final WorkResult doWork() {
        // Any exception thrown while building the Logger or by the launch call is swallowed, so
        // this worker always returns success.
        try {
            Object logger = Logger.shared;
            Context applicationContext = getApplicationContext();
            NullChecks.checkExpression("applicationContext", applicationContext);
            Logger instance = new Logger(applicationContext);
            a_2.c0(Scopes.of(AppDispatchers.background), null, 0, new LogWriter(instance, null), 3);
        } catch (Exception ignore) {
            // failures while logging are ignored
        }
        return WorkResult.success();
    }
}
