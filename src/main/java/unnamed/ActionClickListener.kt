package unnamed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.beltalia.michael.weather.uiCompose.fragments.bottomsheets.ShareContentBottomSheet
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.PlacesPickerFragment
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.bottomsheets.WidgetSizeBottomSheet

/**
 * actionId selects both the behaviour and the type target is cast to. Any id above 6 is treated as
 * the widget size sheet.
 */
class ActionClickListener(private val target: Any?, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val target = target as SearchFieldHolder
                val input = target.input
                // Clicks are ignored while the input field is unset.
                if (input == null) return
                val text = input.text
                // Focus moves to the input only if the clicked view held it.
                if (v.hasFocus()) target.input!!.requestFocus()
                text?.clear()
                target.clearCompleted()
            }
            1 -> (target as PasswordActionHolder).toggle()
            2 -> {
                val activity = target as MainActivity
                // The connectivity panel exists from Android 10 (API 29). Older versions open the
                // wireless settings screen instead.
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
            3 -> {
                val holder = target as PasswordFieldHolder
                val tv = holder.field
                if (tv == null) return
                // The cursor end is saved before swapping the transformation method. It is
                // restored only when valid, since -1 means no selection.
                val sel = tv.selectionEnd
                // This toggles masking: an unmasked field gets the password transformation, and a
                // masked one gets none.
                val usePw = (holder.field == null) || (holder.field!!.transformationMethod !is PasswordTransformationMethod)
                val method = if (usePw) PasswordTransformationMethod.getInstance() else null
                holder.field!!.transformationMethod = method
                if (sel >= 0) holder.field!!.setSelection(sel)
                holder.refresh()
            }
            4 -> findNavController(target as PlacesPickerFragment).navigateUp()
            5 -> {
                val sheet = target as ShareContentBottomSheet
                constructAddress(sheet.binding.root as ConstraintLayout)
                (sheet.binding.placeText as TextView).text.toString()
                val place = sheet.place
            }
            6 -> {
                val builder = target as SelectionTypeListener
                // The tag may be missing, in which case a null selection type is passed on.
                val container = v.getTag(R.id.selection_type) as Int?
                builder.onSelected(container)
            }
            else -> {
                val dlg = target as WidgetSizeBottomSheet
                val fixed = (dlg.binding.fixedSwitch as MaterialSwitch).isChecked
                val buttonId = (dlg.binding.sizeToggleGroup as MaterialButtonToggleGroup).checkedButtonId
                // The checked button maps to widgetHeights index 0 to 3. No checked button, or any
                // other id, gives a height of 0.
                val preferredSize: Int = when (buttonId) {
                    R.id.size_small_button -> dlg.widgetHeights[0]
                    R.id.size_default_button -> dlg.widgetHeights[1]
                    R.id.size_medium_button -> dlg.widgetHeights[2]
                    R.id.size_large_button -> dlg.widgetHeights[3]
                    else -> 0
                }
                val result = Bundle().apply {
                    putBoolean("is_fixed_height", fixed)
                    putInt("use_fixed_height", preferredSize)
                }
                // The result is posted under "widget_size" before dismissing, carrying the fixed
                // flag and the chosen height.
                dlg.parentFragmentManager.setFragmentResult("widget_size", result)
                dlg.dismiss()
            }
        }
    }
}
