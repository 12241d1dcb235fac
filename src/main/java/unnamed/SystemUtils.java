/*
 * Turns weather text into string resource ids in two ways. One method matches full descriptive
 * phrases, such as a condition with its intensity. The other matches compact category names
 * written in camel case. Both compare the exact text, so case and spacing matter. Both fall back
 * to the cloudy description for null or unknown input. Neither method keeps state, so they can be
 * called in any order.
 */
package unnamed;

import com.beltalia.michael.weather.R;

/**
 * Weather description resources. The library members (platform service lookups, reduce and filter
 * over script arrays, checks), which nothing in the build reaches, are in SystemUtilsLib.java, out
 * of the build.
 */
public class SystemUtils {
    /**
     * Several phrases share one resource. For example, all three drizzle intensities give the
     * drizzle text, and only heavy snow phrases give the heavy-snow text.
     */
    public static int getWeatherDescriptionRes(String systemCondition) {
        // This check is needed because a string switch on null throws a NullPointerException.
        // Returning cloudy here matches the default branch.
        if (systemCondition == null) {
            return R.string.weather_description_cloudy;
        }
        // The switch compares the whole string exactly, so "clear sky" or text with trailing
        // spaces reaches the default.
        switch (systemCondition) {
            case "Drizzle: Light intensity":
            case "Drizzle: Moderate intensity":
            case "Drizzle: Dense intensity":
                return R.string.weather_description_drizzle;
            case "Clear sky":
                return R.string.weather_description_clear;
            // "Mainly clear" is shown with the mostly-clear text, not the clear text.
            case "Mainly clear":
                return R.string.weather_description_mostly_clear;
            case "Rain: Slight intensity":
            case "Rain showers: Slight intensity":
                return R.string.weather_description_rain_light;
            case "Rain: Moderate intensity":
            case "Rain showers: Moderate intensity":
                return R.string.weather_description_rain_moderate;
            // Heavy rain and violent rain showers both use the heavy-rain text.
            case "Rain: Heavy intensity":
            case "Rain showers: Violent intensity":
                return R.string.weather_description_rain_heavy;
            case "Partly cloudy":
                return R.string.weather_description_partly_cloudy;
            // Overcast maps to the mostly-cloudy text, which differs from the cloudy fallback used
            // for unknown input.
            case "Overcast":
                return R.string.weather_description_mostly_cloudy;
            case "Snow showers: Slight intensity":
            case "Snow fall: Slight intensity":
            // Moderate snowfall is grouped with the light snow phrases and snow grains, not with
            // heavy snow.
            case "Snow fall: Moderate intensity":
            case "Snow grains":
                return R.string.weather_description_snow;
            case "Snow showers: Heavy intensity":
            case "Snow fall: Heavy intensity":
                return R.string.weather_description_heavy_snow;
            case "Freezing drizzle: Light intensity":
            case "Freezing drizzle: Dense intensity":
                return R.string.weather_description_freezing_drizzle;
            case "Freezing rain: Light intensity":
            case "Freezing rain: Heavy intensity":
                return R.string.weather_description_freezing_rain;
            case "Fog":
            case "Depositing rime fog":
                return R.string.weather_description_foggy;
            // The hail-free thunderstorm phrase is the only one that gives the plain thunderstorm
            // text. The two hail phrases have texts of their own.
            case "Thunderstorm: Slight or moderate intensity":
                return R.string.weather_description_thunderstorms;
            case "Thunderstorm with slight hail":
                return R.string.weather_description_thunderstorms_light_hail;
            case "Thunderstorm with heavy hail":
                return R.string.weather_description_thunderstorms_heavy_hail;
            // Any other phrase, including thunderstorm wording not listed here, shows the cloudy
            // text.
            default:
                return R.string.weather_description_cloudy;
        }
    }

