/*
 * Turns weather condition codes into int values read from an ErrorCodes object held in target,
 * with a day and a night version of each lookup. The int overloads of dayIcon and nightIcon pick
 * the table by kind: 28 goes to wmoIcon and every other value to selectField or selectFieldAlt,
 * while the String overloads use conditionIcon whatever kind is. Night lookups either return a
 * night field or share the day result, and any code a table does not list falls to a clear-sky
 * field. Each lookup casts target on every call, so target must be an ErrorCodes when a lookup
 * runs.
 */
package unnamed;

/**
 * Weather icons by condition code, from the icon set in target: kind 0 takes OpenWeatherMap
 * weather ids (selectField, selectFieldAlt), kind 28 Open-Meteo WMO codes and kind 27 WeatherKit
 * condition codes (dayIcon, nightIcon). The library members R8 merged into this class, which
 * nothing in the build reaches, are in DelegatingListenerLib.java, out of the build.
 */
public final class DelegatingListener {

    /**
     * Only the value 28 is tested; any other value selects the selectField tables for int codes.
     */
    public final int kind;
    /**
     * Not final and cast on each lookup, so replacing it with an object that is not an ErrorCodes
     * makes the next lookup throw ClassCastException.
     */
    public Object target;

    public DelegatingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Maps a condition code to the matching daytime field.
    public int selectField(int code) {
        // Codes 0 to 3 sit beside the three-digit ids and map on their own, so 0 and 800 both give
        // clearDay; 502 gives heavyRain, and an unlisted code such as 999 takes the default,
        // clearDay.
        ErrorCodes errorCodes = (ErrorCodes) this.target;
        switch (code) {
            case 0:   return errorCodes.clearDay;
            case 1:   return errorCodes.cloudyDay;
            case 2:   return errorCodes.mixedDay;
            case 3:   return errorCodes.rain;
            case 200: return errorCodes.thunderstorm;
            case 201: return errorCodes.thunderstorm;
            case 202: return errorCodes.thunderstorm;
            case 210: return errorCodes.thunderstorm;
            case 211: return errorCodes.thunderstorm;
            case 212: return errorCodes.thunderstorm;
            case 221: return errorCodes.thunderstorm;
            case 230: return errorCodes.thunderstorm;
            case 231: return errorCodes.thunderstorm;
            case 232: return errorCodes.thunderstorm;
            case 300: return errorCodes.rain;
            case 301: return errorCodes.rain;
            case 302: return errorCodes.rain;
            case 310: return errorCodes.rain;
            case 311: return errorCodes.rain;
            case 312: return errorCodes.rain;
            case 313: return errorCodes.rain;
            case 314: return errorCodes.rain;
            case 321: return errorCodes.rain;
            case 500: return errorCodes.lightRain;
            case 501: return errorCodes.rain;
            case 502: return errorCodes.heavyRain;
            case 503: return errorCodes.heavyRain;
            case 504: return errorCodes.heavyRain;
            case 511: return errorCodes.freezingRain;
            case 520: return errorCodes.rain;
            case 521: return errorCodes.rain;
            case 522: return errorCodes.rain;
            case 531: return errorCodes.rain;
            case 600: return errorCodes.lightSnow;
            case 601: return errorCodes.snow;
            case 602: return errorCodes.snow;
            case 611: return errorCodes.snow;
            case 612: return errorCodes.snow;
            case 613: return errorCodes.snow;
            case 615: return errorCodes.snow;
            case 616: return errorCodes.rainAndSnow;
            case 620: return errorCodes.snow;
            case 621: return errorCodes.snow;
            case 622: return errorCodes.snow;
            case 701: return errorCodes.mist;
            case 711: return errorCodes.mist;
            case 721: return errorCodes.mist;
            case 731: return errorCodes.mist;
            case 741: return errorCodes.mist;
            case 751: return errorCodes.mist;
            case 761: return errorCodes.mist;
            case 762: return errorCodes.mist;
            case 771: return errorCodes.mist;
            case 781: return errorCodes.tornado;
            case 800: return errorCodes.clearDay;
            case 801: return errorCodes.cloudyDay;
            case 802: return errorCodes.cloudyDay;
            case 803: return errorCodes.cloudyDay;
            case 804: return errorCodes.overcast;
            default:  return errorCodes.clearDay;
        }
    }

