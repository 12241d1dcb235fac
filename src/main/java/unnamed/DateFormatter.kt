/*
 * Formats a single stored instant and time zone into display strings: day names,
 * "today"/"tomorrow" labels, ordinal and short dates, and clock times. Callers must call
 * setTimeAndZone first, since the shared calendar, timeMillis and timeZone fields feed every
 * formatter. The companion helpers take a DateFormatter and read that state through with().
 * findToday instead picks, from a list of days, the one whose date in its own zone matches the
 * device's current date.
 */
package unnamed

import android.content.Context
import android.icu.text.MessageFormat
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.beltalia.michael.weather.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Preset date and time formats
 */
class DateFormatter(private val context: Context) {
    /**
     * Shared by all day and date methods; its time and zone are set only by setTimeAndZone.
     */
    private val calendar = Calendar.getInstance()
    private var timeMillis: Long = 0
    /**
     * Must be set before time() runs, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var timeZone: String
    /**
     * True when ClockPreferences.isLocationAllowed() returns true or the system uses 24-hour time;
     * time() then ignores its autoAdjust argument.
     */
    private val is24Hour =
        ClockPreferences(context).isLocationAllowed() || android.text.format.DateFormat.is24HourFormat(
            context
        )

    companion object {
        /**
         * Minutes elapsed since the event's timestamp, or 13 when there is no event
         */
        fun minutesFrom(event: TimedEvent?) = event?.run {
            val instanceTime = Calendar.getInstance()
            // The !! throws if the event has no timestamp.
            instanceTime.timeInMillis = event.timeMillis!!
            val now = Calendar.getInstance().time
            // Milliseconds per minute; integer division truncates, so 150000 ms elapsed gives 2.
            val step = 1000 * 60
            (now.time - instanceTime.time.time) / step
        } ?: 13L

        /**
         * Get a day name for the set time, or "today" / "tomorrow" where asked
         */
        fun dayLabel(
            formatter: DateFormatter,
            asDay: Boolean = false,
            orNothing: Boolean = false,
            forTomorrow: Boolean = false,
            lowercase: Boolean = false,
            onDay: Boolean = false
        ) = with(formatter) {
            val tomorrowTime = TimeUnit.DAYS.toMillis(1)
            // Moves the set time back one day, so isToday matches when the set time is tomorrow.
            // For example, tomorrow noon becomes today noon and yields the tomorrow label.
            val calendarTomorrow = calendar.timeInMillis - tomorrowTime
            if (orNothing && DateUtils.isToday(timeMillis)) {
                val edges = context.getString(R.string.today)
                if (lowercase) edges.lowercase()
                else edges
            } else if (forTomorrow && DateUtils.isToday(calendarTomorrow)) {
                val edges = context.getString(R.string.tomorrow)
                if (lowercase) edges.lowercase()
                else edges
            } else {
                // Day names come from the calendar's zone in the default locale, with SHORT chosen
                // when asDay is true.
                var day =
                    (if (asDay) calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                    else  calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())) ?: ""
                // Capitalizes only the first character, so "monday" becomes "Monday".
                if (day.isNotEmpty())
                    day = day[0].toString()
                        .uppercase() + day.substring(1)
                if (onDay)
                    day = context.getString(R.string.ph_on_day, day)
                day
            }
        }

        fun dayWithDate(formatter: DateFormatter, dayFlags: Int): String = with(formatter) {
            // bit 2 selects the long day name, bit 4 skips the "today" label
            val asDay = (dayFlags and 2) == 0
            // With dayFlags 0 the result is a short name that may become "today"; with 6 it is
            // always the long weekday name.
            val orNothing = (dayFlags and 4) == 0
            val dayStr = dayLabel(
                formatter,
                asDay = asDay,
                orNothing = orNothing,
                forTomorrow = false,
                lowercase = false,
                onDay = false
            )

            // Capitalizes again so that a "today" label also starts uppercase.
            val day = if (dayStr?.isNotEmpty() == true) {
                dayStr[0].toString()
                    .uppercase() + dayStr.substring(1)
            } else {
                dayStr
            }
            context.getString(R.string.ph_2_items_comma_separated, day, ordinalDate())
        }

