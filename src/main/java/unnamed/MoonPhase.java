/*
 * Turns a moon phase fraction into an illuminated percentage and a localized phase name. The phase
 * runs from 0 to 1: 0 and 1 map to the new string, 0.25 and 0.75 to the quarters and 0.5 to full.
 * The one-argument constructor leaves the phase at 0 and isWaxing false. The percentage text
 * rounds differently depending on the phase band.
 */
package unnamed;

import android.content.Context;

import com.beltalia.michael.weather.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class MoonPhase {
    public final Context context;
    public double phase;
    public boolean isWaxing;

    public MoonPhase(Context context) {
        this.context = context;
    }

    public MoonPhase(Context context, double d) {
        this.context = context;
        this.phase = d;
        // Waxing means strictly above 0, up to and including full at 0.5.
        this.isWaxing = d > 0.0d && d <= 0.5d;
    }

    public final String getIlluminationPercentText() {
        double illuminationPercent = getIlluminationPercent();
        NumberFormat format = new DecimalFormat("#");
        double d = this.phase;
        // Exact quarter, new and full phases are formatted directly, where DecimalFormat "#"
        // rounds half-even to a whole number.
        if (d == 0.0d || d == 0.25d || d == 0.75d || d == 1.0d || d == 0.5d) {
            return ParcelWriter.concat(format.format(illuminationPercent), "%");
        }
        // From 0.25 to 0.74 the figure is floored and elsewhere it is ceiled; for example, phase
        // 0.1 gives about 9.55 and prints 10%.
        if (0.25d <= d && d <= 0.74d) {
            return ParcelWriter.concat(format.format(Math.floor(illuminationPercent)), "%");
        }
        return ParcelWriter.concat(format.format(Math.ceil(illuminationPercent)), "%");
    }

    // Illuminated share of the disc in percent, derived from the phase angle
    public final double getIlluminationPercent() {
        double d = this.phase;
        // The phase is shifted by half a cycle so that cos gives +1 at full and -1 at new; scaling
        // by pi/2, adding 1.5708 and dividing by 3.1416 maps that to 0..100. Phase 0.5 gives 100,
        // 0.25 and 0.75 give 50, and 0 gives about 0.
        return (Math.cos((d > 0.5d ? d - 0.5d : d + 0.5d) * 2.0d * 3.141592653589793d) * 1.0d * 3.141592653589793d / 2.0d
                + 1.5708d) / 3.1416d * 100.0d;
    }

    public final String getPhaseName(boolean shortForm) {
        double d = this.phase;
        // shortForm changes only the two quarter names; every other result matches the long
        // branch.
        if (shortForm) {
            if (d == 0.25d) {
                return this.context.getString(R.string.moon_phase_first_quarter_short);
            }
            if (d == 0.5d) {
                return this.context.getString(R.string.moon_phase_full);
            }
            if (d == 0.75d) {
                return this.context.getString(R.string.moon_phase_last_quarter_short);
            }
            if (d == 1.0d || d == 0.0d) {
                return this.context.getString(R.string.moon_phase_new);
            }
            if (0.01d <= d && d <= 0.24d) {
                return this.context.getString(R.string.moon_phase_crescent_increasing);
            }
            if (0.26d <= d && d <= 0.49d) {
                return this.context.getString(R.string.moon_phase_gibbous_increasing);
            }
            if (0.51d <= d && d <= 0.74d) {
                return this.context.getString(R.string.moon_phase_gibbous_decreasing);
            }
            if (0.76d <= d && d <= 0.99d) {
                return this.context.getString(R.string.moon_phase_crescent_decreasing);
            }
            // Phases in the gaps between ranges, such as 0.245, or outside 0..1 fall through to
            // the raw phase as a whole-number percent; 1.5 gives 150%.
            return ParcelWriter.concat(new DecimalFormat("#").format(this.phase * 100.0d), "%");
        } else {
            if (d == 0.25d) {
                return this.context.getString(R.string.moon_phase_first_quarter);
            }
            if (d == 0.5d) {
                return this.context.getString(R.string.moon_phase_full);
            }
            if (d == 0.75d) {
                return this.context.getString(R.string.moon_phase_last_quarter);
            }
            if (d == 1.0d || d == 0.0d) {
                return this.context.getString(R.string.moon_phase_new);
            }
            if (0.01d <= d && d <= 0.24d) {
                return this.context.getString(R.string.moon_phase_crescent_increasing);
            }
            if (0.26d <= d && d <= 0.49d) {
                return this.context.getString(R.string.moon_phase_gibbous_increasing);
            }
            if (0.51d <= d && d <= 0.74d) {
                return this.context.getString(R.string.moon_phase_gibbous_decreasing);
            }
            if (0.76d <= d && d <= 0.99d) {
                return this.context.getString(R.string.moon_phase_crescent_decreasing);
            }
            return ParcelWriter.concat(new DecimalFormat("#").format(this.phase * 100.0d), "%");
        }
    }

}
