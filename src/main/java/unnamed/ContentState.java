/*
 * Pairs a mutable loaded flag with a Store reference.
 */
package unnamed;

public final class ContentState extends WeatherUiUtils2 {
    public boolean isLoaded;
    public Store store;
}
