/*
 * Cases of one suspend lambda's body, picked by caseIndex, each casting firstArg and secondArg to
 * the types that case expects and working only on them. One case swaps a job into a switcher's
 * atomic reference and another runs a blocking function that job cancellation can interrupt.
 * Others compare two load results by version, attach an observer to a lifecycle, move a map camera
 * to a place and store the theme or radar palette by name. The longest case turns a list of hourly
 * forecasts into week totals, extremes, their positions and summary messages.
 */
package unnamed

// Cases 0 to 14 of ReadBlock's invokeSuspend (an R8-merged suspend lambda), moved here as they stood:
// nothing in the build constructs them (the welcome's view model builds only case 15, its place),
// and they wait for library internals and parts not in the build. Out of the build
// (excluded-sources.txt); a case whose caller enters the build comes back into ReadBlock.kt.

// class ReadBlock, invokeSuspend: when (caseIndex)
            0 -> {
                // Rethrows the failure of the resumed result before any argument is read; every
                // case below starts the same way, at some point before its work.
                result.getOrThrow()
                val scope = firstArg as CoroutineScope
                val switcher = secondArg as JobSwitcher
                // The previous job is taken out and the reference is emptied before the new block
                // starts, and that previous job is handed to JobBlock as its first argument.
                val previous = switcher.jobReference.getAndSet(null)
                val reference = switcher.jobReference
                // async starts the block in the caller's scope, and its Deferred is the value the
                // loop below tries to store.
                val deferred = scope.async(block = JobBlock(previous, switcher, null, 19) as suspend CoroutineScope.() -> Any?)
                // Store the new job unless another one was stored in the meantime
                while (true) {
                    // Succeeds only while the reference is still null, so a job stored by another
                    // caller after the getAndSet above is never overwritten, and this case then
                    // returns false.
                    if (reference.compareAndSet(null, deferred)) {
                        return true
                    }
                    // compareAndSet fails only when the value was not null, so a null read here
                    // means it was cleared again between the two calls, and the loop retries the
                    // store.
                    if (reference.get() != null) {
                        return false
                    }
                }
            }
            1 -> {
                result.getOrThrow()
                val state = firstArg as LoadResult
                // True only when the first result is a success whose version is not newer than the
                // second's: versions 3 and 5 give true, 6 and 5 give false, and any non-success
                // first result gives false without casting the second, since && stops early.
                state is SuccessResult && state.version <= (secondArg as SuccessResult).version
            }
            2 -> {
                result.getOrThrow()
                // Only a non-empty list touches the holder; an empty list leaves its value as it
                // was, so this case never sets it back to false.
                if ((firstArg as List<*>).isNotEmpty()) {
                    (secondArg as ValueHolder<Boolean>).value = true
                }
                Unit
            }
            3 -> {
                val pair = firstArg as Pair<Place, *>
                result.getOrThrow()
                // Only the place half of the pair reaches selectPlace; the second component is not
                // read.
                StateUpdater.selectPlace(secondArg as StateUpdater, pair.first, 2)
                Unit
            }
            4 -> {
                val scope = firstArg as CoroutineScope
                result.getOrThrow()
                val context = scope.coroutineContext
                val function = secondArg as () -> Any?
                // Runs the blocking function so that cancellation of the job interrupts the thread
                try {
                    val threadState = ThreadInterruptState()
                    // With onCancelling = true the handler runs as soon as the job starts
                    // cancelling, not only when it completes; the handle is kept on threadState.
                    threadState.cancelHandle = context.job.invokeOnCompletion(onCancelling = true, handler = threadState)
                    while (true) {
                        val unsafe = UnsafeAccess.unsafe
                        val offset = ThreadInterruptState.STATE_OFFSET
                        // Volatile read of the interrupt state; any value other than 0, 2 or 3 is
                        // passed to invalidState.
                        val state = unsafe.getIntVolatile(threadState, offset)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                ThreadInterruptState.invalidState(state)
                            }
                        } else if (!unsafe.compareAndSwapInt(threadState, offset, state, 0)) {
                            continue
                        }
                        try {
                            // The function's value becomes the case's result; clearInterrupt sits
                            // in finally so it runs after a normal return and after a thrown
                            // exception alike.
                            return function()
                        } finally {
                            threadState.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt escaping the function surfaces as a CancellationException with
                    // the InterruptedException as its cause, so callers see coroutine cancellation
                    // rather than a thread error.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            5 -> {
                result.getOrThrow()
                val codecScope = firstArg as CoroutineScope
                val codecCollector = secondArg as CoroutineScope2
                val codecInbox = codecCollector.lifecycle
                // The collector becomes an observer only when the lifecycle has reached at least
                // INITIALIZED; otherwise the scope's context is cancelled with no cause and
                // nothing is observed.
                if (codecInbox.currentState >= LifecycleState.INITIALIZED) {
                    codecInbox.addObserver(codecCollector)
                } else {
                    codecScope.coroutineContext.cancel(null)
                }
                Unit
            }
            6 -> {
                result.getOrThrow()
                throw NullPointerException()
            }
            7 -> {
                val items = firstArg as Set<String>
                result.getOrThrow()
                (secondArg as SharedStateHolder).state.update { current ->
                    current.copy(items)
                }
                // The state keeps everything but its items, which are replaced by the given set
                // through copy.
                Unit
            }
            8 -> {
                result.getOrThrow()
                val items = firstArg as ArrayList<*>
                val noneSelected = secondArg as ItemList
                val size = items.size
                for (index in 0 until size) {
                    // A non-null item ends the case at once: unexpectedItem is called and null is
                    // returned, leaving any later items unchecked.
                    if (items[index] != null) {
                        Failures.unexpectedItem()
                        return null
                    }
                    // Each null item makes sure the list holds one null, adding it only when none
                    // is present, so repeated nulls never add a second.
                    if (!noneSelected.contains(null)) {
                        noneSelected.add(null)
                    }
                }
                Unit
            }
            9 -> {
                result.getOrThrow()
                // A null place moves nothing; the case still ends with Unit.
                val place = firstArg as Place?
                if (place != null) {
                    val cameraState = secondArg as CameraState
                    // The update aims at the place at zoom 8 with no tilt and no bearing.
                    val update = CameraUpdates.newCameraPosition(
                        CameraPosition(LatLng(place.latitude, place.longitude), 8.0f, 0.0f, 0.0f)
                    )
                    // The movement owner is cleared first; with no map yet the move is stored as
                    // the pending movement, replacing any earlier one, and with a map present it
                    // is applied at once.
                    synchronized(Unit) {
                        val map = cameraState.mapState.value
                        cameraState.movementOwnerState.value = null
                        if (map == null) {
                            val pendingMove = PendingMove(update)
                            cameraState.pendingMovementState.value
                            cameraState.pendingMovementState.value = pendingMove
                        } else {
                            map.moveCamera(update)
                        }
                    }
                }
                Unit
            }
            10 -> {
                result.getOrThrow()
                val observer = firstArg as ObserverHolder
                // The new lifecycle state is stored before refresh, so refresh works from it.
                observer.lifecycleState = secondArg as LifecycleState
                observer.refresh()
                Unit
            }
            11 -> {
                val sharedPrefs = firstArg as ResultHolder
                result.getOrThrow()
                // The theme is stored by its enum name under the app theme key.
                sharedPrefs.set(ClockPreferences.appThemeKey, (secondArg as StoredTheme).name)
                Unit
            }
            12 -> {
                val sharedPrefs = firstArg as ResultHolder
                result.getOrThrow()
                // Stored by enum name under the key RadarViewModel reads through
                // ColorScheme.fromName, where a name matching no ColorScheme falls back to
                // UNIVERSAL_BLUE.
                sharedPrefs.set(ClockPreferences.radarColorPaletteKey, (secondArg as RadarColorScheme).name)
                Unit
            }
            13 -> {
                result.getOrThrow()
                val items = secondArg as List<HourlyForecast>
                with(firstArg as ForecastDataCollector) {
                    // Values formatted with this formatter show exactly one fraction digit.
                    decimalFormat.minimumFractionDigits = 1
                    decimalFormat.maximumFractionDigits = 1
                    // Missing readings count as 0.0, so an hour without pressure or humidity can
                    // set the minimum to 0; maxOf and minOf throw on an empty list, so items needs
                    // at least one entry.
                    totalRain = items.sumOf { it.rain ?: 0.0 }
                    totalSnow = items.sumOf { it.snow ?: 0.0 }
                    maxUvIndex = items.maxOf { it.uvIndex ?: 0.0 }
                    maxWind = items.maxOf { it.windSpeed ?: 0.0 }
                    maxGusts = items.maxOf { it.windGust ?: 0.0 }
                    maxPressure = items.maxOf { it.pressure ?: 0.0 }
                    minPressure = items.minOf { it.pressure ?: 0.0 }
                    maxClouds = items.maxOf { it.cloudCover ?: 0.0 }
                    maxHumidity = items.maxOf { it.humidity ?: 0.0 }
                    minHumidity = items.minOf { it.humidity ?: 0.0 }
                    // indexOfFirst finds the first hour matching the maximum, and max(0, ...)
                    // turns its -1 into 0; winds of null, 5.0 and 5.0 give maxWind 5.0 and index
                    // 1, while all nulls give 0.0 and, with no match, index 0. The index is kept
                    // as maxWindIndex and that hour's direction, 0.0 when missing, becomes
                    // maxWindDirection.
                    maxWindDirection = items[max(0, items.indexOfFirst { it.windSpeed == maxWind }).also { maxWindIndex = it }].windDirection ?: 0.0
                    maxGustIndex = max(0, items.indexOfFirst { it.windGust == maxGusts })
                    maxUvIndexPosition = max(0, items.indexOfFirst { it.uvIndex == maxUvIndex })
                    maxPressureIndex = max(0, items.indexOfFirst { it.pressure == maxPressure })
                    minPressureIndex = max(0, items.indexOfFirst { it.pressure == minPressure })
                    maxCloudIndex = max(0, items.indexOfFirst { it.cloudCover == maxClouds })
                    maxHumidityIndex = max(0, items.indexOfFirst { it.humidity == maxHumidity })
                    minHumidityIndex = max(0, items.indexOfFirst { it.humidity == minHumidity })
                    // Each of the four thresholds takes its first value when the stored
                    // precipitation unit is INCHES and its second otherwise.
                    val unit = MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.PRECIPITATION)) == MeasureUnit.INCHES
                    heavyRainThreshold = if (unit) 12.7 else 9.5
                    threshold = if (unit) 5.08 else 4.5
                    rainThreshold = if (unit) 1.27 else 1.0
                    snowThreshold = if (unit) 1.27 else 1.0
                    if (hasData(WeatherField.RAIN)) {
                        val formattedRain = formatter.formatPrecipitation(totalRain, false, false)
                        val unit = MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.PRECIPITATION)) == MeasureUnit.INCHES
                        // Three tiers: above rainThreshold the formatted total is shown, a
                        // positive total at or below it shows a fixed less-than text in the unit,
                        // and zero gives the no-rain text; 0.6 outside inches gives the "< 1 mm"
                        // message.
                        summaryRainMessage = when {
                            totalRain > rainThreshold -> context.getString(R.string.ph_week_forecast_rain, formattedRain)
                            totalRain > 0.0 -> {
                                if (unit) {
                                    context.getString(R.string.ph_week_forecast_rain, "< 0.05 in")
                                } else {
                                    context.getString(R.string.ph_week_forecast_rain, "< 1 mm")
                                }
                            }
                            else -> context.getString(R.string.no_rain_this_week)
                        }
                    }
                    if (hasData(WeatherField.SNOW)) {
                        val formattedSnow = formatter.formatPrecipitation(totalSnow, false, false)
                        val unit = MeasureUnit.valueOf(settingsStore.getUnitBlocking(WeatherParameter.PRECIPITATION)) == MeasureUnit.INCHES
                        // Same tiers as rain with snowThreshold, except that no snow leaves the
                        // message empty instead of giving a text.
                        summarySnowMessage = when {
                            totalSnow > snowThreshold -> context.getString(R.string.ph_week_forecast_snow, formattedSnow)
                            totalSnow > 0.0 -> {
                                if (unit) {
                                    context.getString(R.string.ph_week_forecast_snow, "< 0.05 in")
                                } else {
                                    context.getString(R.string.ph_week_forecast_snow, "< 1 mm")
                                }
                            }
                            else -> ""
                        }
                    }
                    // Only the detailed UV message is kept; the day label comes from the forecast
                    // at the position of the first hour with the maximum index.
                    if (hasData(WeatherField.UV_INDEX)) {
                        val item = forecasts[maxUvIndexPosition]
                        val formattedUv = formatter.formatForSource(maxUvIndex)
                        val calculator = DateFormatter(context).apply { setTimeAndZone(item.time, item.timezone) }
                        context.getString(R.string.ph_uvi, formattedUv)
                        context.getString(R.string.ph_week_forecast_uv_index, formatter.describeIntensity(maxUvIndex, true), formattedUv, DateFormatter.dayLabel(calculator, false, false, false, 7))
                        summaryUvIndexMessage = context.getString(R.string.ph_week_forecast_uv_index_detailed, formattedUv, formatter.describeIntensity(maxUvIndex, false).lowercase(Locale.ROOT), DateFormatter.dayLabel(calculator, false, false, true, 7))
                    }
                    // The wind message names the full cardinal direction of the hour with the
                    // highest speed, and only the detailed form is stored.
                    if (hasData(WeatherField.WIND_SPEED)) {
                        val item = forecasts[maxWindIndex]
                        val formattedWind = formatter.formatWind(maxWind, false)
                        val cardinalFull = formatter.describeWindDirection(maxWindDirection, true)
                        val cardinalShort = formatter.describeWindDirection(maxWindDirection, false)
                        val calculator = DateFormatter(context).apply { setTimeAndZone(item.time, item.timezone) }
                        context.getString(R.string.ph_week_forecast_wind_speed, formattedWind, DateFormatter.dayLabel(calculator, false, false, false, 7), cardinalFull)
                        context.getString(R.string.ph_week_forecast_wind_speed_detailed, formattedWind, cardinalShort, DateFormatter.dayLabel(calculator, false, false, true, 7))
                        summaryWindMessage = context.getString(R.string.ph_week_forecast_wind_detailed, formattedWind, cardinalFull, DateFormatter.dayLabel(calculator, false, false, true, 7))
                    }
                    // Gusts are handled only when the field both has data and is supported; below
                    // 8.0 the week counts as having no heavy gusts.
                    if (hasData(WeatherField.WIND_GUST) && isSupported(WeatherField.WIND_GUST)) {
                        val item = forecasts[maxGustIndex]
                        val formattedGust = formatter.formatGust(maxGusts, false)
                        val calculator = DateFormatter(context).apply { setTimeAndZone(item.time, item.timezone) }
                        if (maxGusts < 8.0) {
                            context.getString(R.string.no_heavy_gusts_this_week)
                            context.getString(R.string.no_heavy_gusts_this_week)
                        } else {
                            context.getString(R.string.ph_week_forecast_gusts, formattedGust, DateFormatter.dayLabel(calculator, false, false, false, 7))
                            context.getString(R.string.ph_week_forecast_gusts_detailed, formattedGust, DateFormatter.dayLabel(calculator, false, false, true, 7))
                        }
                    }
                    if (hasData(WeatherField.PRESSURE) && isSupported(WeatherField.PRESSURE)) {
                        val highItem = forecasts[maxPressureIndex]
                        val lowItem = forecasts[minPressureIndex]
                        context.getString(R.string.no_forecast_possible)
                        val highPressure = formatter.formatPressure(maxPressure, false)
                        val lowPressure = formatter.formatPressure(minPressure, false)
                        val highCalculator = DateFormatter(context).apply { setTimeAndZone(highItem.time, highItem.timezone) }
                        val lowCalculator = DateFormatter(context).apply { setTimeAndZone(lowItem.time, lowItem.timezone) }
                        when {
                            // High pressure is tested first, so a week reaching 1022 or more
                            // counts as high even when it also falls to 1006 or below; the
                            // normal-range text applies only when neither holds.
                            maxPressure >= 1022.0 -> {
                                context.getString(R.string.ph_week_forecast_pressure_high, DateFormatter.dayLabel(highCalculator, true, false, false, 30), highPressure)
                                context.getString(R.string.ph_week_forecast_pressure_high_detailed, highPressure, DateFormatter.dayLabel(highCalculator, false, false, true, 7))
                            }
                            minPressure <= 1006.0 -> {
                                context.getString(R.string.ph_week_forecast_pressure_low, DateFormatter.dayLabel(lowCalculator, true, false, false, 30), lowPressure)
                                context.getString(R.string.ph_week_forecast_pressure_low_detailed, lowPressure, DateFormatter.dayLabel(lowCalculator, false, false, true, 7))
                            }
                            else -> context.getString(R.string.air_pressure_in_normal_range)
                        }
                    }
                    if (hasData(WeatherField.HUMIDITY) && isSupported(WeatherField.HUMIDITY)) {
                        val highItem = forecasts[maxHumidityIndex]
                        val lowItem = forecasts[minHumidityIndex]
                        val highHumidity = formatter.formatWholeValue(maxHumidity, false)
                        val lowHumidity = formatter.formatWholeValue(minHumidity, false)
                        val highCalculator = DateFormatter(context).apply { setTimeAndZone(highItem.time, highItem.timezone) }
                        val lowCalculator = DateFormatter(context).apply { setTimeAndZone(lowItem.time, lowItem.timezone) }
                        when {
                            // High humidity wins at 60 or more; low applies only when the maximum
                            // is below 60 and the minimum below 50, so a maximum of 55 with a
                            // minimum of 45 is low and 55 with 52 is moderate.
                            maxHumidity >= 60.0 -> {
                                context.getString(R.string.ph_week_forecast_humidity_high, formatter.describeHumidity(maxHumidity), DateFormatter.dayLabel(highCalculator, true, false, false, 30), highHumidity)
                                context.getString(R.string.ph_week_forecast_humidity_high_detailed, formatter.describeHumidity(maxHumidity), DateFormatter.dayLabel(highCalculator, false, false, true, 7), highHumidity)
                            }
                            minHumidity < 50.0 -> {
                                context.getString(R.string.ph_week_forecast_humidity_low, formatter.describeHumidity(minHumidity), DateFormatter.dayLabel(lowCalculator, true, false, false, 30), lowHumidity)
                                context.getString(R.string.ph_week_forecast_humidity_low_detailed, formatter.describeHumidity(minHumidity), DateFormatter.dayLabel(lowCalculator, false, false, true, 7), lowHumidity)
                            }
                            else -> context.getString(R.string.moderate_humidity_for_the_week)
                        }
                    }
                    if (hasData(WeatherField.CLOUDS) && isSupported(WeatherField.CLOUDS)) {
                        val item = forecasts[maxCloudIndex]
                        val clouds = formatter.formatWholePercent(maxClouds, false)
                        val calculator = DateFormatter(context).apply { setTimeAndZone(item.time, item.timezone) }
                        // A week whose cloud maximum is at most 10 takes the no-clouds text.
                        if (maxClouds <= 10.0) {
                            context.getString(R.string.no_clouds_expected)
                        } else {
                            context.getString(R.string.ph_week_forecast_clouds_high, formatter.describeCloudiness(maxClouds), DateFormatter.dayLabel(calculator, false, false, false, 7), clouds)
                            context.getString(R.string.ph_week_forecast_clouds_high_detailed, formatter.describeCloudiness(maxClouds), DateFormatter.dayLabel(calculator, false, false, true, 7), clouds)
                        }
                    }
                    Unit
                }
            }
            14 -> {
                result.getOrThrow()
                (firstArg as WelcomeViewModel).handleAction(OnPlaceClicked((secondArg as PlaceEntry).toPlace()))
                Unit
            }
