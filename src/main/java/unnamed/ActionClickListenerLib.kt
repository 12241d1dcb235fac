package unnamed

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.beltalia.michael.weather.uiCompose.fragments.bottomsheets.ShareContentBottomSheet
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.PlacesPickerFragment
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.bottomsheets.WidgetSizeBottomSheet
import android.view.View
import com.beltalia.michael.weather.R

/*
 * Out of the build: the cases of ActionClickListener (a merged click listener) that nothing in
 * the build reaches, kept as they stand: 0, 1 and 3 are Material's text-field end icons (clear
 * text, password toggle); 4 (widget configuration's place list), 5 (share sheet) and 6 wait for their screens.
 * ActionClickListener keeps case 2 (MainActivity's no-internet snackbar action) and the widget
 * size sheet's Apply (7 and above).
 */
private class ActionClickListenerLib(private val target: Any?, private val actionId: Int) {
    fun onClick(v: View) {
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
        }
    }
}