        fun findToday(list: List<Day>): Day {
            // Throws on an empty list; when no day matches, the first element is returned.
            var today = list[0]
            for (day in list) {
                // A missing timestamp is treated as the epoch instant.
                val timeMillis = day.timeMillis ?: 0L
                val timeZoneId = day.timeZoneId ?: ""
                val zone = TimeZone.getTimeZone(timeZoneId)
                val zoneName = try {
                    // Falls back to the device zone when Joda rejects the converted zone.
                    DateTimeZone.forTimeZone(zone)
                } catch (e: Exception) {
                    DateTimeZone.getDefault()
                }
                val dateTime = DateTime(timeMillis, zoneName)
                // The current date is taken in the device's default zone and compared with the
                // day's date in its own zone.
                val today2 = LocalDate()
                val dateCheck = LocalDate(dateTime)
                val result = today2.compareTo(dateCheck)
                // A later match overwrites an earlier one, so the last matching day wins.
                if (result == 0) {
                    today = day
                }
            }
            return today
        }
    }

    /**
     * Return the day label and the short date, comma separated
     */
    fun dayAndShortDate(): String = context.getString(
        R.string.ph_2_items_comma_separated,
        dayLabel(this@DateFormatter, asDay = true, orNothing = true, forTomorrow = true, lowercase = false),
        shortDate()
    )

    /**
     * Return the ordinal day of month followed by the short month name
     */
    fun ordinalDate(): String = joinStrings(
        MessageFormat.format("{0,ordinal}", calendar.get(Calendar.DATE)),
        " ",
        DateFormatSymbols.getInstance().shortMonths[calendar.get(Calendar.MONTH)]
    )

    /**
     * Return the time of day in the ph_time string
     */
    fun timeLabel(): String = context.getString(R.string.ph_time, time(true))

    /**
     * Return day and month in the locale's preferred pattern
     */
    fun shortDate(): String = SimpleDateFormat(
        android.text.format.DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            "d.M"
        ), Locale.getDefault()
    ).format(
        calendar.timeInMillis
    )

    /**
     * Return a person friendly time
     */

    fun time(autoAdjust: Boolean): String {
        // The "jj" skeleton follows the locale's preferred hour cycle, and "JJ" uses that cycle
        // without an AM/PM marker.
        val sdf1: SimpleDateFormat = if (is24Hour) {
            val dtf =
                android.text.format.DateFormat.getBestDateTimePattern(
                    Locale.getDefault(),
                    "HH:mm"
                )
            SimpleDateFormat(dtf, Locale.getDefault())
        } else if (autoAdjust) {
            val dtf =
                android.text.format.DateFormat.getBestDateTimePattern(
                    Locale.getDefault(),
                    "jj:mm"
                )
            SimpleDateFormat(
                dtf,
                Locale.getDefault()
            )
        } else {
            val dtf =
                android.text.format.DateFormat.getBestDateTimePattern(
                    Locale.getDefault(),
                    "JJ:mm"
                )
            SimpleDateFormat(dtf, Locale.getDefault())
        }
        // The zone is applied on each call, so the output follows the zone most recently given to
        // setTimeAndZone.
        sdf1.timeZone = TimeZone.getTimeZone(timeZone)
        return sdf1.format(Date(timeMillis))
    }

    /**
     * Set the time and time zone, defaulting to now and the device's zone
     */
    fun setTimeAndZone(millis: Long?, zoneId: String?) {
        // A null millis value means now, and a null zoneId means the device's zone.
        timeMillis = millis ?: System.currentTimeMillis()
        timeZone = zoneId ?: TimeZone.getDefault().id
        // The calendar gets both values, so day names and dates match time() for the same instant.
        calendar.timeInMillis = timeMillis
        calendar.timeZone = TimeZone.getTimeZone(
            timeZone
        )
    }
}
