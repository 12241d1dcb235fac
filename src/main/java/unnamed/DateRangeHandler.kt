/*
 * Receives a selected date range and, depending on the mode value given at construction, either
 * shows a day count and starts loading logged API call counts, or shows formatted start and end
 * dates and stores the range. In mode 0 the bounds are written into the fragment's range fields
 * first, and each repository load reports back through a callback tagged with the day count and an
 * index from 0 to 3. Other modes leave those fields alone and push a new RangeSelection into the
 * fragment's date-range state. A null selection does nothing in either mode.
 */
package unnamed

import android.text.format.DateFormat
import com.beltalia.michael.weather.uiCompose.fragments.internal.LoggingFragment
import java.util.Calendar
import java.util.Objects
import org.joda.time.DateTime
import org.joda.time.Days

class DateRangeHandler(val fragment: LoggingFragment, val rv: Int): Function1<RangeSelection?, Unit> {
    override fun invoke(p1: RangeSelection?) {
        when(rv)
        {
            0->{
                p1?.let {
                    val r = p1.first
                    // Both bounds are cast to Number, so a bound of any other type throws
                    // ClassCastException here, before anything is shown.
                    fragment.rangeStartMillis = (r as Number).toLong()
                    val t = p1.second
                    fragment.rangeEndMillis = (t as Number).toLong()
                    Calendar.getInstance().timeInMillis = fragment.rangeStartMillis
                    Calendar.getInstance().timeInMillis = fragment.rangeEndMillis
                    // Days.daysBetween counts only whole days, so midnight on one day to midnight
                    // three days later gives 3, while a range shorter than 24 hours gives 0.
                    val days = Days.daysBetween(DateTime(fragment.rangeStartMillis), DateTime(fragment.rangeEndMillis)).days
                    fragment.binding.daysBetween.text = "$days days"

                    // Loads the logged API calls of each key for the selected range.
                    ApiLogRepository(Objects.requireNonNull(fragment.requireContext()))
                        .loadCallCount(fragment.rangeStartMillis, fragment.rangeEndMillis, "one call",
                            ApiLogCountCallback(fragment, days, 0))
                    ApiLogRepository(Objects.requireNonNull(fragment.requireContext()))
                        .loadCallCount(fragment.rangeStartMillis, fragment.rangeEndMillis, "api_log_key_air_pollution",
                            ApiLogCountCallback(fragment, days, 1))
                    ApiLogRepository(Objects.requireNonNull(fragment.requireContext()))
                        .loadCallCount(fragment.rangeStartMillis, fragment.rangeEndMillis, "api_log_key_air_pollution",
                            ApiLogCountCallback(fragment, days, 2))
                    ApiLogRepository(Objects.requireNonNull(fragment.requireContext()))
                        .loadCallCount(fragment.rangeStartMillis, fragment.rangeEndMillis, "current weather",
                            ApiLogCountCallback(fragment, days, 3))
                }
            }
            else->{
                // Any rv other than 0 lands here.
                p1?.let {
                    val left = Calendar.getInstance().apply {
                        timeInMillis = (p1.first as Number).toLong()
                    }

                    val right = Calendar.getInstance().apply {
                        timeInMillis = (p1.second as Number).toLong()
                    }

                    // The pattern gives a two-digit day and month and a four-digit year separated
                    // by dots.
                    fragment.binding.start.text = DateFormat.format("dd.MM.yyyy", left.time).toString()
                    fragment.binding.end.text = DateFormat.format("dd.MM.yyyy", right.time).toString()
                    // The stored range is rebuilt from the Calendar millis, which equal the
                    // incoming bounds, so the state holds the same instants the labels show.
                    fragment.dateRangeState.setValue(RangeSelection(left.timeInMillis, right.timeInMillis))
                }

            }
        }

    }



}
