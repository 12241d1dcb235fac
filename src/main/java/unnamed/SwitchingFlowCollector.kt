package unnamed

import kotlin.math.roundToInt

/**
 * Forwards each value to upstream through one of thirty transforms picked by kind, which is fixed
 * at construction. Every branch casts value to its expected type, so a value of the wrong type for
 * the kind throws ClassCastException.
 */
class SwitchingFlowCollector(
    val upstream: FlowCollector2,
    kind: Int
) : FlowCollector2 {

    val kind = kind

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only ItemMarker entries are kept, in their original order, in a new list. Input
                // with none still emits an empty list.
                val causes = (value as ItemsHolder).items
                val causesCopy = ArrayList<Any?>()

                for (it in causes) {
                    if (it is ItemMarker) {
                        causesCopy.add(it)
                    }
                }

                upstream.emit(value = causesCopy)
            }

            1 -> {
                val packedSize = (value as Size2).packedValue
                val size: DimensionPair? =
                    // packed value of an unspecified size
                    if (packedSize == 9205357640488583168L) {
                        DimensionPair.unspecified
                    } else if (Size2.getHeight(packedSize) >= 0.5 && Size2.getWidth(packedSize) >= 0.5) {
                        val height = Size2.getHeight(packedSize)
                        val width = Size2.getWidth(packedSize)
                        DimensionPair(
                            height = if (height.isFinite()) PixelDimension(Size2.getHeight(packedSize).roundToInt()) else
                                DimensionConstants.unspecifiedDimension,
                            width = if (width.isFinite()) PixelDimension(Size2.getWidth(packedSize).roundToInt()) else
                                DimensionConstants.unspecifiedDimension
                        )
                    } else {
                        null
                    }

                if (size != null) upstream.emit(size)
            }

            2 -> {
                val packedSize = (value as PackedSizeValue).packedValue
                // decode the bit layout of both packed bounds and skip when either field holds 1
                val focus = (packedSize and 3L).toInt()
                // Gives shift 0, 2, 3 or 5 for focus 0, 1, 2 or 3. The first field is shift+13
                // bits wide from bit 33, and the second is 18-shift bits from bit shift+46, so
                // focus 0 reads 13 and 18 bits.
                val shift = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
                val firstIsOne = (((packedSize shr 33).toInt() and ((1 shl (shift + 13)) - 1)) - 1) == 0
                val secondIsOne = ((((1 shl (18 - shift)) - 1) and (packedSize shr (shift + 46)).toInt()) - 1) == 0
                val size: DimensionPair? =
                    if (
                        !(firstIsOne or secondIsOne)
                    ) {
                        DimensionPair(
                            height = if (PackedSizeValue.hasHeight(packedSize)) PixelDimension(PackedSizeValue.heightOf(packedSize)) else
                                DimensionConstants.unspecifiedDimension,
                            width = if (PackedSizeValue.hasWidth(packedSize)) PixelDimension(PackedSizeValue.widthOf(packedSize)) else
                                DimensionConstants.unspecifiedDimension
                        )
                    } else {
                        null
                    }

                if (size != null) upstream.emit(size)
            }

            3 -> {
                when (val result = value as ResultValue) {
                    is FailureResult -> {
                        // A failure surfaces as an exception in the collector instead of an
                        // emitted value.
                        throw result.exception
                    }

                    is SuccessResult -> {
                        upstream.emit(result.value)
                    }

                    else -> {
                        // Other result types never reach upstream.
                        if ((result is ErrorKind) or
                            (result is ErrorKindTwo) or
                            (result is ErrorKindThree)
                        ) {
                            Assertions.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        } else {
                            Assertions.unexpected()
                        }
                    }
                }
            }

            4 -> {
                val move = value as Boolean
                // Only true passes on, and false is dropped.
                if (move) upstream.emit(value = move)
            }

            5 -> upstream.emit(
                value = (value as SettingsReader)[Notifier.countKey] as Long? ?: 0L
            )

            6 -> upstream.emit(
                value = (value as SettingsReader)[Notifier.startKey] as Long? ?: 0L
            )

            7 -> upstream.emit(
                value = (value as SettingsReader)[Notifier.endKey] as Long? ?: 0L
            )

            // Unlike the other counters, an unset offset defaults to -1, not 0.
            8 -> upstream.emit(
                value = (value as SettingsReader)[Notifier.offsetKey] as Long? ?: -1L
            )

            9 -> upstream.emit(
                value = (value as SettingsReader)[Notifier.idsKey] as Set<String>? ?: setOf()
            )

            // An unset interval defaults to 1, not 0.
            10 -> upstream.emit(
                value = (value as SettingsReader)[Notifier.intervalKey] as Long? ?: 1L
            )

            // No default here, so a missing entry is emitted as null.
            11 -> upstream.emit(
                value = (value as SettingsReader)[Notifier.valueKey]
            )

            12 -> upstream.emit(
                value = (value as SettingsReader)[Notifier.enabledKey] as Boolean? ?: true
            )

            13 -> {
                val pull = value as Boolean
                // The inverse of kind 4: only false passes on.
                if (!pull) upstream.emit(value = pull)
            }

            14 -> upstream.emit(
                value = (value as PlaceSearchUiState).query
            )

            15 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.autoLocationDeterminationKey] as Boolean? ?: false
            )

            16 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.appThemeKey] as String? ?: "AUTO"
            )

            17 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.backgroundUpdateIntervalKey] as Long?
                    ?: 120L
            )

            18 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.iconStyleKey] as String? ?: "FLAT_BORDERED"
            )

            19 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.lightMapInDarkModeKey] as Boolean? ?: false
            )

            20 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.radarColorPaletteKey] as String? ?: "UNIVERSAL_BLUE"
            )

            21 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.weatherProviderKey] as String? ?: "OPEN_METEO"
            )

            22 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.notificationAirQualityWarningKey] as Boolean? ?: false
            )

            23 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.notificationCurrentWeatherKey] as Boolean? ?: false
            )

            24 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.notificationForecastTodayKey] as Boolean? ?: true
            )

            25 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.notificationForecastTomorrowKey] as Boolean? ?: true
            )

            26 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.materialYouEnabledKey] as Boolean? ?: true
            )

            27 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.notificationPrecipitationKey] as Boolean? ?: false
            )

            28 -> upstream.emit(
                value = (value as SettingsReader)[PreferencesRepository.sendCrashReportsKey] as Boolean? ?: true
            )

            else -> {
                // Every kind above 28, or below 0, lands here.
                upstream.emit(value = (value as SettingsReader)[PreferencesRepository.sendUsageDataKey] as Boolean? ?: true)
            }
        }
    }
}
