/*
 * Runs as a WorkManager job that enqueues one OneCallWorker request, then launches a coroutine on
 * the main dispatcher with a WorkStateObserver that is given the enqueue operation's state
 * LiveData and this worker. doWork reports success as soon as both are started, without waiting
 * for the enqueued work or the coroutine.
 */
package com.beltalia.michael.weather.services.worker;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.WorkStateObserver;

public final class ForecastNotificationWorker extends Worker {

    public ForecastNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }

    @Override
    public final Result doWork() {
        OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(OneCallWorker.class).build();
        // getState tracks the enqueue operation itself, not the OneCallWorker run it schedules.
        LiveData<Operation.State> liveData = WorkManager.getInstance(getApplicationContext())
                .enqueue(Collections.singletonList(uploadWorkRequest)).getState();
        Intrinsics.checkNotNullExpressionValue(liveData, "getInstance(applicationC\u2026(uploadWorkRequest).state");
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The scope is built for each run and is not kept, so nothing in this class cancels the
        // coroutine after success is returned.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new WorkStateObserver(liveData, this, null));
        return Result.success();
    }
}
