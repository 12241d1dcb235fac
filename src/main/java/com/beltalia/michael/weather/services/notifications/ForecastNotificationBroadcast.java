package com.beltalia.michael.weather.services.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltalia.michael.weather.services.worker.OneCallWorker;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;

import unnamed.BlockingRunner;
import unnamed.Constraints;
import unnamed.DataBuilder;
import unnamed.DataMap;
import unnamed.ListExtensions;
import unnamed.NetworkType;
import unnamed.ObservableValue;
import unnamed.ObserverAdapter;
import unnamed.OperationResult;
import unnamed.Place;
import unnamed.PlaceQuery;
import unnamed.RefreshCoordinator;
import unnamed.RequestBuilder;
import unnamed.RequestWrapper;
import unnamed.ScheduleKey;
import unnamed.ServiceLocator;
import unnamed.UiCallback;
import unnamed.WorkRequestInfo;
import unnamed.WorkScheduler;
import unnamed.WorkSpecData;

public final class ForecastNotificationBroadcast extends BroadcastReceiver {
    public static final int initialValue = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        WorkRequestInfo request;
        if (context == null || intent == null) {
            return;
        }
        ServiceLocator locator = ServiceLocator.getInstance(context);
        RefreshCoordinator refreshCoordinator = locator.getRefreshCoordinator();
        refreshCoordinator.getClass();
        Place place = (Place) BlockingRunner.performBlocking(refreshCoordinator.scope, true, false, new PlaceQuery(21));
        Integer valueOf = place != null
                ? place.id
                : null;
        if (valueOf != null) {
            Object obj = RequestWrapper.Companion;
            LinkedHashSet triggers = new LinkedHashSet<>();
            RequestWrapper request0 = new RequestWrapper(null);
            Set listOf = ListExtensions.toSet(triggers);
            Object obj2 = Constraints.DEFAULT;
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
            RequestBuilder requestBuilder = new ScheduleKey(OneCallWorker.class);
            ((WorkSpecData) requestBuilder.spec).constraints = constraints;
            Pair[] pairs = {new Pair<>("PLACE_ID", valueOf)};
            DataBuilder dataBuilder = new DataBuilder(9);
            Pair pair = pairs[0];
            String key = (String) pair.getFirst();
            dataBuilder.put(pair.getSecond(), key);
            DataMap data = dataBuilder.build();
            ((WorkSpecData) requestBuilder.spec).input = data;
            request = requestBuilder.build();
            ObservableValue liveData = ((OperationResult) WorkScheduler.getInstance(context).enqueue(request)).state;
            UiCallback callback = new UiCallback(this, intent, context, 12);
            liveData.observeForever(new ObserverAdapter(callback, 0));
        }
    }
}
