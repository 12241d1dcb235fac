package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.bottomsheets.WidgetSizeBottomSheet
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions

/*
 * The parts the widget size sheet (uiCompose WidgetSizeBottomSheet, a Hilt fragment) calls,
 * written from that caller.
 */

/** The app's bottom sheets: a Material bottom sheet dialog fragment. */
open class BaseSheetFragment : BottomSheetDialogFragment() {
    val currentDialog get() = dialog
}

typealias BaseBottomSheetFragment = BaseSheetFragment

/** A Hilt entry point that hands out its component. */
interface ComponentProvider {
    fun component(): Any
}

/** What the size sheet's component is cast to; the sheet has no injected fields. */
interface WidgetSizeBottomSheetInjector

/** The fragment's component: the sheet's injector. */
class FragmentComponentHolder(val fragment: Fragment) {
    fun component(): Any = object : WidgetSizeBottomSheetInjector {}

    companion object {
        @JvmStatic
        fun findActivity(context: Context) = FragmentComponentManager.findActivity(context)
    }
}

/** Hilt's fragment context wrapper, around a context or a layout inflater. */
typealias ComponentContextWrapper = ContextWrapper

fun ComponentContextWrapper(base: Context?, fragment: Fragment): ContextWrapper = FragmentComponentManager.createContextWrapper(base, fragment)

fun ComponentContextWrapper(inflater: LayoutInflater, fragment: Fragment): ContextWrapper = FragmentComponentManager.createContextWrapper(inflater, fragment)

object ViewModelFactories {
    @JvmStatic
    fun fragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)
}

object WeatherUiUtils {
    /** MutableStateFlow(value): the welcome's state. */
    @JvmStatic
    fun wrapNullable(value: Any?) = MutableUiState(value)

    @JvmStatic
    fun checkState(expression: Boolean, message: String) = Preconditions.checkState(expression, message)
}

/** A view binding's missing required view. */
object ErrorReporter {
    @JvmStatic
    fun report(message: String): Nothing = throw NullPointerException(message)
}

/** The size sheet's binding: root, apply button, height header, fixed-height switch, size buttons. */
class WidgetSizeBinding(val root: LinearLayout, val primary: View, val secondary: View, val tertiary: View, val quaternary: View) {
    val fixedSwitch get() = tertiary
    val sizeToggleGroup get() = quaternary
}

/** The size sheet's fixed-height switch: the size buttons can be chosen only with a fixed height. */
class SwitchCheckedChangeListener(val sheet: WidgetSizeBottomSheet, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        (sheet.binding.quaternary as MaterialButtonToggleGroup).isEnabled = isChecked
    }
}
