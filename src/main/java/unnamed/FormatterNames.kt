package unnamed

// The widget renderers call DateFormatter, MoonPhase and the entities under these names.


fun DateFormatter.setTime(millis: Long?, zoneId: String?) = setTimeAndZone(millis, zoneId)
fun DateFormatter.format(autoAdjust: Boolean) = time(autoAdjust)
fun DateFormatter.formatTime() = time(false)
fun DateFormatter.formatHour(autoAdjust: Boolean) = time(autoAdjust)
fun DateFormatter.Companion.selectCurrent(days: List<Day>) = findToday(days)

/** Day label of the formatter's day in the compiled default-argument form (mask bit i: argument i+1 left at its default). */
fun DateFormatter.Companion.formatDate(formatter: DateFormatter, asDay: Boolean, orNothing: Boolean, forTomorrow: Boolean, mask: Int) =
    dayLabel(formatter, asDay && (mask and 1) == 0, orNothing && (mask and 2) == 0, forTomorrow && (mask and 4) == 0)

val MoonPhase.fraction get() = phase
val MoonPhase.isIncreasing get() = isWaxing
fun MoonPhase.phaseName(shortForm: Boolean) = getPhaseName(shortForm)
fun MoonPhase.illuminationText() = getIlluminationPercentText()

val Day.maxTemperature get() = tempMax
val Day.minTemperature get() = tempMin
val AirPollution.index get() = airQualityIndex

/** The weather condition as stored (the provider's code or text), which WeatherFormatter localizes. */
val CurrentWeather.weatherCode get() = weatherDescription

val HourlyForecast.time get() = timestamp
val HourlyForecast.timeZone get() = timezone
val HourlyForecast.temperature get() = temp
fun CurrentWeatherRepository.getCurrentWeather(placeId: Int) = currentWeather(placeId)

// DateFormatter reads a day's time and zone under these names.
val Day.timeMillis get() = timestamp
val Day.timeZoneId get() = timezone

/** The pieces joined in order, as R8 compiled a string template. */
fun joinStrings(vararg parts: String) = parts.joinToString("")
