/*
 * Three kinds of weather data, each with a lowercase string label.
 */
package unnamed;

public enum WeatherDataType {
    CURRENT("current"),
    FORECAST("forecast"),
    HISTORICAL("historical");

    public final String label;

    WeatherDataType(String str) {
        this.label = str;
    }
}
