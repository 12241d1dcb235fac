/*
 * Callback shared by two observers of a widget configuration fragment, chosen by kind. Kind 0
 * shows a non-null selected place. Any other kind treats the value as a configuration event,
 * routes it to the fragment, then clears the view model's event. Background location and
 * navigating to places proceed only for premium users; others get the upgrade dialog.
 */
package unnamed

import com.beltalia.michael.weather.ui.views.widgetConfig.WidgetConfigFragment

class WidgetConfigCallback(
    val fragment: WidgetConfigFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A null value is ignored, but a non-null value of another type throws a cast
                // exception.
                val place = value as Place?
                place?.let { fragment.showSelectedPlace(it) }
                return Unit
            }
            else -> {
                val event = value as WidgetConfigEvent?
                event?.let {
                    when (it) {
                        // Foreground location needs no premium check, unlike the two branches
                        // below.
                        WidgetConfigEvent.SetForegroundLocation -> fragment.setForegroundLocation(true)
                        WidgetConfigEvent.SetBackgroundLocation -> {
                            if (fragment.isPremiumUser) fragment.setForegroundLocation(false)
                            else fragment.showUpgradeDialog()
                        }
                        WidgetConfigEvent.NavigateToPlaces -> {
                            if (fragment.isPremiumUser) fragment.navigateToPlacesList()
                            else fragment.showUpgradeDialog()
                        }
                    }
                    // Consume the event so it is not handled twice
                    fragment.widgetConfigViewModel.event.setValue(null)
                }
                return Unit
            }
        }
    }
}
