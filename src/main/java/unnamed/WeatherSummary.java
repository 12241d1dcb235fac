/*
 * Converts one hourly forecast record into display strings and flags, using the settings' unit
 * preferences and number formats. Times are formatted in the record's time zone. Day or night
 * comes from the record's daylight flag or, when that is missing, from sunrise and sunset, and the
 * result picks day or night icons from a provider-specific mapper. Temperatures, pressure,
 * precipitation, precipitation chance and wind values are converted to the chosen units and
 * formatted. Most missing values become empty strings.
 */
package unnamed;

import android.content.Context;
import android.icu.util.TimeZone;

import com.beltalia.michael.weather.R;

import java.text.DecimalFormat;

/**
 * Pre-formatted weather values of one forecast hour, ready for display.
 */
public final class WeatherSummary {
	public final String itemsText; // Day label and time, comma separated
	public final String dateText;
	public final String temperatureText;
	public final int conditionIcon;
	public final float windBearing; // Wind direction plus 180 degrees, used to rotate the wind icon
	public final String windDirection;
	public final boolean isRainy;
	public final String summaryText;
	public final String highTemperatureText;
	public final String rainAmountText;
	public final String snowAmountText;
	public final String precipitationText;
	public final String pressureText;
	public final String precipitationChanceText;
	public final String sunriseText;
	public final String windSpeedText;
	public final String windSpeedShortText; // Only the number of wind speed. See [windSpeedText] for full text
	public final String gustText;
	public final String sunsetText;
	public final String cloudCoverText;
	public final String visibilityText;
	public final String dewPointText;
	public final boolean hasSnow;
	public final boolean isHighPrecipitationChance;

