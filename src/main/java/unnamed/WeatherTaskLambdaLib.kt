@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

// The cases of WeatherTaskLambda (an R8-merged suspend lambda) that nothing in the build
// constructs, moved here as they stood: the forecast observer (1), OkHttp's DiskLruCache journal
// (2), the places and route loaders (4, 10), the refresh controller (5), the text classifier
// factory (6), the precipitation texts (7, 8), and tags 0 and 9. Out of the build
// (excluded-sources.txt); a case whose caller enters the build comes back into
// WeatherTaskLambda.kt.

// fun invokeSuspend: when (taskIndex)
            0 -> {
                (payload as DeferredTask).execute()
                Unit
            }
            1 -> {
                val observer = payload as ForecastObserver
                val place = observer.place
                val day = observer.day
                // A missing timestamp falls back to the epoch, and a missing zone id to the device
                // default. An unparsable id falls back to the system default zone below.
                val timestamp = day.timestamp ?: 0L
                val isCurrentDay = day.timezone ?: TimeZone.getDefault().id
                val zoneId = try {
                    ZoneId.of(isCurrentDay)
                } catch (e: Exception) {
                    ZoneId.systemDefault()
                }
                val fromMillis = Instant.ofEpochMilli(timestamp)
                    .atZone(zoneId).toLocalDate()
                val startEpochMillis = fromMillis
                    .atStartOfDay(zoneId).toInstant().toEpochMilli()
                // Day bounds come from start-of-day in the zone, not from adding 24 hours. Days
                // with a clock change therefore span 23 or 25 hours correctly.
                val toEpochMillis = fromMillis.plusDays(1L)
                    .atStartOfDay(zoneId).toInstant().toEpochMilli()
                // For today, only entries from the last 50 minutes on are loaded
                val startEpochMillis2 = if (fromMillis == LocalDate.now(zoneId))
                    // maxOf keeps the lower bound inside the selected day even right after
                    // midnight.
                    maxOf(startEpochMillis, System.currentTimeMillis() - 3_000_000L)
                else
                    startEpochMillis
                val multiHandler = observer.multiHandler
                val data2 = DatabaseUtils.performBlocking(
                    (multiHandler.dao as HourlyForecastDao).database, true, false,
                    HourlyForecastQuery(place.id, startEpochMillis2, toEpochMillis)
                ) as List<*>
                val uiState = observer.uiState
                // Compare-and-set retry: if another writer replaced the state between the read and
                // the set, the copy is rebuilt from the newer value. That way its other fields are
                // not overwritten.
                do {
                    val mutable = uiState.value
                } while (!uiState.compareAndSet(
                        mutable,
                        ForecastUiState.copyWith(mutable, data2, null, false, null, false, 235)
                    )
                )

                val plan = observer.billingManager.value
                    .planRepository.plan.value
                // Both follow-up coroutines are launched on the main dispatcher and only for plans
                // that are not PremiumPurchased. The second receives the rows just loaded.
                if (plan !is PremiumPurchased) {
                    val scope = CommonUtils.scopeOf(observer)
                    val dispatcher = MainDispatchers.dispatcher
                    CoroutineLauncher.launch(
                        scope, dispatcher,
                        null, DispatchLambda(observer, null, 5), 2
                    )
                    CoroutineLauncher.launch(
                        CommonUtils.scopeOf(observer), dispatcher,
                        null, SuspendTaskLambda(observer, data2, null, 25), 2
                    )
                }
                Unit
            }
            2 -> {
                val diskLruCache = payload as DiskLruCache
                synchronized(diskLruCache) {
                    // Nothing is done before the cache is initialized or after it is closed. The
                    // lock keeps this check and the work below atomic with other cache operations.
                    if (!diskLruCache.initialized || diskLruCache.closed) {
                        return Unit
                    }
                    // A trim failure is recorded instead of thrown, so the journal rewrite below
                    // is still attempted.
                    try {
                        diskLruCache.trimToSize()
                    } catch (unused: IOException) {
                        diskLruCache.mostRecentTrimFailed = true
                    }
                    try {
                        // The journal is rewritten only after 2000 operations since the last
                        // rewrite.
                        if (diskLruCache.operationsSinceRewrite >= 2000) {
                            diskLruCache.writeJournal()
                        }
                    } catch (unused: IOException) {
                        diskLruCache.mostRecentRebuildFailed = true
                        // After a failed rebuild, journal writes go to a sink that discards them,
                        // so later journal appends do not throw.
                        diskLruCache.journalWriter = RealBufferedSink(BlackholeSink())
                    }
                }
                Unit
            }
            // The result of load is returned as the lambda's result.
            4 -> {
                val placesLoader = payload as PlacesLoader
                placesLoader.repository.load(placesLoader.request.id)
            }
            5 -> {
                val refreshController = payload as RefreshController
                if (refreshController.settings.isEnabled()) {
                    CoroutineLauncher.launch(
                        refreshController.component.value.scope,
                        null, null, RefreshTaskLambda(refreshController, null), 3
                    )
                }
                // Rescheduling happens whether or not the setting is enabled.
                refreshController.schedule(0, false)
                Unit
            }
            6 -> {
                val textClassificationHelper = payload as TextClassificationHelper
                textClassificationHelper.textClassifier = TextClassifierFactory.create(
                    textClassificationHelper.context, textClassificationHelper.scope
                )
                // The newly created classifier is the lambda's result.
                textClassificationHelper.textClassifier
            }
            7 -> {
                val precipitationState = payload as PrecipitationState
                val list = precipitationState.entries
                val property = precipitationState.formatter
                val context = precipitationState.context
                val minutely = precipitationState.regions
                // Every precipitation value in regions must be non-null, or the !! in maxOf,
                // minOf, indexOfFirst and indexOfLast throws. An empty list yields 0.0, 0 and 0
                // instead.
                val statsMax = if (minutely.isEmpty()) 0.0
                else minutely.maxOf { it.precipitation!! }
                val statsMin = if (minutely.isEmpty()) 0.0
                else minutely.minOf { it.precipitation!! }
                precipitationState.isRaining = statsMax > 0.0
                // isSnowing is set only when the smallest value is above zero, that is when every
                // entry in regions has precipitation.
                precipitationState.isSnowing = statsMin > 0.0
                // indexOfFirst returns -1 when no entry is positive. The branches below that index
                // regions run only when isRaining is true, so at least one entry is positive
                // there.
                precipitationState.startHour = if (minutely.isEmpty()) 0
                else minutely.indexOfFirst { it.precipitation!! > 0.0 }
                precipitationState.endHour = if (minutely.isEmpty()) 0
                else minutely.indexOfLast { it.precipitation!! > 0.0 }
                // isActive means precipitation in the very first entry. isFlagged means the last
                // positive entry is before the final one, so it stops within the covered span.
                precipitationState.isActive =
                    precipitationState.startHour == 0
                precipitationState.isFlagged =
                    precipitationState.endHour < minutely.size - 1
                precipitationState.currentIntensity =
                    PrecipitationState.intensityOf(statsMin)
                precipitationState.previousIntensity = PrecipitationState
                    .intensityOf(statsMax)

                // isDirty marks a zero entry between the first and last positive entries, i.e. a
                // break. Example: values 0.3, 0.0, 0.2 give startHour 0, endHour 2 and isDirty
                // true.
                for ((index, inh) in minutely.withIndex()) {
                    if (!precipitationState.isDirty &&
                        inh.precipitation == 0.0 &&
                        index >= precipitationState.startHour &&
                        index <= precipitationState.endHour
                    ) {
                        precipitationState.isDirty = true
                    }
                }

                // Past minute 40 the three-entry window starts one entry later. This needs at
                // least five entries in list then, and four otherwise, or subList and list[4] /
                // list[3] throw.
                val startAtZero = Calendar
                    .getInstance()[Calendar.MINUTE] > 40
                val listOfPrecipitationCallList = if (startAtZero)
                    list.subList(1, 4)
                else
                    list.subList(0, 3)

                if (startAtZero) precipitationState
                    .formatTime(list[4])
                else precipitationState.formatTime(list[3])

                // Over the three-entry window, minRate sums rain and maxRate sums snow, with null
                // counted as 0.0. Any probability of 0.4 or more sets isExpanded.
                listOfPrecipitationCallList.forEach {
                    val inh = (it.rainVolumeLast1Hour ?: 0.0)
                    precipitationState.minRate += inh
                    val inh2 = (it.snowVolumeLast1Hour ?: 0.0)
                    precipitationState.maxRate += inh2
                    // precipProbability must be non-null for each window entry, or !! throws.
                    if (it.probabilityOfPrecipitation!! >= 0.4)
                        precipitationState.isExpanded = true
                }

                val todayEntries = arrayListOf<HourlyForecast>()
                var index2 = 0
                var precipitationCall: HourlyForecast

                run {
                    // Iterates from index 3 to the end. index2 counts from 0 at that start, so
                    // sampleCount below is compared against this offset index, not against the
                    // list position.
                    list.subList(3, list.lastIndex + 1).iterator()
                        .let {
                            while (it.hasNext()) {
                                val index = index2++
                                precipitationCall = it.next()
                                Calendar.getInstance()
                                if (!ClockPreferences(
                                        context
                                    ).isLocationAllowed()
                                ) {
                                    DateFormat.is24HourFormat(context)
                                }

                                val startMillis =
                                    precipitationCall.timestamp ?: 0L
                                val probability =
                                    (precipitationCall.probabilityOfPrecipitation)
                                val snow =
                                    (precipitationCall.snowVolumeLast1Hour)
                                val rain =
                                    (precipitationCall.rainVolumeLast1Hour)
                                val timezoneId =
                                    precipitationCall.timezone ?: ""
                                val timeZone =
                                    TimeZone.getTimeZone(timezoneId)
                                // If the zone conversion throws, the Joda default zone is used.
                                // The entry's timestamp is then read in that zone.
                                val zone = try {
                                    DateTimeZone.forTimeZone(timeZone)
                                } catch (e: Exception) {
                                    DateTimeZone.getDefault()
                                }
                                val dateTime = DateTime(startMillis, zone)
                                val datetime =
                                    org.joda.time.LocalDate()
                                val localDate =
                                    org.joda.time.LocalDate(
                                        dateTime
                                    )
                                // Compares the entry's local date in its own zone with today's
                                // date in the Joda default zone. Equal dates count the entry as
                                // today.
                                if (datetime
                                        .compareTo(localDate) == 0
                                ) {
                                    todayEntries.add(precipitationCall)
                                    // meanRate sums rain and peakRate sums snow for today's
                                    // entries. A probability of 0.4 or more on any of them sets
                                    // isLikelyToday.
                                    precipitationState.meanRate +=
                                        rain ?: 0.0
                                    precipitationState.peakRate +=
                                        snow ?: 0.0
                                    // precipProbability must be non-null for every entry from
                                    // index 3 on, or !! throws.
                                    if (probability!! >= 0.4)
                                        precipitationState.isLikelyToday =
                                            true
                                } else {
                                    // Entries on other days add both rain and snow to totalRate.
                                    // isLoaded is set only for offset indexes below sampleCount
                                    // with probability of at least 0.4.
                                    precipitationState.totalRate =
                                        precipitationState.totalRate + (rain ?: 0.0) + (snow ?: 0.0)
                                    if (index < precipitationState
                                            .sampleCount && probability!! >= 0.4
                                    ) precipitationState.isLoaded = true
                                }
                            }
                        }
                }

                // todayCount must be set before the branch below, which tests it against 3 and 4.
                precipitationState.todayCount = todayEntries.size
                when {
                    precipitationState.isRaining -> {
                        precipitationState.state =
                            PrecipitationType.MIXED
                        precipitationState.timeText = ""
                        val intensity = precipitationState
                            .intensityText(
                                precipitationState.currentIntensity, true
                            ).uppercase()
                        val intensity2 = precipitationState
                            .intensityText(
                                precipitationState.previousIntensity,
                                true
                            ).uppercase()
                        // string shows a range only when some current intensity exists and differs
                        // from the peak. It feeds the breaks message. label2 shows a range
                        // whenever the two intensities differ.
                        val string = if (
                            ((precipitationState.currentIntensity
                                    != Intensity.NONE) &&
                                    (precipitationState.currentIntensity
                                            != precipitationState
                                        .previousIntensity))
                        )
                            context.getString(
                                R.string.ph_upto_2_items,
                                intensity, intensity2
                            )
                        else
                            intensity2
                        val label2 = if (
                            precipitationState.currentIntensity
                            != precipitationState
                                .previousIntensity
                        )
                            context.getString(
                                R.string.ph_upto_2_items,
                                intensity, intensity2
                            )
                        else
                            intensity2

                        precipitationState.label =
                            if (precipitationState.isSnowing)
                                context.getString(
                                    R.string.ph_precipitation_60_min_constant,
                                    label2
                                )
                            else {
                                if (!precipitationState.isActive) {
                                    val rate =
                                        minutely[precipitationState.startHour]
                                    val zip = DateFormatter(
                                        context
                                    )
                                    zip.setTime(
                                        rate.timestamp,
                                        rate.timezone
                                    )
                                    precipitationState.timeText =
                                        zip.format()
                                    if (precipitationState.isDirty &&
                                        precipitationState.previousIntensity !=
                                        Intensity.LIGHT
                                    ) {
                                        // The count is startHour + 1 because index 0 is the first
                                        // entry. Example: startHour 4 gives "5".
                                        context.getString(
                                            R.string.ph_precipitation_60_min_starts_in_minutes_no_intensity,
                                            "${precipitationState.startHour + 1}"
                                        )
                                    } else {
                                        context.getString(
                                            R.string.ph_precipitation_60_min_starts_in_minutes,
                                            intensity2,
                                            "${precipitationState.startHour + 1}"
                                        )
                                    }
                                } else if (precipitationState
                                        .isActive &&
                                    precipitationState.isFlagged
                                ) {
                                    val minuteIndex =
                                        precipitationState.endHour
                                    // This branch runs only when isActive, so startHour is 0 here
                                    // and the intensity is taken from the first entry.
                                    val property2 = (minutely[
                                        precipitationState.startHour].precipitation
                                        ?: 0.0
                                    )
                                    val str = precipitationState
                                        .intensityText(
                                            PrecipitationState.intensityOf(
                                                property2
                                            ),
                                            true
                                        ).uppercase()
                                    val endRate =
                                        minutely[minuteIndex]
                                    val zip =
                                        DateFormatter(context)
                                    zip.setTime(
                                        endRate.timestamp,
                                        endRate.timezone
                                    )
                                    precipitationState.timeText =
                                        zip.format()
                                    if (precipitationState.isDirty) {
                                        context.getString(
                                            R.string.ph_precipitation_60_min_stops_in_minutes_with_breaks,
                                            str,
                                            "${minuteIndex + 1}"
                                        )
                                    } else {
                                        context.getString(
                                            R.string.ph_precipitation_60_min_stops_in_minutes,
                                            str,
                                            "${minuteIndex + 1}"
                                        )
                                    }
                                } else {
                                    if (!precipitationState
                                            .isDirty
                                    ) {
                                        context.getString(
                                            R.string.no_precipitation_within_next_hour
                                        )
                                    } else {
                                        context.getString(
                                            R.string.ph_precipitation_60_min_breaks,
                                            string
                                        )
                                    }
                                }
                            }
                    }
                    else -> {
                        // Not raining now. The checks below run in order and the first match sets
                        // label and state, so reordering changes which message wins.
                        val weatherForecast = precipitationState
                            .dailyForecast
                        // At least three entries for today and zero daily rain and snow sums
                        // short-circuit everything else to "none expected".
                        if (todayEntries.size >= 3 &&
                            (weatherForecast.rainSum ?: 0.0) <= 0.0 &&
                            (weatherForecast.snowSum ?: 0.0) <= 0.0
                        ) {
                            precipitationState.label = context
                                .getString(
                                    R.string
                                        .no_precipitation_expected
                                )
                            precipitationState.state =
                                PrecipitationType.NONE
                        } else {
                            if (precipitationState.isExpanded &&
                                (precipitationState.minRate > 0.0) &&
                                (precipitationState.maxRate > 0.0)
                            ) {
                                precipitationState.label = context
                                    .getString(
                                        R.string.ph_precipitation_3h_mixed,
                                        precipitationState.timeWindow,
                                        property.formatPrecipitation(
                                            precipitationState
                                                .minRate
                                                    + precipitationState
                                                .maxRate, true,
                                            false
                                        )
                                    )
                                precipitationState.state =
                                    PrecipitationType.MIXED
                            } else {
                                if (precipitationState
                                        .isExpanded &&
                                    (precipitationState
                                        .minRate > 0.0)
                                ) {
                                    precipitationState.label = context
                                        .getString(
                                            R.string.ph_precipitation_3h_rain,
                                            precipitationState.timeWindow,
                                            property.formatPrecipitation(
                                                precipitationState
                                                    .minRate,
                                                true,
                                                false
                                            )
                                        )
                                    precipitationState.state =
                                        PrecipitationType.RAIN
                                } else {
                                    if (precipitationState
                                            .isExpanded &&
                                        (precipitationState.maxRate > 0.0)
                                    ) {
                                        precipitationState.label = context
                                            .getString(
                                                R.string.ph_precipitation_3h_snow,
                                                precipitationState.timeWindow,
                                                property.formatPrecipitation(
                                                    precipitationState
                                                        .maxRate,
                                                    true,
                                                    false
                                                )
                                            )
                                        precipitationState.state =
                                            PrecipitationType.SNOW
                                    } else {
                                        // Without any 3-hour entry at probability 0.4 or more, a
                                        // combined amount of at least 0.2 in either rain or snow
                                        // still yields the "unlikely" mixed label.
                                        if (!precipitationState
                                                .isExpanded &&
                                            ((precipitationState.minRate >= 0.2) ||
                                                    (precipitationState.maxRate >= 0.2))
                                        ) {
                                            precipitationState.label =
                                                context.getString(
                                                    R.string.ph_precipitation_3h_mixed_unlikely,
                                                    precipitationState.timeWindow,
                                                    property.formatPrecipitation(
                                                        precipitationState
                                                            .minRate
                                                                + precipitationState
                                                            .maxRate,
                                                        true,
                                                        false
                                                    )
                                                )
                                            precipitationState.state =
                                                PrecipitationType.MIXED
                                        } else {
                                            if (precipitationState
                                                    .todayCount >= 4 &&
                                                precipitationState
                                                    .isLikelyToday &&
                                                precipitationState
                                                    .meanRate > 0.0 &&
                                                precipitationState
                                                    .peakRate > 0.0
                                            ) {
                                                precipitationState.label =
                                                    context.getString(
                                                        R.string.precipitation_later_this_day_possible
                                                    )
                                                precipitationState.state =
                                                    PrecipitationType.MIXED
                                            } else {
                                                if (precipitationState
                                                        .todayCount >= 4 &&
                                                    precipitationState
                                                        .isLikelyToday &&
                                                    (precipitationState
                                                        .meanRate > 0.0)
                                                ) {
                                                    precipitationState.label =
                                                        context.getString(
                                                            R.string.rain_later_this_day
                                                        )
                                                    precipitationState.state =
                                                        PrecipitationType.RAIN
                                                } else {
                                                    if (precipitationState
                                                            .todayCount >= 4 &&
                                                        precipitationState
                                                            .isLikelyToday &&
                                                        (precipitationState.peakRate > 0.0)
                                                    ) {
                                                        precipitationState.label =
                                                            context.getString(
                                                                R.string.snow_later_this_day
                                                            )
                                                        precipitationState.state =
                                                            PrecipitationType.SNOW
                                                    } else {
                                                        if ((precipitationState
                                                                .todayCount >= 4 &&
                                                                    precipitationState.meanRate <= 0.0) &&
                                                            precipitationState
                                                                .peakRate <= 0.0
                                                        ) {
                                                            precipitationState.label =
                                                                context.getString(
                                                                    R.string.no_precipitation_expected
                                                                )
                                                            precipitationState.state =
                                                                PrecipitationType.NONE
                                                        } else {
                                                            if ((precipitationState
                                                                    .todayCount <= 3 &&
                                                                            precipitationState
                                                                        .isLoaded &&
                                                                            precipitationState
                                                                        .totalRate > 0.0)
                                                            ) {
                                                                precipitationState.label =
                                                                    context.getString(
                                                                        R.string.precipitation_tomorrow_possible
                                                                    )
                                                                precipitationState.state =
                                                                    PrecipitationType.MIXED
                                                            } else {
                                                                // The final fallback sets only the label; state
                                                                // keeps whatever value it had before.
                                                                precipitationState.label =
                                                                    context.getString(
                                                                        R.string.no_precipitation_expected
                                                                    )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }
            8 -> {
                val precipitationSummary = payload as PrecipitationSummary
                // As above, every precipitation value must be non-null or !! throws. An empty list
                // yields zeros.
                val statsMax = if (precipitationSummary.minutelyForecast.isEmpty()) 0.0
                else precipitationSummary.minutelyForecast.maxOf { it.precipitation!! }
                val statsMin = if (precipitationSummary.minutelyForecast.isEmpty()) 0.0
                else precipitationSummary.minutelyForecast.minOf { it.precipitation!! }
                precipitationSummary.isRaining = statsMax > 0.0
                precipitationSummary.isSnowing = statsMin > 0.0
                precipitationSummary.forecastCount = if (precipitationSummary.minutelyForecast.isEmpty()) 0
                else precipitationSummary.minutelyForecast.indexOfFirst { it.precipitation!! > 0.0 }
                precipitationSummary.selectedIndex = if (precipitationSummary.minutelyForecast.isEmpty()) 0
                else precipitationSummary.minutelyForecast.indexOfLast { it.precipitation!! > 0.0 }
                // isUpdating means precipitation in the first entry, and isRefreshing means it
                // stops before the last entry. They mirror isActive and isFlagged above.
                precipitationSummary.isUpdating = precipitationSummary.forecastCount == 0
                precipitationSummary.isRefreshing =
                    precipitationSummary.selectedIndex < precipitationSummary
                        .minutelyForecast.size - 1
                precipitationSummary.currentIntensity = PrecipitationSummary
                    .classifyIntensity(statsMin)
                precipitationSummary.previousIntensity = PrecipitationSummary
                    .classifyIntensity(statsMax)

                // hasTime marks a zero entry between the first and last positive entries; once set
                // it stays true.
                precipitationSummary.minutelyForecast.forEachIndexed { index, inh ->
                    if (
                        !precipitationSummary.hasTime && inh.precipitation == 0.0 &&
                        index >= precipitationSummary.forecastCount &&
                        index <= precipitationSummary.selectedIndex
                    ) precipitationSummary.hasTime = true
                }

                val context = precipitationSummary.context
                // summary is always assigned, since every branch of this when ends in a string.
                precipitationSummary.summary = when {
                    precipitationSummary.isRaining -> {
                        precipitationSummary.timeText = ""
                        val currentIntensityText = precipitationSummary
                            .describeIntensity(
                                precipitationSummary.currentIntensity
                            ).uppercase()
                        val previousIntensityText = precipitationSummary
                            .describeIntensity(
                                precipitationSummary.previousIntensity
                            ).uppercase()
                        val precipitationText = if (
                            ((precipitationSummary.currentIntensity
                                    != MinuteIntensity.NONE) &&
                                    (precipitationSummary.currentIntensity
                                            != precipitationSummary.previousIntensity))
                        )
                            context.getString(
                                R.string.ph_upto_2_items,
                                currentIntensityText, previousIntensityText
                            )
                        else
                            previousIntensityText

                        val intensityText = if (precipitationSummary.currentIntensity !=
                            precipitationSummary.previousIntensity
                        )
                            context.getString(
                                R.string.ph_upto_2_items,
                                currentIntensityText,
                                previousIntensityText
                            )
                        else
                            previousIntensityText

                        if (precipitationSummary.isSnowing) {
                            context
                                .getString(
                                    R.string.ph_precipitation_60_min_constant,
                                    intensityText
                                )
                        } else {

                            if (!precipitationSummary.isUpdating) {
                                precipitationSummary.timeText = precipitationSummary.describeMinutely(
                                    precipitationSummary.forecastCount
                                )
                                if (precipitationSummary.hasTime &&
                                    precipitationSummary.previousIntensity !=
                                    MinuteIntensity.LIGHT
                                ) {
                                    // forecastCount + 1 is shown because index 0 is the first
                                    // minute. Example: forecastCount 9 gives "10".
                                    context.getString(
                                        R.string.ph_precipitation_60_min_starts_in_minutes_no_intensity,
                                        "${precipitationSummary.forecastCount + 1}"
                                    )
                                } else {
                                    context.getString(
                                        R.string.ph_precipitation_60_min_starts_in_minutes,
                                        previousIntensityText,
                                        "${precipitationSummary.forecastCount + 1}"
                                    )
                                }
                            } else if (precipitationSummary.isUpdating &&
                                precipitationSummary.isRefreshing
                            ) {
                                val minuteIndex = precipitationSummary.selectedIndex
                                // Reached only when isUpdating, so forecastCount is 0 and the
                                // first entry's intensity is described.
                                val intensity2 = PrecipitationSummary.classifyIntensity(
                                    precipitationSummary
                                        .minutelyForecast[
                                        precipitationSummary.forecastCount].precipitation ?: 0.0
                                )
                                val intensity2Text = precipitationSummary
                                    .describeIntensity(
                                        intensity2
                                    ).uppercase()

                                precipitationSummary.timeText = precipitationSummary.describeMinutely(
                                    minuteIndex
                                )
                                if (precipitationSummary.hasTime) {
                                    context.getString(
                                        R.string.ph_precipitation_60_min_stops_in_minutes_with_breaks,
                                        intensity2Text,
                                        "${minuteIndex + 1}"
                                    )
                                } else {
                                    context.getString(
                                        R.string.ph_precipitation_60_min_stops_in_minutes,
                                        intensity2Text,
                                        "${minuteIndex + 1}"
                                    )
                                }
                            } else {
                                if (precipitationSummary.hasTime) {
                                    context.getString(
                                        R.string.ph_precipitation_60_min_breaks,
                                        precipitationText
                                    )
                                } else {
                                    context.getString(
                                        R.string.no_precipitation_within_next_hour
                                    )
                                }
                            }
                        }
                    }
                    // When not raining, loading selects the "none within the next hour" text over
                    // "none expected".
                    precipitationSummary.loading -> {
                        context.getString(
                            R.string.no_precipitation_within_next_hour
                        )
                    }
                    else -> {
                        context.getString(R.string.no_precipitation_expected)
                    }
                }
                Unit
            }

            // Only the cast is performed; the payload itself is returned.
            9 -> {
                payload as PendingResult
            }
            10 -> {
                val routeLoader = payload as RouteLoader
                routeLoader.repository.load(routeLoader.request.id)
            }
