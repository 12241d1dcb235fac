package unnamed;

/**
 * The units stored under ClockPreferences' unit keys, by name. The display tables (symbols,
 * suffixes, conversion factors) switch on the ordinal, so the order is fixed.
 */
public enum MeasureUnit {
    CELSIUS,
    FAHRENHEIT,
    KILOMETERS_PER_HOUR,
    MILES_PER_HOUR,
    METERS_PER_SECOND,
    BEAUFORT,
    MILLIMETER,
    INCHES,
    HECTOPASCAL,
    BAR,
    MILLIBAR,
    INCH_OF_MERCURY,
    KILOMETERS,
    MILES
}
