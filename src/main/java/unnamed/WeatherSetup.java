package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import com.beltalia.michael.weather.R;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class WeatherSetup {
    public Context context;

    static {
        new ValueRange(0.0, 0.29);
        new ValueRange(0.3, 1.59);
        new ValueRange(1.6, 3.39);
        new ValueRange(3.4, 5.49);
        new ValueRange(5.5, 7.99);
        new ValueRange(8.0, 10.79);
        new ValueRange(10.8, 13.89);
        new ValueRange(13.9, 17.19);
        new ValueRange(17.2, 20.79);
        new ValueRange(20.8, 24.49);
        new ValueRange(24.5, 28.49);
        new ValueRange(28.5, 32.69);
        new ValueRange(32.7, 1000.0);
    }

    /**
     * Maps a temperature to a color. With asResource set it returns the resource id; otherwise it
     * returns the resolved color. Any value that no branch matches keeps the ice color.
     */
    public int getTemperatureColor(int temperature, MeasureUnit unit, boolean asResource) {
        unit.getClass();
        MeasureUnit fahrenheit = MeasureUnit.FAHRENHEIT;
        int colorRes = R.color.temp_color_ice;
        // Fahrenheit uses its own thresholds; every other unit uses the Celsius scale below.
        if(unit == fahrenheit) {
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
        // This needs context to be set; after the no-argument constructor it throws
        // NullPointerException.
        return this.context.getColor(colorRes);
    }


    /**
     * Mode 3 keeps the context as given. Mode 6 stores the application context. Any other mode
     * keeps the context after a null check.
     */
    public WeatherSetup(Context context, int mode) {
        switch (mode) {
            case 3:
                Objects.requireNonNull(context, "Context can not be null");
                this.context = context;
                return;
            case 6:
                new ConcurrentHashMap<>();
                if (context == null) throw new IllegalArgumentException("Context cannot be null");
                this.context = context.getApplicationContext();
                return;
            default:
                context.getClass();
                this.context = context;
                return;
        }
    }
    public WeatherSetup() {}

    /**
     * The char only selects this overload. There is no null check, so a null context fails later,
     * when it is used.
     */
    public WeatherSetup(Context context, char cr) {
        this.context = context;
    }



}
