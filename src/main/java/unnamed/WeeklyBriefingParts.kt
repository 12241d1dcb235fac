package unnamed

// WeeklyBriefingUiState and WeatherSnapshot name the week forecast's holder WeatherSettings (built
// from a context, updateLocations) as WeatherValues.
typealias WeatherValues = WeatherSettings
