package unnamed

/** What a refresh fetches: a place and the provider its weather comes from. */
class WeatherDataSource(val provider: WeatherProvider, val place: Place)