    // Night variant; codes without one fall back to selectField.
    public int selectFieldAlt(int code) {
        // Only 0 to 2 and 800 to 803 have night fields; everything else in the long case list,
        // including 3 and 804, is looked up by day, so 801 gives cloudyNight while 500 gives
        // lightRain. An unlisted code returns clearDay here too, not clearNight.
        ErrorCodes errorCodes = (ErrorCodes) this.target;
        switch (code) {
            case 0:   return errorCodes.clearNight;
            case 1:   return errorCodes.cloudyNight;
            case 2:   return errorCodes.mixedNight;
            case 3:
            case 200:
            case 201:
            case 202:
            case 210:
            case 211:
            case 212:
            case 221:
            case 230:
            case 231:
            case 232:
            case 300:
            case 301:
            case 302:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 321:
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 511:
            case 520:
            case 521:
            case 522:
            case 531:
            case 600:
            case 601:
            case 602:
            case 611:
            case 612:
            case 613:
            case 615:
            case 616:
            case 620:
            case 621:
            case 622:
            case 701:
            case 711:
            case 721:
            case 731:
            case 741:
            case 751:
            case 761:
            case 762:
            case 771:
            case 781:
            case 804:
                // Delegating reruns the day switch, so these codes always return whatever
                // selectField returns for them.
                return selectField(code);
            case 800: return errorCodes.clearNight;
            case 801: return errorCodes.cloudyNight;
            case 802: return errorCodes.cloudyNight;
            case 803: return errorCodes.cloudyNight;
            default:  return errorCodes.clearDay;
        }
    }

    // Day icon of a condition code: kind 28 reads it as an Open-Meteo WMO code, kind 0 as an
    // OpenWeatherMap weather id.
    public int dayIcon(int code) {
        // Any kind other than 28, including 27, reads the code as a selectField id; the tables
        // differ, since code 1 is cloudyDay there but mixedDay in wmoIcon.
        return this.kind == 28 ? wmoIcon(code, false) : selectField(code);
    }

    public int nightIcon(int code) {
        // Chooses the table by the same kind test, so a kind 28 night lookup never reaches
        // selectFieldAlt.
        return this.kind == 28 ? wmoIcon(code, true) : selectFieldAlt(code);
    }

    /**
     * The night flag only changes codes 0, 1, 2 and the default; every other listed code returns
     * the same field by day or night, so 63 gives rain either way, while 1 at night gives
     * mixedNight. Unlisted codes, such as 4, fall back to clear sky.
     */
    private int wmoIcon(int code, boolean night) {
        ErrorCodes errorCodes = (ErrorCodes) this.target;
        switch (code) {
            case 0:  return night ? errorCodes.clearNight : errorCodes.clearDay;
            case 1:  return night ? errorCodes.mixedNight : errorCodes.mixedDay;
            case 2:  return night ? errorCodes.cloudyNight : errorCodes.cloudyDay;
            case 3:  return errorCodes.overcast;
            case 45: case 48: return errorCodes.mist;
            case 51: case 53: case 55: case 61: case 80: return errorCodes.lightRain;
            case 63: case 81: return errorCodes.rain;
            case 65: case 82: return errorCodes.heavyRain;
            case 56: case 57: case 66: case 67: return errorCodes.freezingRain;
            case 71: case 85: return errorCodes.lightSnow;
            case 73: case 75: case 77: case 86: return errorCodes.snow;
            case 95: case 96: case 99: return errorCodes.thunderstorm;
            default: return night ? errorCodes.clearNight : errorCodes.clearDay;
        }
    }

    // Kind 27: icon of a WeatherKit condition code.
    public int dayIcon(String condition) {
        // Does not check kind, so any instance can look up a condition string.
        return conditionIcon(condition, false);
    }

    public int nightIcon(String condition) {
        return conditionIcon(condition, true);
    }

    /**
     * A null condition makes the string switch throw NullPointerException. Matching is exact and
     * case-sensitive, so "rain" or any unlisted name returns a clear field, clearNight when night
     * is true. Only PartlyCloudy, MostlyCloudy and the default differ by night.
     */
    private int conditionIcon(String condition, boolean night) {
        ErrorCodes errorCodes = (ErrorCodes) this.target;
        switch (condition) {
            case "PartlyCloudy": return night ? errorCodes.mixedNight : errorCodes.mixedDay;
            case "MostlyCloudy": return night ? errorCodes.cloudyNight : errorCodes.cloudyDay;
            case "Cloudy": return errorCodes.overcast;
            case "Foggy": case "Haze": case "Smoky": case "BlowingDust": return errorCodes.mist;
            case "Drizzle": case "SunShowers": return errorCodes.lightRain;
            case "Rain": return errorCodes.rain;
            case "HeavyRain": return errorCodes.heavyRain;
            case "FreezingDrizzle": case "FreezingRain": return errorCodes.freezingRain;
            // Sleet and WintryMix are the only names mapped to rainAndSnow.
            case "Sleet": case "WintryMix": return errorCodes.rainAndSnow;
            case "Flurries": case "SunFlurries": return errorCodes.lightSnow;
            case "Snow": case "HeavySnow": case "BlowingSnow": case "Blizzard": return errorCodes.snow;
            case "IsolatedThunderstorms": case "ScatteredThunderstorms": case "Thunderstorms":
            case "StrongStorms": case "Hail": return errorCodes.thunderstorm;
            case "Hurricane": case "TropicalStorm": return errorCodes.tornado;
            default: return night ? errorCodes.clearNight : errorCodes.clearDay;
        }
    }
}
