package unnamed

import android.widget.RemoteViews

// The widget renderers call WeatherFormatter under these names.

typealias DirectionFormatter = WeatherFormatter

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
fun WeatherFormatter.describe(condition: String?) = localizeCondition(condition)
fun WeatherFormatter.describeWeather(condition: String?) = localizeCondition(condition)
fun WeatherFormatter.isDaytimeHour(hour: HourlyForecast) = isNightForHourly(hour)
fun WeatherFormatter.setHourIcon(views: RemoteViews, hour: HourlyForecast, isNight: Boolean) = setHourlyIcon(views, hour, isNight)
