package unnamed;

/**
 * Library part of WeatherDataType (a serialization descriptor R8 merged into the enum), moved here
 * as it stood. Nothing in the build reads it.
 */
final class WeatherDataTypeLib {
    public static final AlignmentConstants TYPE_DESCRIPTOR = new AlignmentConstants(26);
}
