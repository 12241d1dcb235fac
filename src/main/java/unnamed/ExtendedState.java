/*
 * Extends WeatherUiUtils2 with a state entry, an active flag and a last-update time in
 * milliseconds.
 */
package unnamed;

public final class ExtendedState extends WeatherUiUtils2 {
    public StateEntry entry;
    public boolean isActive;
    public long lastUpdateMs;
}
