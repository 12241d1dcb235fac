/*
 * Handles a click in one of two ways chosen by actionId. With actionId 2 it opens the system
 * connectivity settings from a MainActivity. With any other value it reads the widget-size bottom
 * sheet's controls, posts the choice as a fragment result and closes the sheet. target is cast to
 * match actionId, so a mismatched pair throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.os.Bundle
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.bottomsheets.WidgetSizeBottomSheet


import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity

class ActionClickListener(private val target: Any?, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            2 -> {
                val activity = target as MainActivity
                // On Android 10 (Q) and later the connectivity panel is shown; older versions open
                // the full wireless settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val panelIntent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                    panelIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(panelIntent)
                } else {
                    val settingsIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(settingsIntent)
                }
            }
            else -> {
                val dlg = target as WidgetSizeBottomSheet
                val fixed = (dlg.binding.fixedSwitch as MaterialSwitch).isChecked
                val buttonId = (dlg.binding.sizeToggleGroup as MaterialButtonToggleGroup).checkedButtonId
                // The toggle buttons map to widgetHeights indices 0 to 3, so the medium button
                // gives widgetHeights[2]; no checked button or an unknown id gives 0.
                val preferredSize: Int = when (buttonId) {
                    R.id.size_small_button -> dlg.widgetHeights[0]
                    R.id.size_default_button -> dlg.widgetHeights[1]
                    R.id.size_medium_button -> dlg.widgetHeights[2]
                    R.id.size_large_button -> dlg.widgetHeights[3]
                    else -> 0
                }
                val result = Bundle().apply {
                    putBoolean("is_fixed_height", fixed)
                    putInt("widget_size", preferredSize)
                }
                // A listener registered on the parent fragment manager under "widget_size"
                // receives the bundle; the sheet is dismissed only after the result is posted.
                dlg.parentFragmentManager.setFragmentResult("widget_size", result)
                dlg.dismiss()
            }
        }
    }
}
