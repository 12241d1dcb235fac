/*
 * Rebuilds an HourlyForecastResponse from a parcel for kind 10 and rejects every other kind.
 * Fields are read strictly in sequence: the timestamp, eleven doubles, two optional nested objects
 * and a counted list of WeatherData. The read order must therefore stay in step with the writer.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable.Creator shared by several classes; kind selects the class. Kind 10 reads
 * HourlyForecastResponse in the order its writeToParcel writes.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 10) {
            throw new IllegalArgumentException("No parcel creator of kind " + kind);
        }
        long timestamp = parcel.readLong();
        double temp = parcel.readDouble();
        double feelsLike = parcel.readDouble();
        double pressure = parcel.readDouble();
        double humidity = parcel.readDouble();
        double dewPoint = parcel.readDouble();
        double windSpeed = parcel.readDouble();
        double windGust = parcel.readDouble();
        double windDegrees = parcel.readDouble();
        double clouds = parcel.readDouble();
        double uvIndexMax = parcel.readDouble();
        double probabilityOfPrecipitation = parcel.readDouble();
        // An int precedes each optional object. A 0 means null and nothing more is read; any other
        // value means the object's fields follow.
        Rain rain = parcel.readInt() == 0 ? null : Rain.CREATOR.createFromParcel(parcel);
        SizeLimit snow = parcel.readInt() == 0 ? null : SizeLimit.CREATOR.createFromParcel(parcel);
        // The list is a count followed by that many WeatherData, so a count of 0 gives an empty
        // list.
        int size = parcel.readInt();
        ArrayList<WeatherData> weather = new ArrayList<>(size);
        for (int i = 0; i != size; i++) {
            weather.add(WeatherData.CREATOR.createFromParcel(parcel));
        }
        return new HourlyForecastResponse(timestamp, temp, feelsLike, pressure, humidity, dewPoint, windSpeed, windGust,
                windDegrees, clouds, uvIndexMax, probabilityOfPrecipitation, rain, snow, weather);
    }

    @Override
    public Object[] newArray(int size) {
        // Arrays are typed for HourlyForecastResponse whatever the kind.
        return new HourlyForecastResponse[size];
    }
}
