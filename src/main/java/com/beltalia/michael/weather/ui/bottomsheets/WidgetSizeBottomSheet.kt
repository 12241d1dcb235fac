/*
 * Lets the user choose a fixed height for one widget from an expanded bottom sheet. onCreate reads
 * the widget id, the fixed-height flag and the stored height from the arguments, then loads that
 * widget's height list from WidgetSizeUtils. onCreateView inflates the layout into a
 * WidgetSizeBinding. onViewCreated wires the switch and apply button, then restores the saved
 * choice: it checks a size button matching fixedHeight and sets the switch from useFixedHeight.
 * Because the switch listener is attached before that last assignment, setting the switch to a
 * different state runs the listener, which keeps useFixedHeight in step.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import base.BottomSheetBase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.beltalia.michael.weather.R
import layoutbinding.WidgetSizeBinding
import listeners.AllDetailsClickListener
import widget.WidgetId
import widgetsize.WidgetSizeUtils

class WidgetSizeBottomSheet : BottomSheetBase() {

    /**
     * Starts false, is overwritten from the arguments, and is then updated by the switch listener
     * on each change.
     */
    var useFixedHeight: Boolean = false
    /**
     * Is 0 when the argument is absent, because getInt without a default returns 0. It is only
     * compared against widgetHeights entries.
     */
    var fixedHeight: Int = 0
    lateinit var binding: WidgetSizeBinding
    lateinit var widgetHeights: List<Int>
    lateinit var widgetID: WidgetId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // WidgetId.valueOf needs the exact constant name and throws IllegalArgumentException
            // for any other string.
            val storageName = requireArguments().getString(ARGUMENT_WIDGET_ID, "")
            widgetID = WidgetId.valueOf(storageName)
            useFixedHeight = requireArguments().getBoolean(ARGUMENT_USE_FIXED_HEIGHT)
            fixedHeight = requireArguments().getInt(ARGUMENT_FIXED_HEIGHT)
        }
        // Runs after the arguments block because it needs widgetID, which only that block assigns.
        widgetHeights = WidgetSizeUtils.getHeights(widgetID)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.bottom_sheet_widget_size,
            container, false
        )

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val applyButton = requireChild<MaterialButton>(R.id.apply_button)
        val bottomSheetHeader = requireChild<TextView>(R.id.bottom_sheet_header)
        val endGuideline = requireChild<Guideline>(R.id.guideline_end)
        val startGuideline = requireChild<Guideline>(R.id.guideline_start)
        val slideDescription = requireChild<TextView>(R.id.height_header)
        val infoText = requireChild<TextView>(R.id.height_option_info)
        val scrollView = requireChild<NestedScrollView>(R.id.nested_scroll_view)
        val sizeDefaultButton = requireChild<MaterialButton>(R.id.size_default_button)
        val sizeLargeButton = requireChild<MaterialButton>(R.id.size_large_button)
        val sizeMediumButton = requireChild<MaterialButton>(R.id.size_medium_button)
        val sizeSmallButton = requireChild<MaterialButton>(R.id.size_small_button)
        val widthSwitch = requireChild<MaterialSwitch>(R.id.use_fixed_width_switch)
        val widgetHeightSlider = requireChild<Slider>(R.id.widget_height_slider)
        val widgetSizeSegmentedButtonGroup =
            requireChild<MaterialButtonToggleGroup>(R.id.widget_size_segmented_button_group)

        // The cast throws ClassCastException if the layout root is not a LinearLayout, and the
        // argument order must match WidgetSizeBinding's constructor.
        binding = WidgetSizeBinding(
            view as LinearLayout,
            applyButton,
            slideDescription,
            widthSwitch,
            widgetSizeSegmentedButtonGroup
        )

        // binding.root is the same view inflated above.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        dialog?.setOnShowListener(DialogInterface.OnShowListener { d ->
            if (d is BottomSheetDialog) {
                val bottomSheet = d
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })

        // Turning the switch off resets the segmented group to the default button, so a specific
        // size does not stay selected while no fixed height is used.
        binding.useFixedWidthSwitch.setOnCheckedChangeListener { _, isChecked ->
            useFixedHeight = isChecked
            if (!isChecked) {
                binding.sizeButtonGroup.check(R.id.size_default_button)
            }
        }
        val applySize = AllDetailsClickListener(this, 4)
        binding.applyButton.setOnClickListener( applySize)

        // Index 0 selects small, 2 selects medium and 3 selects large. Any other index, including
        // -1 when fixedHeight is not in the list, selects default. For example, fixedHeight 200
        // with heights [120, 160, 200, 240] gives index 2 and checks size_medium_button.
        if (useFixedHeight) {
            // Berechne den Index der ausgewählten Höhe in der zugehörigen Liste
            when (widgetHeights.indexOf(fixedHeight)) {
                // Wähle den entsprechenden Button basierend auf dem Index
                0 -> R.id.size_small_button
                2 -> R.id.size_medium_button
                3 -> R.id.size_large_button
                else -> R.id.size_default_button
            }.also {
                // Setze die Auswahl des Buttons, wenn bereits eine feste Höhe gesetzt ist
                binding.sizeButtonGroup.check(it)
            }
        }

        // Setze den Status des Switches basierend darauf, ob eine feste Höhe verwendet wird
        binding.useFixedWidthSwitch.isChecked = useFixedHeight
    }

    companion object {
        /**
         * Its value must be a WidgetId constant name, because onCreate passes it to valueOf.
         */
        const val ARGUMENT_WIDGET_ID = "widget_id"
        const val ARGUMENT_USE_FIXED_HEIGHT = "use_fixed_height"
        /**
         * Read with getInt, so a missing entry becomes 0.
         */
        const val ARGUMENT_FIXED_HEIGHT = "fixed_height"
    }
}
