/*
 * Shows a static design-system preview screen. onCreate sets the enter transition, onCreateView
 * checks that every required child of the inflated layout is present and builds an
 * AddPlaceSectionBinding from some of them, and onViewCreated reads that binding to set titles,
 * click listeners, insets handling and swatch colours. The binding is a lateinit field written
 * only in onCreateView, so onViewCreated relies on the Fragment lifecycle calling onCreateView
 * first. The four surface swatches get colours from ThemeColorResolver, and the three red swatches
 * get colours from DbUtil.harmonize.
 */
package com.beltalia.michael.weather.ui.views.internal

import D4.AddPlaceSectionBinding
import F1.ViewCompatHelper
import O3.ThemeColorResolver
import O5.DbUtil
import O6.InsetsListener
import Y2.AppbarLayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.beltalia.michael.weather.R
import e9.DesignSystemClickListener
import kotlin.comparisons.ComparisonsKt
import q6.FadeEnterTransition

class DesignSystemFragment : Fragment() {
    /**
     * Assigned only when every required view passes the checks in onCreateView; reading it before
     * then throws UninitializedPropertyAccessException, as with any lateinit property.
     */
    lateinit var binding: AddPlaceSectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view exists, so the transition is already in place when the
        // fragment is first shown.
        enterTransition = FadeEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_design_system, container, false)
        // Id of the view that is checked next; reported when a required view is missing
        var missingId = R.id.appbar_layout
        // Each step records the id it is about to check and leaves the run block on null, so
        // missingId names the failing view. Normal completion returns root from onCreateView
        // itself, which means the code after this block runs only on failure. The casts use
        // nullable types: null still exits the block, but a present view of another type throws
        // ClassCastException instead of the NullPointerException below.
        run {
            val appbarView = ComparisonsKt.d(view, R.id.appbar_layout) ?: return@run
            val appbarLayout = AppbarLayoutBinding.bind(appbarView)
            missingId = R.id.container_custom_colors
            // Several results are checked but not kept, because they only have to be present; the
            // binding receives just the views that onViewCreated later uses.
            ComparisonsKt.d(view, R.id.container_custom_colors) as LinearLayout? ?: return@run
            missingId = R.id.container_on_surface_colors
            ComparisonsKt.d(view, R.id.container_on_surface_colors) as LinearLayout? ?: return@run
            missingId = R.id.container_outline_colors
            ComparisonsKt.d(view, R.id.container_outline_colors) as LinearLayout? ?: return@run
            missingId = R.id.container_surface_colors
            ComparisonsKt.d(view, R.id.container_surface_colors) as LinearLayout? ?: return@run
            missingId = R.id.container_surface_inverse_colors
            ComparisonsKt.d(view, R.id.container_surface_inverse_colors) as LinearLayout? ?: return@run
            missingId = R.id.container_theme_colors
            ComparisonsKt.d(view, R.id.container_theme_colors) as LinearLayout? ?: return@run
            missingId = R.id.day_page_toggle_button_group
            ComparisonsKt.d(view, R.id.day_page_toggle_button_group) as MaterialButtonToggleGroup? ?: return@run
            missingId = R.id.fab_dialog
            val fabDialog = ComparisonsKt.d(view, R.id.fab_dialog) as ExtendedFloatingActionButton? ?: return@run
            missingId = R.id.forecast_page_toggle_button
            ComparisonsKt.d(view, R.id.forecast_page_toggle_button) as MaterialButton? ?: return@run
            missingId = R.id.input_layout_place
            ComparisonsKt.d(view, R.id.input_layout_place) as TextInputLayout? ?: return@run
            missingId = R.id.main_menu_button
            ComparisonsKt.d(view, R.id.main_menu_button) as ImageButton? ?: return@run
            missingId = R.id.moon_page_toggle_button
            ComparisonsKt.d(view, R.id.moon_page_toggle_button) as MaterialButton? ?: return@run
            missingId = R.id.nested_scroll_view
            val nestedScrollView = ComparisonsKt.d(view, R.id.nested_scroll_view) as NestedScrollView? ?: return@run
            missingId = R.id.place_input
            ComparisonsKt.d(view, R.id.place_input) as TextInputEditText? ?: return@run
            missingId = R.id.primary_button
            val primaryButton = ComparisonsKt.d(view, R.id.primary_button) as MaterialButton? ?: return@run
            missingId = R.id.red_2_harmonized
            val red2 = ComparisonsKt.d(view, R.id.red_2_harmonized) as TextView? ?: return@run
            missingId = R.id.red_4_harmonized
            val red4 = ComparisonsKt.d(view, R.id.red_4_harmonized) as TextView? ?: return@run
            missingId = R.id.red_7_harmonized
            val red7 = ComparisonsKt.d(view, R.id.red_7_harmonized) as TextView? ?: return@run
            missingId = R.id.search_button
            ComparisonsKt.d(view, R.id.search_button) as ImageButton? ?: return@run
            missingId = R.id.sun_page_toggle_button
            ComparisonsKt.d(view, R.id.sun_page_toggle_button) as MaterialButton? ?: return@run
            missingId = R.id.surface_1
            val surface1 = ComparisonsKt.d(view, R.id.surface_1) as TextView? ?: return@run
            missingId = R.id.surface_2
            val surface2 = ComparisonsKt.d(view, R.id.surface_2) as TextView? ?: return@run
            missingId = R.id.surface_3
            val surface3 = ComparisonsKt.d(view, R.id.surface_3) as TextView? ?: return@run
            missingId = R.id.surface_4
            val surface4 = ComparisonsKt.d(view, R.id.surface_4) as TextView? ?: return@run
            missingId = R.id.view_root
            ComparisonsKt.d(view, R.id.view_root) as LinearLayout? ?: return@run
            missingId = R.id.weather_page_toggle_button
            ComparisonsKt.d(view, R.id.weather_page_toggle_button) as MaterialButton? ?: return@run
            // Unchecked cast: if the layout root is not a CoordinatorLayout, this throws
            // ClassCastException after all the child checks have passed.
            val root = view as CoordinatorLayout
            binding = AddPlaceSectionBinding(
                root,
                appbarLayout,
                fabDialog,
                nestedScrollView,
                primaryButton,
                red2,
                red4,
                red7,
                surface1,
                surface2,
                surface3,
                surface4
            )
            return root
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.appbarLayout.collapsingToolbar.title = "Design system"
        binding.appbarLayout.toolbar.title = "Design system"
        // The navigation, primary-button and FAB listeners share one class and differ only by the
        // integer passed alongside this fragment; what each integer selects is decided inside
        // DesignSystemClickListener.
        binding.appbarLayout.toolbar.setNavigationOnClickListener(DesignSystemClickListener(this, 0))
        ViewCompatHelper.setWindowInsetsListener(binding.nestedScrollView, InsetsListener(18))
        binding.primaryButton.setOnClickListener(DesignSystemClickListener(this, 1))

        binding.fabDialog.setOnClickListener(DesignSystemClickListener(this, 2))

        // The consecutive arguments 2 to 5 are resolved in order and applied to surface1 to
        // surface4 below, so the swatches keep that one-to-one order.
        val surface1 = ThemeColorResolver.resolveColor(requireContext(), 2)
        val surface2 = ThemeColorResolver.resolveColor(requireContext(), 3)
        val surface3 = ThemeColorResolver.resolveColor(requireContext(), 4)
        val surface4 = ThemeColorResolver.resolveColor(requireContext(), 5)

        binding.surface1.setBackgroundColor(surface1)
        binding.surface2.setBackgroundColor(surface2)
        binding.surface3.setBackgroundColor(surface3)
        binding.surface4.setBackgroundColor(surface4)

        DbUtil.harmonize(requireContext(), requireContext().getColor(R.color.red_tone_7))
        // Each red swatch takes a colour resource, passes it through DbUtil.harmonize with the
        // current context and uses the returned colour as its background; red7, red4 and red2
        // follow the same steps.
        var red = requireContext().getColor(R.color.red_tone_7)
        red = DbUtil.harmonize(requireContext(), red)
        binding.red7.setBackgroundColor(red)

        binding.red4.setBackgroundColor(DbUtil.harmonize(requireContext(), requireContext().getColor(R.color.red_tone_4)))
        binding.red2.setBackgroundColor(DbUtil.harmonize(requireContext(), requireContext().getColor(R.color.red_tone_2)))
    }
}
