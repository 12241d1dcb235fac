package unnamed

import android.widget.RemoteViews

// The widget renderers call WeatherFormatter, DateFormatter and MoonPhase under these names.

fun WeatherFormatter.isNightTime(weather: CurrentWeather) = isNightForDaily(weather)
fun WeatherFormatter.iconFor(weather: CurrentWeather) = isNightForDaily(weather)
fun WeatherFormatter.isDaytime(weather: CurrentWeather) = isNightForDaily(weather)
fun WeatherFormatter.setWeatherIcon(views: RemoteViews, viewId: Int, weather: CurrentWeather, isNight: Boolean) =
    updateDailyIcon(views, viewId, weather, isNight)
fun WeatherFormatter.formatWindSpeed(speed: Double?, wholeNumber: Boolean) = formatWind(speed, wholeNumber)
fun WeatherFormatter.formatPercent(value: Double?, wholeNumber: Boolean) = formatWholePercent(value, wholeNumber)
fun WeatherFormatter.formatClouds(value: Double?, wholeNumber: Boolean) = formatWholePercent(value, wholeNumber)
fun WeatherFormatter.formatUvIndex(value: Double) = formatForSource(value)
fun WeatherFormatter.uvRating(value: Double, detailed: Boolean) = describeIntensity(value, detailed)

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
fun WeatherFormatter.describe(condition: String?) = localizeCondition(condition)
fun WeatherFormatter.describeWeather(condition: String?) = localizeCondition(condition)

val HourlyForecast.time get() = timestamp
val HourlyForecast.timeZone get() = timezone
val HourlyForecast.temperature get() = temp
fun WeatherFormatter.isDaytimeHour(hour: HourlyForecast) = isNightForHourly(hour)
fun WeatherFormatter.setHourIcon(views: RemoteViews, hour: HourlyForecast, isNight: Boolean) = setHourlyIcon(views, hour, isNight)
fun CurrentWeatherRepository.getCurrentWeather(placeId: Int) = currentWeather(placeId)
