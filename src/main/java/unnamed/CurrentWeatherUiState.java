/*
 * Holds a place with its current weather and compares by value. isLoading is fixed to false and
 * appears only as a constant in toString and hashCode.
 */
package unnamed;

/**
 * UI state for the CurrentWeather
 */
public final class CurrentWeatherUiState {
    public final Place place;
    public final CurrentWeather currentWeather;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentWeatherUiState)) {
            return false;
        } else {
            CurrentWeatherUiState other2 = (CurrentWeatherUiState) other;
            // Place is compared before weather; a null place makes equals throw
            // NullPointerException.
            if (!this.place.equals(other2.place)) {
                return false;
            }
            return this.currentWeather.equals(other2.currentWeather);
        }
    }

    @Override
    public final String toString() {
        return "CurrentWeatherUiState(place=" + this.place + ", currentWeather=" + this.currentWeather + ", isLoading=false)";
    }

    public CurrentWeatherUiState(Place place, CurrentWeather currentWeather) {
        this.place = place;
        this.currentWeather = currentWeather;
    }

    @Override
    public final int hashCode() {
        int placeHash = this.place.hashCode();
        // Folds place, then weather, then Boolean.hashCode(false) with factor 31 per step, using
        // the same fields equals compares, so equal states hash equally.
        return Boolean.hashCode(false) + ((this.currentWeather.hashCode() + (placeHash * 31)) * 31);
    }
}
