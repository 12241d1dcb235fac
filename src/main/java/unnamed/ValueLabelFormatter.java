/*
 * Turns chart values into label text, choosing a rule by type and reading units, number formats
 * and the Android Context from a shared UnitFormats. Some types print the number with a suffix or
 * a chosen precision. Others map a few exact values to localized intensity words and return an
 * empty string for anything else.
 */
package unnamed;

import android.content.Context;

import com.beltalia.michael.weather.R;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public final class ValueLabelFormatter extends ValueFormatter {
    /**
     * type selects the rule in getFormattedValue; any value outside 0 to 10 falls to the default
     * branch, which formats the same way as type 10.
     */
    public final int type;
    public final UnitFormats config;

    public ValueLabelFormatter(UnitFormats unitFormats, int type) {
        this.type = type;
        this.config = unitFormats;
    }

    @Override
    public final String getFormattedValue(float f) {
        String intensity;
        String trendValue;
        String str = "";
        int i = this.type;
        UnitFormats unitFormats = this.config;
        switch (i) {
            case 0:
                // Decimal places follow the user's air-pressure unit, read through
                // getUnitBlocking: ordinal 9 gets exactly three, 11 exactly two, and any other
                // uses valueFormat. For example, 1013.25f with ordinal 11 prints "1,013.25" in an
                // English locale.
                int ordinal = MeasureUnit.valueOf(unitFormats.settings.getUnitBlocking(WeatherParameter.AIR_PRESSURE)).ordinal();
                if (ordinal == 9) {
                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.setMinimumFractionDigits(3);
                    decimalFormat.setMaximumFractionDigits(3);
                    intensity = decimalFormat.format(Float.valueOf(f));
                    intensity.getClass();
                } else if (ordinal != 11) {
                    intensity = unitFormats.valueFormat.format(Float.valueOf(f));
                    intensity.getClass();
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.setMinimumFractionDigits(2);
                    decimalFormat.setMaximumFractionDigits(2);
                    intensity = decimalFormat.format(Float.valueOf(f));
                    intensity.getClass();
                }
                return intensity;
            case 1:
                Context context = unitFormats.context;
                // Only the exact floats 1006, 1014 and 1022 get words. Any other value, such as
                // 1010.0f, returns "", leaving that grid line unlabelled.
                if (f == 1006.0f) {
                    str = context.getString(R.string.intensity_low);
                    str.getClass();
                } else if (f == 1014.0f) {
                    str = context.getString(R.string.intensity_medium);
                    str.getClass();
                } else if (f == 1022.0f) {
                    str = context.getString(R.string.intensity_high);
                    str.getClass();
                }
                return str;
            case 2:
                // Types 2 and 4 append "%" directly, while 3 and 5 append " %", so a value that
                // valueFormat prints as "40" becomes "40%" or "40 %".
                intensity = ParcelWriter.concat(unitFormats.valueFormat.format(Float.valueOf(f)), "%");
                return intensity;
            case 3:
                intensity = ParcelWriter.concat(unitFormats.valueFormat.format(Float.valueOf(f)), " %");
                return intensity;
            case 4:
                intensity = ParcelWriter.concat(unitFormats.valueFormat.format(Float.valueOf(f)), "%");
                return intensity;
            case 5:
                intensity = ParcelWriter.concat(unitFormats.valueFormat.format(Float.valueOf(f)), " %");
                return intensity;
            case 6:
                // The degree sign is appended with no space, so a value that valueFormat prints as
                // "270" becomes "270°".
                intensity = ParcelWriter.concat(unitFormats.valueFormat.format(Float.valueOf(f)), "°");
                return intensity;
            case 7:
                intensity = unitFormats.compactFormat.format(Float.valueOf(f));
                intensity.getClass();
                return intensity;
            case 8:
                double d = f;
                // Zero is printed by valueFormat; every nonzero value is widened to double and
                // passed to intensityFormat.formatForSource.
                if (d == 0.0d) {
                    intensity = unitFormats.valueFormat.format(Float.valueOf(f));
                    intensity.getClass();
                } else {
                    intensity = unitFormats.intensityFormat.formatForSource(d);
                }
                return intensity;
            case 9:
                Context context2 = unitFormats.context;
                // Works like type 1 but with four levels at exactly 3, 6, 9 and 12, so 4.5f yields
                // "".
                if (f == 3.0f) {
                    str = context2.getString(R.string.intensity_medium);
                    str.getClass();
                } else if (f == 6.0f) {
                    str = context2.getString(R.string.intensity_high);
                    str.getClass();
                } else if (f == 9.0f) {
                    str = context2.getString(R.string.intensity_very_high);
                    str.getClass();
                } else if (f == 12.0f) {
                    str = context2.getString(R.string.intensity_extreme);
                    str.getClass();
                }
                return str;
            case 10:
                trendValue = unitFormats.valueFormat.format(Float.valueOf(f));
                trendValue.getClass();
                return trendValue;
            default:
                trendValue = unitFormats.valueFormat.format(Float.valueOf(f));
                trendValue.getClass();
                return trendValue;
        }
    }
}
