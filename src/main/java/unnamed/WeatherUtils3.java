/*
 * Static helpers that convert a wind speed or return unit display text, choosing the case by a
 * MeasureUnit's ordinal position rather than by constant name. convertWindSpeed multiplies by a
 * fixed factor or maps the speed to a Beaufort number. getUnitName and getUnitSuffix return fixed
 * text for ordinals 0 through 15. Reordering MeasureUnit's constants changes every result here.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Library members of this class (C-style byte escaping, view-tree lifecycle lookup, HTTP date and
 * cache headers, Google app id, preference handles, compare-and-swap, value mapping), which nothing
 * in the build reaches, are in WeatherUtils3Lib.java, out of the build.
 */
public abstract class WeatherUtils3 {
    /**
     * A null unit throws NullPointerException through getClass before the speed is examined.
     */
    public static double convertWindSpeed(Double d, MeasureUnit unitName) {
        unitName.getClass();
        if (d != null) {
            double conversionWindSpeed;
            switch (unitName.ordinal()) {
                case 2:
                    // Ordinal 2 scales by 3.6 and ordinal 3 by 2.237, so 10.0 becomes 36.0 or
                    // 22.37.
                    conversionWindSpeed = 3.6;
                    return d * conversionWindSpeed;
                case 3:
                    conversionWindSpeed = 2.237;
                    return d * conversionWindSpeed;
                case 5:
                    // Beaufort number (0 to 12) for the speed
                    if (d.doubleValue() >= 0 && d.doubleValue() <= 0.29) {
                        return 0;
                    } else if (d.doubleValue() >= 0.3 && d.doubleValue() <= 1.59) {
                        return 1;
                    } else if (d.doubleValue() >= 1.6 && d.doubleValue() <= 3.39) {
                        return 2;
                    } else if (d.doubleValue() >= 3.4 && d.doubleValue() <= 5.49) {
                        return 3;
                    } else if (d.doubleValue() >= 5.5 && d.doubleValue() <= 7.99) {
                        return 4;
                    } else if (d.doubleValue() >= 8.0 && d.doubleValue() <= 10.79) {
                        return 5;
                    } else if (d.doubleValue() >= 10.8 && d.doubleValue() <= 13.89) {
                        return 6;
                    } else if (d.doubleValue() >= 13.9 && d.doubleValue() <= 17.19) {
                        return 7;
                    } else if (d.doubleValue() >= 17.2 && d.doubleValue() <= 20.79) {
                        return 8;
                    } else if (d.doubleValue() >= 20.8 && d.doubleValue() <= 24.49) {
                        return 9;
                    } else if (d.doubleValue() >= 24.5 && d.doubleValue() <= 28.49) {
                        return 10;
                    } else if (d.doubleValue() >= 28.5 && d.doubleValue() <= 32.69) {
                        return 11;
                    } else if (d.doubleValue() >= 32.7 && d.doubleValue() <= 1000) {
                        return 12;
                    } else {
                        return 0;
                    }
                default:
                    // Every other ordinal returns the speed unchanged, unboxed to double.
                    return d;
            }

        }
        // A null speed gives 0 for every unit.
        return 0;
    }

    /**
     * Ordinals beyond 15 throw NoWhenBranchMatchedException, and a null unit throws
     * NullPointerException through getClass.
     */
    public static String getUnitName(MeasureUnit unitName) {
        unitName.getClass();
        switch (unitName.ordinal()) {
            case 0:
                return "Celsius (°C)";
            case 1:
                return "Fahrenheit (°F)";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "mm";
            case 7:
                return "";
            case 8:
                return "";
            case 9:
                return "bar";
            case 10:
                return "mBar";
            case 11:
                return "";
            case 12:
                return "";
            case 13:
                return "";
            case 14:
                return "%";
            case 15:
                return "";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A null unit fails at ordinal() with NullPointerException. Unlike getUnitName, ordinals 9 and
     * 10 carry a leading space so the text can follow a number directly.
     */
    public static String getUnitSuffix(MeasureUnit unitName) {
        switch (unitName.ordinal()) {
            case 0:
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "";
            case 7:
                return "";
            case 8:
                return "";
            case 9:
                return " bar";
            case 10:
                return " mBar";
            case 11:
                return "";
            case 12:
                return "";
            case 13:
                return "";
            case 14:
                return "%";
            case 15:
                return "";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