    /**
     * Maps a camel-case category name to a resource in two steps. First the string's hash code
     * selects a candidate and equals confirms it, which sets a small index. Then a second switch
     * turns that index into the resource id.
     */
    public static int getWeatherCategoryRes(String category) {
        // This guard is needed because calling hashCode on null would throw.
        if (category == null) {
            return R.string.weather_description_cloudy;
        }
        // 65535 is the "no match" marker. None of the indices 0 to 33 uses it, so an unmatched
        // name falls to the default of the second switch.
        char caseIndex = 65535;
        // Several strings can share one hash, so each case also checks equals. For example, "Hot"
        // hashes to 72*31*31 + 111*31 + 116 = 72749, which selects the case that sets index 13. A
        // different string with that same hash would fail the equals check and keep 65535.
        switch (category.hashCode()) {
            case -2077379983:
                if (category.equals("Hurricane")) {
                    caseIndex = 0;
                    break;
                }
                break;
            case -2065290307:
                if (category.equals("MostlyClear")) {
                    caseIndex = 1;
                    break;
                }
                break;
            case -2047122083:
                if (category.equals("WintryMix")) {
                    caseIndex = 2;
                    break;
                }
                break;
            case -2032786008:
                if (category.equals("Flurries")) {
                    caseIndex = 3;
                    break;
                }
                break;
            case -2009706943:
                if (category.equals("StrongStorms")) {
                    caseIndex = 4;
                    break;
                }
                break;
            case -1971448613:
                if (category.equals("HeavyRain")) {
                    caseIndex = 5;
                    break;
                }
                break;
            case -1971406134:
                if (category.equals("HeavySnow")) {
                    caseIndex = 6;
                    break;
                }
                break;
            case -1490405778:
                if (category.equals("Thunderstorms")) {
                    caseIndex = 7;
                    break;
                }
                break;
            case -950460288:
                if (category.equals("FreezingDrizzle")) {
                    // Character literals here are just numbers: '\b' is 8, '\t' is 9, '\n' is 10,
                    // '\f' is 12, '\r' is 13, ' ' is 32 and '!' is 33. So the indices run 0 to 33
                    // without gaps.
                    caseIndex = '\b';
                    break;
                }
                break;
            case -750023372:
                if (category.equals("Blizzard")) {
                    caseIndex = '\t';
                    break;
                }
                break;
            case -709811020:
                if (category.equals("Drizzle")) {
                    caseIndex = '\n';
                    break;
                }
                break;
            case -611278379:
                if (category.equals("IsolatedThunderstorms")) {
                    caseIndex = 11;
                    break;
                }
                break;
            case -472217851:
                if (category.equals("TropicalStorm")) {
                    caseIndex = '\f';
                    break;
                }
                break;
            // The order of these cases does not affect the result. Each hash leads to at most one
            // name check.
            case 72749:
                if (category.equals("Hot")) {
                    caseIndex = '\r';
                    break;
                }
                break;
            case 2021315844:
                if (category.equals("Cloudy")) {
                    caseIndex = 14;
                    break;
                }
                break;
            case 2033799586:
                if (category.equals("BlowingDust")) {
                    caseIndex = 15;
                    break;
                }
                break;
            case 2034239603:
                if (category.equals("BlowingSnow")) {
                    caseIndex = 16;
                    break;
                }
                break;
            case 2112552357:
                if (category.equals("Frigid")) {
                    caseIndex = 17;
                    break;
                }
                break;
            case 2581923:
                if (category.equals("Snow")) {
                    caseIndex = 18;
                    break;
                }
                break;
            case 2241532:
                if (category.equals("Hail")) {
                    caseIndex = 19;
                    break;
                }
                break;
            case 2242052:
                if (category.equals("Haze")) {
                    caseIndex = 20;
                    break;
                }
                break;
            case 2539444:
                if (category.equals("Rain")) {
                    caseIndex = 21;
                    break;
                }
                break;
            case 65193517:
                if (category.equals("Clear")) {
                    caseIndex = 22;
                    break;
                }
                break;
            case 68055568:
                if (category.equals("Foggy")) {
                    caseIndex = 23;
                    break;
                }
                break;
            case 79969979:
                if (category.equals("Sleet")) {
                    caseIndex = 24;
                    break;
                }
                break;
            case 80009571:
                if (category.equals("Smoky")) {
                    caseIndex = 25;
                    break;
                }
                break;
            case 83583313:
                if (category.equals("Windy")) {
                    caseIndex = 26;
                    break;
                }
                break;
            case 372103652:
                if (category.equals("PartlyCloudy")) {
                    caseIndex = 27;
                    break;
                }
                break;
            case 400826740:
                if (category.equals("MostlyCloudy")) {
                    caseIndex = 28;
                    break;
                }
                break;
            case 528135633:
                if (category.equals("ScatteredThunderstorms")) {
                    caseIndex = 29;
                    break;
                }
                break;
            case 670334932:
                if (category.equals("SunFlurries")) {
                    caseIndex = 30;
                    break;
                }
                break;
            case 1034499944:
                if (category.equals("FreezingRain")) {
                    caseIndex = 31;
                    break;
                }
                break;
            case 1997915215:
                if (category.equals("Breezy")) {
                    caseIndex = ' ';
                    break;
                }
                break;
            case 2018031997:
                if (category.equals("SunShowers")) {
                    caseIndex = '!';
                    break;
                }
                break;
        }
        // Each index set above has exactly one case here. Adding a category needs a new hash case,
        // a new index and a matching case in this switch.
        switch (caseIndex) {
            case 0:
                return R.string.weather_description_hurricane;
            case 1:
                return R.string.weather_description_mostly_clear;
            case 2:
                return R.string.weather_description_wintry_mix;
            case 3:
                return R.string.weather_description_flurries;
            case 4:
                return R.string.weather_description_strong_storms;
            case 5:
                return R.string.weather_description_rain_heavy;
            case 6:
                return R.string.weather_description_heavy_snow;
            case 7:
                return R.string.weather_description_thunderstorms;
            case '\b':
                return R.string.weather_description_freezing_drizzle;
            case '\t':
                return R.string.weather_description_blizzard;
            case '\n':
                return R.string.weather_description_drizzle;
            case 11:
                return R.string.weather_description_isolated_thunderstorms;
            case '\f':
                return R.string.weather_description_tropical_storm;
            case '\r':
                return R.string.weather_description_hot;
            // "Cloudy" gives the same resource as the fallback, so a known cloudy name and an
            // unknown name look the same to the caller.
            case 14:
                return R.string.weather_description_cloudy;
            case 15:
                return R.string.weather_description_blowing_dust;
            case 16:
                return R.string.weather_description_blowing_snow;
            case 17:
                return R.string.weather_description_frigid;
            case 18:
                return R.string.weather_description_snow;
            case 19:
                return R.string.weather_description_hail;
            case 20:
                return R.string.weather_description_haze;
            // Plain "Rain" gives the moderate-rain text, while "HeavyRain" gives the heavy-rain
            // text.
            case 21:
                return R.string.weather_description_rain_moderate;
            case 22:
                return R.string.weather_description_clear;
            case 23:
                return R.string.weather_description_foggy;
            case 24:
                return R.string.weather_description_sleet;
            case 25:
                return R.string.weather_description_smoky;
            case 26:
                return R.string.weather_description_windy;
            case 27:
                return R.string.weather_description_partly_cloudy;
            case 28:
                return R.string.weather_description_mostly_cloudy;
            case 29:
                return R.string.weather_description_scattered_thunderstorms;
            case 30:
                return R.string.weather_description_sun_flurries;
            case 31:
                return R.string.weather_description_freezing_rain;
            case ' ':
                return R.string.weather_description_breezy;
            case '!':
                return R.string.weather_description_sun_showers;
            // This branch covers the 65535 marker, which comes from unknown names and hash matches
            // whose equals check failed.
            default:
                return R.string.weather_description_cloudy;
        }
    }

}
