package com.beltalia.michael.weather.services.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.internal.ads.jv0;

import core.NullChecks;

import java.text.DecimalFormat;

import unnamed.Place;

import places.PlaceRepository;
import places.PrecipitationNotifier;

import forecast.Precipitation;

import work.WorkResult;

/**
 * Sends the precipitation notification for the place held by PlaceRepository, then reads the
 * precipitation data.
 */
public final class PrecipitationForecastWorker extends Worker {

    public PrecipitationForecastWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        NullChecks.checkParameter("context", context);
        NullChecks.checkParameter("workerParams", workerParams);
    }

    @Override
    public final WorkResult doWork() {
        Context applicationContext = getApplicationContext();
        NullChecks.checkExpression("applicationContext", applicationContext);
        // The stored place and its id must both be present; each is null-checked before
        // notifyForPlace uses it.
        Place place = new PlaceRepository(applicationContext).getPlace();
        NullChecks.checkNotNull(place);
        Context applicationContext2 = getApplicationContext();
        NullChecks.checkExpression("applicationContext", applicationContext2);
        PrecipitationNotifier precipitationNotifier = new PrecipitationNotifier(applicationContext2);
        Integer num = place.id;
        NullChecks.checkNotNull(num);
        // The notification is sent before the precipitation data is read, so a failure in the
        // later steps comes after it has already gone out.
        precipitationNotifier.notifyForPlace(num);
        Context applicationContext3 = getApplicationContext();
        NullChecks.checkExpression("applicationContext", applicationContext3);
        Precipitation precipitation = new Precipitation(applicationContext3);
        new DecimalFormat("#");
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormat decimalFormat2 = new DecimalFormat();
        jv0.G(precipitation.getData());
        decimalFormat.setMinimumFractionDigits(1);
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat2.setMinimumFractionDigits(1);
        decimalFormat2.setMaximumFractionDigits(2);
        return WorkResult.success();
    }
}
