package com.beltalia.michael.weather.services.worker;

import android.content.Context;

import androidx.lifecycle.r0_2;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.material.timepicker.a_2;

import core.NullChecks;

import java.util.Collections;

import kotlinx.coroutines.internal.n_2;
import kotlinx.coroutines.scheduling.d_2;

import dispatch.AppDispatchers;

import observers.WorkStateObserver;

import support.Scopes;

import work.WorkItem;
import work.WorkItemBuilder;
import work.WorkResult;

import workimpl.EnqueueOperation;
import workimpl.WorkScheduler;

/**
 * Enqueues a single OneCallWorker request and starts a coroutine that watches the enqueue state,
 * then returns without waiting for that coroutine or the enqueued work.
 */
public final class ForecastNotificationWorker extends Worker {

    public ForecastNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        NullChecks.checkParameter("context", context);
        NullChecks.checkParameter("workerParams", workerParams);
    }

    @Override
    public final WorkResult doWork() {
        WorkItem uploadWorkRequest = new WorkItemBuilder(OneCallWorker.class).build();
        // This is the state of the enqueue operation, not the result of OneCallWorker; only this
        // value is handed to WorkStateObserver.
        r0_2 liveData = ((EnqueueOperation) WorkScheduler.getInstance(getApplicationContext())
                .enqueue(Collections.singletonList(uploadWorkRequest))).state;
        NullChecks.checkExpression("getInstance(applicationC\u2026(uploadWorkRequest).state", liveData);
        d_2 dispatcher = AppDispatchers.defaultScheduler;
        a_2.c0(Scopes.of(n_2.a), null, 0, new WorkStateObserver(liveData, this, null), 3);
        // Success is reported once the request is enqueued, whatever OneCallWorker later does.
        return WorkResult.success();
    }
}