	public WeatherSummary(HourlyForecast hoursEntity, WeatherDisplaySettings settings, Context context) {
		Double windSpeed = hoursEntity.windSpeed;
		Double precipitationChance = hoursEntity.precipitationChance;
		Double rainAmount = hoursEntity.rainAmount;
		String conditionText = hoursEntity.conditionText;
		Double windDegrees = hoursEntity.windDegrees;
		Double snowAmount = hoursEntity.snowAmount;

		ClockPreferences prefs = settings.preferences;
		DisplayStyle iconStyle = settings.iconStyle;

		DecimalFormat decimalFormat = settings.decimalFormat;

		DateFormatter dateFormatter = new DateFormatter(context);

		Long forecastTime = hoursEntity.timestamp;
		// A missing timestamp falls back to the current time, and a missing zone id to the
		// device's default zone.
		Long time = forecastTime != null ? forecastTime.longValue() : System.currentTimeMillis();
		String timeZoneId = hoursEntity.timeZoneId;
		dateFormatter.setTimeAndZone(time, timeZoneId == null ? TimeZone.getDefault().getID() : timeZoneId);
		this.dateText = dateFormatter.time(false);
		// The same instant is formatted twice, with false and with true; only the true form goes
		// into itemsText.
		String repeatedTime = dateFormatter.time(true);

		String dayLabel = DateFormatter.dayLabel(dateFormatter, false, true, false, 25);
		String itemsTextString = context.getString(R.string.ph_2_items_comma_separated, dayLabel, repeatedTime);
		this.itemsText = itemsTextString;

		Boolean isDaylight = hoursEntity.isDaylight;
		boolean isNight;
		// The record's own daylight flag decides whenever it is present.
		if (isDaylight != null) {
			isNight = !isDaylight;
		} else {
			int providerOrdinal = settings.getProvider().ordinal();
			if (providerOrdinal == 0) {
				// Night when the local time of day lies outside sunrise..sunset
				Long sunriseTime = hoursEntity.sunriseTime;
				if (sunriseTime != null && hoursEntity.sunsetTime != null) {
					// A zero sunrise or zero sunset counts as unknown, and the hour is shown as
					// day.
					if (sunriseTime != 0L) {
						Long sunsetTime = hoursEntity.sunsetTime;
						if (sunsetTime == null || sunsetTime != 0L) {
							Integer num = hoursEntity.timeOffset;
							int intValue = num != null ? num : 0;
							long time1 = (forecastTime != null ? forecastTime : 0L) + intValue;
							Long sr0 = hoursEntity.sunriseTime;
							long sunriseLocal = (sr0 != null ? sr0 : 0L) + intValue;
							Long su0 = hoursEntity.sunsetTime;
							long sunsetLocal = (su0 != null ? su0 : 0L) + intValue;
							// All three times are shifted by timeOffset and reduced modulo
							// 86,400,000 ms, so only the local time of day is compared. With
							// offset 0, sunrise 06:00 and sunset 18:00, an hour at 20:00 gives
							// 72,000,000 > 64,800,000, so it is night.
							long j10 = time1 % 86400000L;
							long j11 = sunriseLocal % 86400000L;
							long j12 = sunsetLocal % 86400000L;
							isNight = j11 > j10 || j10 > j12;
						} else {
							isNight = false;
						}
					} else {
						isNight = false;
					}
				} else {
					isNight = false;
				}
			} else {
				// Only provider ordinals 0, 1 and 2 are handled; any other fails.
				if (providerOrdinal != 1 && providerOrdinal != 2) {
					Unreachable.fail();
					throw null;
				}
				// On this path the daylight flag is null, so for providers 1 and 2 a missing flag
				// means day.
				isNight = !(isDaylight != null ? isDaylight : true);
			}
		}

		DateFormatter dateFormatterSunrise = new DateFormatter(context);
		// Sunrise and sunset use the record's zone id as given, without the default-zone fallback
		// applied above.
		dateFormatterSunrise.setTimeAndZone(hoursEntity.sunriseTime, hoursEntity.timeZoneId);
		this.sunriseText = dateFormatterSunrise.time(true);

		DateFormatter dateFormatterSunset = new DateFormatter(context);
		dateFormatterSunset.setTimeAndZone(hoursEntity.sunsetTime, hoursEntity.timeZoneId);
		this.sunsetText = dateFormatterSunset.time(true);

		Integer conditionCode = hoursEntity.conditionCode;
		int conditionCode2 = conditionCode != null ? conditionCode : 0;
		String conditionTextValue = conditionText != null ? conditionText : "";
		int iconProviderOrdinal = settings.getProvider().ordinal();
		int selectField;
		// The icon mapper depends on the provider. Ordinal 1 maps the condition text; 2 and every
		// other ordinal map the numeric code, each with its own mapper. A null code becomes 0 and
		// null text an empty string.
		if (iconProviderOrdinal != 1) {
			if (iconProviderOrdinal != 2) {
				CodeIconMapper mapper = new CodeIconMapper(iconStyle, 0);
				selectField = isNight ? mapper.nightIcon(conditionCode2) : mapper.dayIcon(conditionCode2);
			} else {
				ConditionIconMapper mapper = new ConditionIconMapper(iconStyle, 28);
				selectField = !isNight ? mapper.dayIcon(conditionCode2) : mapper.nightIcon(conditionCode2);
			}
		} else {
			TextIconMapper mapper = new TextIconMapper(iconStyle, 27);
			selectField = !isNight ? mapper.dayIcon(conditionTextValue) : mapper.nightIcon(conditionTextValue);
		}

		this.conditionIcon = selectField;
		// The summary formatter receives the raw conditionText, which may be null.
		this.summaryText = new CanvasMatrix(settings, 25).formatSummaryText(conditionText);

		Double temperatureCelsius = hoursEntity.temperature;
		WeatherParameter temperature = WeatherParameter.TEMPERATURE;
		String temperatureString;
		if (temperatureCelsius == null) {
			temperatureString = "";
		} else {
			// Only Fahrenheit changes the value, so 20.0 becomes 20 × 1.8 + 32 = 68; any other
			// unit leaves the stored value as is.
			MeasureUnit unit = MeasureUnit.valueOf(prefs.getUnitBlocking(temperature));
			double value = temperatureCelsius;
			switch (unit) {
				case FAHRENHEIT:
					value = value * 1.8 + 32.0;
					break;
				default:
					break;
			}
			String formatted = decimalFormat.format(value);
			// A small negative value can format as "-0" when the format drops the fraction; it is
			// shown as "0" before the degree sign is added.
			temperatureString = (formatted.equals("-0") ? "0" : formatted).concat("\u00b0");
		}
		this.temperatureText = temperatureString;

		Double highTemperature = hoursEntity.highTemperature;
		String highTemperatureString;
		if (highTemperature == null) {
			highTemperatureString = "";
		} else {
			MeasureUnit unit = MeasureUnit.valueOf(prefs.getUnitBlocking(temperature));
			double value = highTemperature;
			switch (unit) {
				case FAHRENHEIT:
					value = value * 1.8 + 32.0;
					break;
				default:
					break;
			}
			String formatted = decimalFormat.format(value);
			highTemperatureString = (!formatted.equals("-0") ? formatted : "0").concat("\u00b0");
		}
		this.highTemperatureText = highTemperatureString;

		Double hoursPressure = hoursEntity.airPressure;
		String pressureString = "";

		if (hoursPressure != null) {
			// Pressure uses decimalFormat for one provider and numberFormat for all others.
			if (settings.getProvider() == WeatherProvider.APPLE_WEATHER_KIT) {
				pressureString = decimalFormat.format(hoursPressure.doubleValue());
			} else {
				pressureString = settings.numberFormat.format(hoursPressure.doubleValue());
			}
		}
		this.pressureText = pressureString;
		this.cloudCoverText = TaggedHolder2.format(new TaggedHolder2(settings, 27), hoursEntity.cloudCover);
		Double visibility = hoursEntity.visibility;
		this.visibilityText = visibility == null ? "" : settings.formatValue(visibility);
		Double dewPoint = hoursEntity.dewPoint;
		this.dewPointText = dewPoint == null ? "" : settings.formatValue(dewPoint);

		// Missing rain or snow counts as zero in the total, and the total is formatted even when
		// both are missing.
		double precipitation = (rainAmount != null ? rainAmount : 0.0) + (snowAmount != null ? snowAmount : 0.0);
		this.rainAmountText = new TemperatureFormatter(settings, 20).format(rainAmount, false);
		this.snowAmountText = new TemperatureFormatter(settings, 20).format(snowAmount, false);
		this.precipitationText = new TemperatureFormatter(settings, 20).format(precipitation, true);

		// The precipitation unit is read through a new ClockPreferences built on preferenceSource,
		// not through prefs.
		MeasureUnit precipitationUnit = MeasureUnit.valueOf(new ClockPreferences(settings.preferenceSource).getUnitBlocking(WeatherParameter.PRECIPITATION));
		// The threshold is 1.27 when the unit is inches and 1.0 otherwise, compared against the
		// unconverted total.
		this.isRainy = precipitation >= (precipitationUnit == MeasureUnit.INCHES ? 1.27 : 1.0);

		this.hasSnow = snowAmount != null && snowAmount > 0.0;

		String errorPeroni;
		if (precipitationChance == null) {
			// A missing chance shows "-" rather than an empty string.
			errorPeroni = "-";
		} else {
			// The chance is a fraction, scaled to a truncated int percent, so 0.47 gives 47.
			// Non-negative values go through addDivideMultiply(5, v, 10, 10). Negative values use
			// (v - 5) / 10 * 10, so -7 gives -12 / 10 * 10 = -10.
			int roundedValue = (int) (precipitationChance * 100.0);
			// Round to a multiple of 10
			errorPeroni = TextConcat.withSuffix(decimalFormat.format(Integer.valueOf(roundedValue >= 0 ? Arith.addDivideMultiply(5, roundedValue, 10, 10) : (roundedValue - 5) / 10 * 10)), "%");
		}
		this.precipitationChanceText = errorPeroni;

		boolean highChance;
		if (precipitationChance != null) {
			int roundedValue = (int) (precipitationChance * 100.0);
			// Uses the same rounding as the text; the chance counts as high when the rounded
			// percent is at least 60.
			highChance = (roundedValue >= 0 ? Arith.addDivideMultiply(5, roundedValue, 10, 10) : (roundedValue - 5) / 10 * 10) >= 60;
		} else {
			highChance = false;
		}
		this.isHighPrecipitationChance = highChance;

		WeatherParameter windSpeedParameter = WeatherParameter.WIND_SPEED;
		String windSpeedString;
		if (windSpeed == null) {
			windSpeedString = "";
		} else {
			MeasureUnit unit = MeasureUnit.valueOf(prefs.getUnitBlocking(windSpeedParameter));
			// The converted speed and its unit suffix are joined by TextConcat.withSuffix.
			windSpeedString = TextConcat.withSuffix(decimalFormat.format(WindSpeedUnits.convert(windSpeed, unit)), WindSpeedUnits.unitSuffix(unit));
		}
		this.windSpeedText = windSpeedString;

		// Uses the same conversion and unit as windSpeedText, without the suffix.
		this.windSpeedShortText = windSpeed == null ? "" : decimalFormat.format(WindSpeedUnits.convert(windSpeed, MeasureUnit.valueOf(prefs.getUnitBlocking(windSpeedParameter))));

		Double gust = hoursEntity.gust;
		String gustString;
		if (gust == null) {
			gustString = "";
		} else {
			// Gust reads its own unit preference, which can differ from the wind speed unit.
			MeasureUnit unit = MeasureUnit.valueOf(prefs.getUnitBlocking(WeatherParameter.GUST));
			gustString = TextConcat.withSuffix(decimalFormat.format(WindSpeedUnits.convert(gust, unit)), WindSpeedUnits.unitSuffix(unit));
		}
		this.gustText = gustString;
		MultiHandler convertToDirection = new MultiHandler(settings, 24);
		this.windDirection = convertToDirection.getDirectionLabel(windDegrees, false);
		new MultiHandler(settings, 24).getDirectionLabel(windDegrees, true);
		// Missing degrees count as 0, giving a bearing of 180; 90 gives 270.
		this.windBearing = (windDegrees != null ? (float) windDegrees.doubleValue() : 0.0f) + 180.0f;
	}
}
