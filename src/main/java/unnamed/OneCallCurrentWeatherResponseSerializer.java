package unnamed;

import java.util.List;

import kotlin.Lazy;

public final class OneCallCurrentWeatherResponseSerializer implements jf2 {
    public static final OneCallCurrentWeatherResponseSerializer INSTANCE = new OneCallCurrentWeatherResponseSerializer();

    private static final cp5 descriptor;

    static {
        // Element order fixes the indices 0 to 16 used by childSerializers, the deserialize switch
        // and serialize. All three must change together, and the 17 passed here must equal the
        // number of l calls.
        tq4 pluginDescriptor = new tq4(
                "com.beltalia.michael.weather.api.responses.openWeather.oneCall.OneCallCurrentWeatherResponse",
                INSTANCE, 17);
        pluginDescriptor.l("weather", false);
        pluginDescriptor.l("temp", false);
        pluginDescriptor.l("feels_like", false);
        pluginDescriptor.l("pressure", false);
        pluginDescriptor.l("humidity", false);
        pluginDescriptor.l("dew_point", false);
        pluginDescriptor.l("uvi", false);
        pluginDescriptor.l("visibility", false);
        pluginDescriptor.l("wind_speed", false);
        pluginDescriptor.l("wind_deg", false);
        // Only wind_gust, rain and snow pass true, and they are the only fields that serialize may
        // leave out.
        pluginDescriptor.l("wind_gust", true);
        pluginDescriptor.l("clouds", false);
        pluginDescriptor.l("rain", true);
        pluginDescriptor.l("snow", true);
        pluginDescriptor.l("sunrise", false);
        pluginDescriptor.l("sunset", false);
        pluginDescriptor.l("dt", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final k53[] childSerializers() {
        // One entry per descriptor index, in the same order. Visibility is the only int and the
        // last three are longs, matching the decoder and encoder calls below.
        return new k53[]{
                (k53) CurrentWeather2.CHILD_SERIALIZERS[0].getValue(),  // weather (lazy serializer)
                tl1.a,    // double: temp
                tl1.a,    // double: feelsLike
                tl1.a,    // double: pressure
                tl1.a,    // double: humidity
                tl1.a,    // double: dewPoint
                tl1.a,    // double: uvi
                mz2.a,    // int: visibility
                tl1.a,    // double: windSpeed
                tl1.a,    // double: windDeg
                k90.b(tl1.a), // Double (nullable): windGust
                tl1.a,    // double: clouds
                k90.b(RainSerializer.INSTANCE),  // Rain? (nullable)
                k90.b(SizeLimitSerializer.INSTANCE), // snow (nullable)
                nl3.a,    // long: sunrise
                nl3.a,    // long: sunset
                nl3.a     // long: dt
        };
    }

    @Override
    public final Object deserialize(hb1 decoder) {
        cp5 serialDescriptor = descriptor;
        eq0 compositeDecoder = decoder.c(serialDescriptor);
        Lazy[] serializerArr = CurrentWeather2.CHILD_SERIALIZERS;

        // Bit n is set once index n has been read. For example, temp (1) sets 2 and dt (16) sets
        // 65536, so a document with all 17 fields ends at 131071. The constructor receives the
        // mask alongside the values.
        int bitMask = 0;
        List weather = null;
        Double windGust = null;
        Rain rain = null;
        SizeLimit snow = null;

        // These zeros stand only for fields never read, and the bit for such a field stays clear
        // in bitMask.
        double temp = 0.0;
        double feelsLike = 0.0;
        double pressure = 0.0;
        double humidity = 0.0;
        double dewPoint = 0.0;
        double uvi = 0.0;
        int visibility = 0;
        double windSpeed = 0.0;
        double windDeg = 0.0;
        double clouds = 0.0;
        long sunrise = 0;
        long sunset = 0;
        long dt = 0;

        boolean running = true;

        // Fields may arrive in any order. The loop ends only when the decoder returns -1.
        while (running) {
            int elementIndex = compositeDecoder.h(serialDescriptor);
            switch (elementIndex) {
                case -1: // end of structure
                    running = false;
                    break;

                case 0: // weather: List
                    // The current value is passed back in, so a repeated key hands the earlier
                    // list to the decoder.
                    weather = (List) compositeDecoder.q(serialDescriptor, 0, (yh1) serializerArr[0].getValue(), weather);
                    bitMask |= 1;
                    break;

                case 1: // temp: double
                    temp = compositeDecoder.B(serialDescriptor, 1);
                    bitMask |= 2;
                    break;

                case 2: // feelsLike: double
                    feelsLike = compositeDecoder.B(serialDescriptor, 2);
                    bitMask |= 4;
                    break;

                case 3: // pressure: double
                    pressure = compositeDecoder.B(serialDescriptor, 3);
                    bitMask |= 8;
                    break;

                case 4: // humidity: double
                    humidity = compositeDecoder.B(serialDescriptor, 4);
                    bitMask |= 16;
                    break;

                case 5: // dewPoint: double
                    dewPoint = compositeDecoder.B(serialDescriptor, 5);
                    bitMask |= 32;
                    break;

                case 6: // uvi: double
                    uvi = compositeDecoder.B(serialDescriptor, 6);
                    bitMask |= 64;
                    break;

                case 7: // visibility: int
                    visibility = compositeDecoder.s(serialDescriptor, 7);
                    bitMask |= 128;
                    break;

                case 8: // windSpeed: double
                    windSpeed = compositeDecoder.B(serialDescriptor, 8);
                    bitMask |= 256;
                    break;

                case 9: // windDeg: double
                    windDeg = compositeDecoder.B(serialDescriptor, 9);
                    bitMask |= 512;
                    break;

                case 10: // windGust: Double?
                    // An explicit null stores null here and still sets the field's bit.
                    windGust = (Double) compositeDecoder.u(serialDescriptor, 10, tl1.a, windGust);
                    bitMask |= 1024;
                    break;

                case 11: // clouds: double
                    clouds = compositeDecoder.B(serialDescriptor, 11);
                    bitMask |= 2048;
                    break;

                case 12: // rain: Rain?
                    rain = (Rain) compositeDecoder.u(serialDescriptor, 12, RainSerializer.INSTANCE, rain);
                    bitMask |= 4096;
                    break;

                case 13: // snow: SizeLimit?
                    snow = (SizeLimit) compositeDecoder.u(serialDescriptor, 13, SizeLimitSerializer.INSTANCE, snow);
                    bitMask |= 8192;
                    break;

                case 14: // sunrise: long
                    sunrise = compositeDecoder.E(serialDescriptor, 14);
                    bitMask |= 16384;
                    break;

                case 15: // sunset: long
                    sunset = compositeDecoder.E(serialDescriptor, 15);
                    bitMask |= 32768;
                    break;

                case 16: // dt: long
                    dt = compositeDecoder.E(serialDescriptor, 16);
                    bitMask |= 65536;
                    break;

                // Any index other than -1 and 0 to 16 goes to throwUnknownField, and the
                // constructor is not reached.
                default:
                    ThrowHelpers.throwUnknownField(elementIndex);
                    return null;
            }
        }

        // The structure is ended only after the loop and before the object is built from the
        // collected values.
        compositeDecoder.a(serialDescriptor);
        return new CurrentWeather2(bitMask, weather, temp, feelsLike, pressure, humidity, dewPoint, uvi,
                visibility, windSpeed, windDeg, windGust, clouds, rain, snow, sunrise, sunset, dt);
    }

    @Override
    public final cp5 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ut1 encoder, Object value) {
        CurrentWeather2 cw = (CurrentWeather2) value;
        // Dereferencing both arguments makes a null encoder or value fail with
        // NullPointerException before anything is written.
        encoder.getClass();
        cw.getClass();
        cp5 serialDescriptor = descriptor;
        fq0 compositeEncoder = encoder.c(serialDescriptor);

        Lazy[] serializerArr = CurrentWeather2.CHILD_SERIALIZERS;
        k53 weatherSerializer = (k53) serializerArr[0].getValue();
        List weatherList = cw.weather;
        SizeLimit snowLimit = cw.snow;
        Rain rainPrecip = cw.rain;
        Double windGust = cw.windGust;

        v36 enc = (v36) compositeEncoder;

        // Mandatory fields (index 0–16 except windGust(10) and rain(12) and snow(13))
        enc.x(serialDescriptor, 0, weatherSerializer, weatherList);
        // Each index written must match its position in the descriptor.
        enc.s(serialDescriptor, 1, cw.temp);
        enc.s(serialDescriptor, 2, cw.feelsLike);
        enc.s(serialDescriptor, 3, cw.pressure);
        enc.s(serialDescriptor, 4, cw.humidity);
        enc.s(serialDescriptor, 5, cw.dewPoint);
        enc.s(serialDescriptor, 6, cw.uvi);
        // Unlike the double and long writes, the int write takes the index first and the
        // descriptor last.
        enc.v(7, cw.visibility, serialDescriptor);
        enc.s(serialDescriptor, 8, cw.windSpeed);
        enc.s(serialDescriptor, 9, cw.windDeg);

        // windGust (index 10) — optional nullable Double
        if (enc.e(serialDescriptor) || windGust != null) {
            // A null gust is skipped unless enc.e returns true for this descriptor, so the output
            // may lack wind_gust. It is one of the three elements declared with true.
            enc.p(serialDescriptor, 10, tl1.a, windGust);
        }

        enc.s(serialDescriptor, 11, cw.clouds);

        // rain (index 12) — optional nullable
        if (enc.e(serialDescriptor) || rainPrecip != null) {
            // Same rule as wind_gust: rain is written when it is non-null or when enc.e returns
            // true.
            enc.p(serialDescriptor, 12, RainSerializer.INSTANCE, rainPrecip);
        }

        // snow (index 13) — optional nullable
        if (enc.e(serialDescriptor) || snowLimit != null) {
            enc.p(serialDescriptor, 13, SizeLimitSerializer.INSTANCE, snowLimit);
        }

        enc.w(serialDescriptor, 14, cw.sunrise);
        enc.w(serialDescriptor, 15, cw.sunset);
        enc.w(serialDescriptor, 16, cw.dt);

        // Closes the structure opened by encoder.c. Every field write must come before this call.
        compositeEncoder.a(serialDescriptor);
    }
}
