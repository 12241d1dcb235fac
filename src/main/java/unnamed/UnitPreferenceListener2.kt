/*
 * A click listener that shows a single-choice unit dialog for one weather parameter chosen by
 * caseIndex: 0 temperature, 1 wind speed, 2 gusts, 3 precipitation, 4 air pressure, any other
 * value distance. Each branch maps the stored unit name to a list index, falling back to 0 for
 * unknown names. One IntRef is handed to both the list listener and the apply listener, so they
 * share that cell. The dialog carries a title and icon and has an apply and a cancel button.
 */
package unnamed

import androidx.preference.Preference
import com.beltalia.michael.weather.R
import kotlin.jvm.internal.Ref

class UnitPreferenceListener2(private val fragment: UnitsPreferencesFragment,
    private val caseIndex: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when(caseIndex) {
            0 -> {
                // The item order must match the indices assigned below, since the dialog reports
                // positions, not unit names.
                val items = arrayOf<CharSequence>(
                    WeatherUtils3.getUnitName(MeasureUnit.CELSIUS),
                    WeatherUtils3.getUnitName(MeasureUnit.FAHRENHEIT)
                )
                // A mutable int cell, so the listeners created below can share it after this
                // method returns.
                val checkedItem = Ref.IntRef()
                // For example, a stored "FAHRENHEIT" preselects row 1, while an empty or
                // unrecognized value preselects Celsius.
                checkedItem.element =
                    when (fragment.preferences.getUnitBlocking(WeatherParameter.TEMPERATURE)) {
                        "CELSIUS" -> {
                            0
                        }
                        "FAHRENHEIT" -> {
                            1
                        }
                        else -> 0
                    }

                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.pref_title_unit_temp)
                (builder.params as DialogParams).iconId = R.drawable.icon_thermometer
                // The initial checked row and the shared cell start with the same value.
                builder.setSingleChoiceItems(items, checkedItem.element, IntRefClickListener(checkedItem, 4))
                // The apply listener receives the same cell; the cancel button below gets no
                // listener.
                builder.setPositiveButton(R.string.apply, UnitPreferenceListener3(fragment, checkedItem, 0))
                builder.setNegativeButton(R.string.cancel, null)
                // show is the last step, after the items, title, icon and both buttons are set.
                builder.show()
            }
            1 -> {
                // Four speed units; wind speed and gusts offer the same list in the same order.
                val items = arrayOf<CharSequence>(
                    WeatherUtils3.getUnitName(MeasureUnit.KILOMETERS_PER_HOUR),
                    WeatherUtils3.getUnitName(MeasureUnit.METERS_PER_SECOND),
                    WeatherUtils3.getUnitName(MeasureUnit.MILES_PER_HOUR),
                    WeatherUtils3.getUnitName(MeasureUnit.BEAUFORT)
                )
                val checkedItem = Ref.IntRef()
                // For example, "BEAUFORT" maps to row 3; any other name maps to row 0, kilometers
                // per hour.
                checkedItem.element =
                    when (fragment.preferences.getUnitBlocking(WeatherParameter.WIND_SPEED)) {
                        "KILOMETERS_PER_HOUR" -> {
                            0
                        }
                        "METERS_PER_SECOND" -> {
                            1
                        }
                        "MILES_PER_HOUR" -> {
                            2
                        }
                        "BEAUFORT" -> {
                            3
                        }
                        else -> 0
                    }

                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.pref_title_unit_wind_speed)
                (builder.params as DialogParams).iconId = R.drawable.icon_air
                builder.setSingleChoiceItems(items, checkedItem.element, IntRefClickListener(checkedItem, 8))
                // The tag given to UnitPreferenceListener3 differs from caseIndex: wind speed
                // passes 4 here, while gusts pass 1.
                builder.setPositiveButton(R.string.apply, UnitPreferenceListener3(fragment, checkedItem, 4))
                builder.setNegativeButton(R.string.cancel, null)
                builder.show()
            }
            2 -> {
                val items = arrayOf<CharSequence>(
                    WeatherUtils3.getUnitName(MeasureUnit.KILOMETERS_PER_HOUR),
                    WeatherUtils3.getUnitName(MeasureUnit.METERS_PER_SECOND),
                    WeatherUtils3.getUnitName(MeasureUnit.MILES_PER_HOUR),
                    WeatherUtils3.getUnitName(MeasureUnit.BEAUFORT)
                )
                val checkedItem = Ref.IntRef()
                // The same mapping as wind speed but read for GUST, so the two settings are chosen
                // independently.
                checkedItem.element =
                    when (fragment.preferences.getUnitBlocking(WeatherParameter.GUST)) {
                        "KILOMETERS_PER_HOUR" -> {
                            0
                        }
                        "METERS_PER_SECOND" -> {
                            1
                        }
                        "MILES_PER_HOUR" -> {
                            2
                        }
                        "BEAUFORT" -> {
                            3
                        }
                        else -> 0
                    }

                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.pref_title_unit_gusts)
                (builder.params as DialogParams).iconId = R.drawable.icon_wind
                builder.setSingleChoiceItems(items, checkedItem.element, IntRefClickListener(checkedItem, 5))
                // Tag 1 here, paired with list listener tag 5.
                builder.setPositiveButton(R.string.apply, UnitPreferenceListener3(fragment, checkedItem, 1))
                builder.setNegativeButton(R.string.cancel, null)
                builder.show()
            }
            3 -> {
                // Two precipitation units, millimeters first, so an unknown stored value selects
                // millimeters.
                val items = arrayOf<CharSequence>(
                    WeatherUtils3.getUnitName(MeasureUnit.MILLIMETER),
                    WeatherUtils3.getUnitName(MeasureUnit.INCHES)
                )
                val checkedItem = Ref.IntRef()
                // "INCHES" maps to row 1; anything else maps to row 0.
                checkedItem.element =
                    when (fragment.preferences.getUnitBlocking(WeatherParameter.PRECIPITATION)) {
                        "MILLIMETER" -> {
                            0
                        }
                        "INCHES" -> {
                            1
                        }
                        else -> 0
                    }

                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.pref_title_unit_precipitation)
                (builder.params as DialogParams).iconId = R.drawable.icon_water
                builder.setSingleChoiceItems(items, checkedItem.element, IntRefClickListener(checkedItem, 6))
                builder.setPositiveButton(R.string.apply, UnitPreferenceListener3(fragment, checkedItem, 2))
                builder.setNegativeButton(R.string.cancel, null)
                builder.show()
            }
            4 -> {
                // Four pressure units, with hectopascal at row 0 as the fallback.
                val items = arrayOf<CharSequence>(
                    WeatherUtils3.getUnitName(MeasureUnit.HECTOPASCAL),
                    WeatherUtils3.getUnitName(MeasureUnit.BAR),
                    WeatherUtils3.getUnitName(MeasureUnit.MILLIBAR),
                    WeatherUtils3.getUnitName(MeasureUnit.INCH_OF_MERCURY)
                )
                val checkedItem = Ref.IntRef()
                // For example, "MILLIBAR" preselects row 2, and "INCH_OF_MERCURY" row 3.
                checkedItem.element =
                    when (fragment.preferences.getUnitBlocking(WeatherParameter.AIR_PRESSURE)) {
                        "HECTOPASCAL" -> {
                            0
                        }
                        "BAR" -> {
                            1
                        }
                        "MILLIBAR" -> {
                            2
                        }
                        "INCH_OF_MERCURY" -> {
                            3
                        }
                        else -> 0
                    }

                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.pref_title_unit_air_pressure)
                (builder.params as DialogParams).iconId = R.drawable.icon_gauge
                builder.setSingleChoiceItems(items, checkedItem.element, IntRefClickListener(checkedItem, 7))
                // Tag 3 for air pressure, paired with list listener tag 7.
                builder.setPositiveButton(R.string.apply, UnitPreferenceListener3(fragment, checkedItem, 3))
                builder.setNegativeButton(R.string.cancel, null)
                builder.show()
            }
            else -> {
                // Any caseIndex outside 0 to 4 lands here, so an unexpected value still opens the
                // distance dialog.
                val items = arrayOf<CharSequence>(
                    WeatherUtils3.getUnitName(MeasureUnit.KILOMETERS),
                    WeatherUtils3.getUnitName(MeasureUnit.MILES)
                )
                val checkedItem = Ref.IntRef()
                // "MILES" maps to row 1; anything else maps to kilometers at row 0.
                checkedItem.element =
                    when (fragment.preferences.getUnitBlocking(WeatherParameter.DISTANCE)) {
                        "KILOMETERS" -> {
                            0
                        }
                        "MILES" -> {
                            1
                        }
                        else -> 0
                    }

                val builder = AlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.pref_title_unit_distance)
                (builder.params as DialogParams).iconId = R.drawable.icon_measure
                builder.setSingleChoiceItems(items, checkedItem.element, IntRefClickListener(checkedItem, 9))
                // Tag 5 for distance, paired with list listener tag 9.
                builder.setPositiveButton(R.string.apply, UnitPreferenceListener3(fragment, checkedItem, 5))
                builder.setNegativeButton(R.string.cancel, null)
                builder.show()
            }
        }
        // Returning false tells the preference framework the click was not consumed, so default
        // handling still runs after the dialog is shown.
        return false
    }
}
