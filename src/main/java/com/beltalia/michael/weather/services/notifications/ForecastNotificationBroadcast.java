/*
 * When a broadcast arrives, looks up a place in the database with a blocking query. If the place
 * has an id, it enqueues a one-time OneCallWorker that requires a connected network and receives
 * that id as input. It then observes the enqueue operation's state and passes each state to a
 * UiCallback built from this receiver, the intent and the context.
 */
package com.beltalia.michael.weather.services.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltalia.michael.weather.services.worker.OneCallWorker;

import java.util.LinkedHashSet;
import java.util.Set;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.util.DBUtil;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;
import androidx.work.impl.utils.NetworkRequestCompat;

import com.beltalia.michael.weather.database.AppDatabase;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import unnamed.ConfigBlock;
import unnamed.Place;
import unnamed.PlaceDao;
import unnamed.UiCallback;

public final class ForecastNotificationBroadcast extends BroadcastReceiver {
    public static final int notificationId = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        OneTimeWorkRequest request;
        // A broadcast delivered without a context or intent does nothing.
        if (context == null || intent == null) {
            return;
        }
        PlaceDao refreshCoordinator = AppDatabase.getInstance(context).getPlaceDao();
        refreshCoordinator.getClass();
        // The query runs synchronously on the calling thread, and its result decides whether any
        // work is scheduled.
        Place place = (Place) DBUtil.performBlocking(refreshCoordinator.database, true, false, new ConfigBlock(21));
        Integer valueOf = place != null
                ? place.getId()
                : null;
        // No place, or a place without an id, ends the method with nothing enqueued.
        if (valueOf != null) {
            Object obj = NetworkRequestCompat.Companion;
            LinkedHashSet triggers = new LinkedHashSet<>();
            NetworkRequestCompat request0 = new NetworkRequestCompat(null);
            Set listOf = CollectionsKt.toSet(triggers);
            Object obj2 = Constraints.NONE;
            // Only network connectivity is required: the four boolean requirements are off, and
            // the -1 delays with an empty trigger set add no content triggers.
            Constraints constraints = new Constraints(
                    request0,
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    listOf);
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(OneCallWorker.class);
            requestBuilder.setConstraints(constraints);
            // The worker receives the place id as an Integer under the key PLACE_ID.
            Pair[] pairs = {new Pair<>("PLACE_ID", valueOf)};
            Data.Builder dataBuilder = new Data.Builder();
            Pair pair = pairs[0];
            String key = (String) pair.getFirst();
            dataBuilder.put(key, pair.getSecond());
            Data data = dataBuilder.build();
            requestBuilder.setInputData(data);
            request = requestBuilder.build();
            LiveData<Operation.State> liveData = WorkManager.getInstance(context).enqueue(request).getState();
            UiCallback callback = new UiCallback(this, intent, context, 12);
            // The observer goes once the enqueue has ended, so the receiver is not kept.
            liveData.observeForever(new Observer<Operation.State>() {
                @Override
                public void onChanged(Operation.State state) {
                    // The callback sees every state, IN_PROGRESS included, before the observer
                    // decides whether to detach.
                    callback.invoke(state);
                    if (!(state instanceof Operation.State.IN_PROGRESS)) liveData.removeObserver(this);
                }
            });
        }
    }
}
