/*
 * Handles clicks in the icon style bottom sheet, with switchId picking the action. Code 0 applies
 * the choice: a non-premium user gets the premium dialog, while for a premium user the checked
 * card's style is saved to the preferences DataStore, logged to analytics and the sheet dismissed.
 * Every other code only moves the card selection to one style.
 */
package unnamed

import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.beltalia.michael.weather.ui.bottomsheets.SelectIconStyleBottomSheet
import kotlinx.coroutines.launch

class IconStyleClickListener(
    @JvmField val sheet: SelectIconStyleBottomSheet,
    @JvmField val switchId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // FLAT stays as the result only if the premium branch never runs. The locals below just
        // name the styles used in both branches.
        var style = DisplayStyle.FLAT
        val flatBordered = DisplayStyle.FLAT_BORDERED
        val outlined = DisplayStyle.OUTLINED
        val cute = DisplayStyle.CUTE
        val bold = DisplayStyle.BOLD
        val underground = DisplayStyle.UNDERGROUND
        val flatVariant = DisplayStyle.FLAT_VARIANT
        when (switchId) {
            0 -> {
                // The free plan is refused with the premium dialog.
                if (!sheet.viewModel.isPremium) {
                    val context = sheet.requireContext()
                    WeatherDataSource(
                        context,
                        NotificationOptionsType.CUSTOMIZATION,
                        "origin_set_icon_style",
                        WidgetUiUtils.findNavController(sheet)
                    ).buildPremiumDialog().show()
                    sheet.dismiss()
                } else {
                    val binding = sheet.binding
                    // The first checked card in this order wins. Outlined has no check of its own
                    // and is chosen when none of the six listed cards is checked.
                    style = when {
                        binding.flatCard.isChecked -> DisplayStyle.FLAT
                        binding.flatBorderedCard.isChecked -> flatBordered
                        binding.cuteCard.isChecked -> cute
                        binding.boldCard.isChecked -> bold
                        binding.undergroundCard.isChecked -> underground
                        binding.flatVariantCard.isChecked -> flatVariant
                        else -> outlined
                    }
                    // The activity's scope: the sheet is dismissed at once, which would cancel the write in its own.
                    val scope = sheet.requireActivity().lifecycleScope
                    // Stored as WeatherSuspendLambda's case 3 (saveIconStyle, out of the build) stores it.
                    scope.launch { sheet.userPreferences.context.dataStore.edit(PreferenceWriter(style.name, null, 1)) }
                    // Logged right after the write is launched, not after it finishes. The event
                    // name ends with the style's string form.
                    AnalyticsLogger.track("pref_selected_icon_style_$style")
                    sheet.dismiss()
                }
            }
            1 -> sheet.updateCardSelection(DisplayStyle.FLAT)
            2 -> sheet.updateCardSelection(flatBordered)
            3 -> sheet.updateCardSelection(outlined)
            4 -> sheet.updateCardSelection(cute)
            5 -> sheet.updateCardSelection(bold)
            6 -> sheet.updateCardSelection(underground)
            else -> sheet.updateCardSelection(flatVariant)
        }
    }
}
