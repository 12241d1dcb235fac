/*
 * Loads one Place from the Room database with a blocking call, then asks a WeatherNotifier to
 * notify for that place's id, all synchronously on WorkManager's background thread. Success is
 * returned only after notifyForPlace returns. A missing place or a missing id ends the run with an
 * exception instead.
 */
package com.beltalia.michael.weather.services.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.room.util.DBUtil;

import com.beltalia.michael.weather.database.AppDatabase;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ConfigBlock;
import unnamed.Place;
import unnamed.WeatherNotifier;

/**
 * Sends the notifications the stored data of the selected place calls for (precipitation, air
 * quality, weather alert).
 */
public final class PrecipitationForecastWorker extends Worker {

    public PrecipitationForecastWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }

    @Override
    public final Result doWork() {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // performBlocking blocks this thread until the ConfigBlock has run, and its result is cast
        // to Place.
        Place place = (Place) DBUtil.performBlocking(AppDatabase.getInstance(applicationContext).getPlaceDao().database, true, false, new ConfigBlock(21));
        // If no place is returned, a NullPointerException is thrown here, before any notifier is
        // built.
        Intrinsics.checkNotNull(place);
        Context applicationContext2 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
        WeatherNotifier precipitationNotifier = new WeatherNotifier(applicationContext2, 10);
        Integer num = place.getId();
        // A place stored without an id likewise ends the run with NullPointerException before
        // notifyForPlace is called.
        Intrinsics.checkNotNull(num);
        precipitationNotifier.notifyForPlace(num);
        Context applicationContext3 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "applicationContext");
        new DecimalFormat("#");
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormat decimalFormat2 = new DecimalFormat();
        // decimalFormat always shows one fraction digit (3.14 becomes 3.1, 3 becomes 3.0).
        // decimalFormat2 shows one or two (3.14159 becomes 3.14, 3 becomes 3.0), in a locale that
        // uses a point.
        decimalFormat.setMinimumFractionDigits(1);
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat2.setMinimumFractionDigits(1);
        decimalFormat2.setMaximumFractionDigits(2);
        return Result.success();
    }
}
