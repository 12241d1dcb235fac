/*
 * Maps a whole-number temperature to one of ten color resources using unit-specific bands. It
 * returns either the resource ID or the color resolved through the stored context. Fahrenheit uses
 * its own band edges, and every other unit uses the Celsius-scale edges.
 */
package unnamed;

import android.content.Context;

import com.beltalia.michael.weather.R;

import kotlin.ranges.RangesKt;

/**
 * The library members (the ValueConsumer accept, constructor modes 3 and 6, buildGraph,
 * initialize, canResolveIntent), which nothing in the build reaches, are in WeatherSetupLib.java,
 * out of the build.
 */
public final class WeatherSetup {
    public Context context;

    static {
        RangesKt.rangeTo(0.0, 0.29);
        RangesKt.rangeTo(0.3, 1.59);
        RangesKt.rangeTo(1.6, 3.39);
        RangesKt.rangeTo(3.4, 5.49);
        RangesKt.rangeTo(5.5, 7.99);
        RangesKt.rangeTo(8.0, 10.79);
        RangesKt.rangeTo(10.8, 13.89);
        RangesKt.rangeTo(13.9, 17.19);
        RangesKt.rangeTo(17.2, 20.79);
        RangesKt.rangeTo(20.8, 24.49);
        RangesKt.rangeTo(24.5, 28.49);
        RangesKt.rangeTo(28.5, 32.69);
        RangesKt.rangeTo(32.7, 1000.0);
    }

    public int getTemperatureColor(int temperature, MeasureUnit unit, boolean asResource) {
        // A null unit throws NullPointerException here.
        unit.getClass();
        MeasureUnit fahrenheit = MeasureUnit.FAHRENHEIT;
        // Ice is the fallback band: it stays chosen for 15 to 31 in Fahrenheit and -10 to -1 on
        // the other scale. For example, 20°F or -5 gives ice, while 10°F or -11 gives arctic.
        int colorRes = R.color.temp_color_ice;
        if(unit == fahrenheit) {
            // Fahrenheit bands test from hottest down: 105 and above is extreme, and 90, 80, 70,
            // 60, 50, 40 and 32 are the lower bounds of very hot through freeze.
            if(temperature < 105) {
                if(temperature >= 90) {
                    colorRes = R.color.temp_color_very_hot;
                } else if(temperature >= 80) {
                    colorRes = R.color.temp_color_hot;
                } else if(temperature >= 70) {
                    colorRes = R.color.temp_color_warm;
                } else if(temperature >= 60) {
                    colorRes = R.color.temp_color_comfort;
                } else if(temperature >= 50) {
                    colorRes = R.color.temp_color_normal;
                } else if(temperature >= 40) {
                    colorRes = R.color.temp_color_cold;
                } else if(temperature >= 32) {
                    colorRes = R.color.temp_color_freeze;
                } else if(temperature < 15) {
                    colorRes = R.color.temp_color_arctic;
                }
            } else {
                colorRes = R.color.temp_color_extreme;
            }
        } else if(temperature < 40) {
            // Any unit other than FAHRENHEIT arrives here, with 40 and above as extreme and 30,
            // 25, 20, 15, 10, 5 and 0 as the lower bounds of very hot through freeze.
            if(temperature >= 30) {
                colorRes = R.color.temp_color_very_hot;
            } else if(temperature >= 25) {
                colorRes = R.color.temp_color_hot;
            } else if(temperature >= 20) {
                colorRes = R.color.temp_color_warm;
            } else if(temperature >= 15) {
                colorRes = R.color.temp_color_comfort;
            } else if(temperature >= 10) {
                colorRes = R.color.temp_color_normal;
            } else if(temperature >= 5) {
                colorRes = R.color.temp_color_cold;
            } else if(temperature >= 0) {
                colorRes = R.color.temp_color_freeze;
            } else if(temperature < -10) {
                colorRes = R.color.temp_color_arctic;
            }
        } else {
            colorRes = R.color.temp_color_extreme;
        }

        if(asResource) {
            return colorRes;
        }
        // Resolving the color needs context to be set; only the constructors that take a Context
        // assign it.
        return this.context.getColor(colorRes);
    }

    /**
     * Keeps the context after a null check.
     */
    public WeatherSetup(Context context, int mode) {
        // Every mode value reaches the default branch here.
        switch (mode) {
            default:
                context.getClass();
                this.context = context;
                return;
        }
    }
    public WeatherSetup() {}

    /**
     * The char argument is ignored, and the context is stored without a null check.
     */
    public WeatherSetup(Context context, char cr) {
        this.context = context;
    }

}
