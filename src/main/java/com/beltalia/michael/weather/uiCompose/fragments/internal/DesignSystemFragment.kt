/*
 * Builds a screen of design samples. onCreateView inflates the layout, checks that every required
 * view ID exists and packs the found views into a DesignSystemBinding. onViewCreated then uses
 * that binding to set titles, insets, click listeners and swatch colors. The binding field is the
 * only state the two callbacks share, so onViewCreated relies on onCreateView having finished its
 * lookup. If any required view is missing, the failure is reported, no view is returned and the
 * binding stays unset.
 */
package com.beltalia.michael.weather.uiCompose.fragments.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.beltalia.michael.weather.R

import unnamed.AppbarLayoutBinding
import unnamed.ColorBlendUtils
import unnamed.DesignClickListener
import unnamed.DesignSystemBinding
import unnamed.EdgeToEdgeInsetsListener
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.ErrorReporter
import unnamed.SurfaceTone
import unnamed.resolve
import unnamed.ViewCompatUtils
import unnamed.collapsingToolbarLayout
import unnamed.doOnApplyWindowInsets
import unnamed.fail
import unnamed.toolbar

/**
 * Internal fragment that shows the app's design system: the surface tones, the harmonized red
 * tones and sample buttons.
 */
class DesignSystemFragment : Fragment() {
    // ========== Initialization parameters ========== \\
    lateinit var binding: DesignSystemBinding

    // ########## Lifecycle callbacks ########## \\
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the transition in onCreate puts it in place before the fragment transaction
        // runs, so the screen slides in along the horizontal axis as a forward move.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the container only supplies layout params here, and the
        // fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_design_system, container, false)
        // The list also holds IDs the binding never keeps, such as the color containers and toggle
        // buttons, so the layout must contain those too or no view is created.
        val requiredIds = listOf(
            R.id.appbar_layout,
            R.id.container_custom_colors,
            R.id.container_on_surface_colors,
            R.id.container_outline_colors,
            R.id.container_surface_colors,
            R.id.container_surface_inverse_colors,
            R.id.container_theme_colors,
            R.id.day_page_toggle_button_group,
            R.id.fab_dialog,
            R.id.forecast_page_toggle_button,
            R.id.input_layout_place,
            R.id.main_menu_button,
            R.id.moon_page_toggle_button,
            R.id.nested_scroll_view,
            R.id.place_input,
            R.id.primary_button,
            R.id.red_2_harmonized,
            R.id.red_4_harmonized,
            R.id.red_7_harmonized,
            R.id.search_button,
            R.id.sun_page_toggle_button,
            R.id.surface_1,
            R.id.surface_2,
            R.id.surface_3,
            R.id.surface_4,
            R.id.view_root,
            R.id.weather_page_toggle_button
        )
        // Look up the required views in order and stop at the first missing one
        val foundViews = mutableMapOf<Int, View>()
        // This stays null until appbar_layout turns up, which is first in the list, so any lookup
        // that gets past the first ID has set it.
        var appBarBinding: AppbarLayoutBinding? = null
        for (id in requiredIds) {
            val view = ViewCompatUtils.findViewByIdRecursive<View>(root, id)
            // A fragment whose onCreateView returns null has no view, so onViewCreated is not
            // called and the lateinit binding is never assigned.
            if (view == null) {
                ErrorReporter.fail(
                    "Missing required view with ID: ${root.resources.getResourceName(id)}"
                )
                return null
            }
            if (id == R.id.appbar_layout) {
                appBarBinding = AppbarLayoutBinding.bind(view)
            }
            foundViews[id] = view
        }

        // requireNotNull cannot fail once the loop finishes, because appbar_layout was found, and
        // each getValue key is in requiredIds; a cast throws ClassCastException if the layout uses
        // a different view type for that ID.
        binding = DesignSystemBinding(
            root as CoordinatorLayout,
            requireNotNull(appBarBinding),
            foundViews.getValue(R.id.fab_dialog) as ExtendedFloatingActionButton,
            foundViews.getValue(R.id.nested_scroll_view) as NestedScrollView,
            foundViews.getValue(R.id.primary_button) as MaterialButton,
            foundViews.getValue(R.id.red_2_harmonized) as TextView,
            foundViews.getValue(R.id.red_4_harmonized) as TextView,
            foundViews.getValue(R.id.red_7_harmonized) as TextView,
            foundViews.getValue(R.id.surface_1) as TextView,
            foundViews.getValue(R.id.surface_2) as TextView,
            foundViews.getValue(R.id.surface_3) as TextView,
            foundViews.getValue(R.id.surface_4) as TextView
        )

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar
        ((binding.appBarLayout as AppbarLayoutBinding).collapsingToolbarLayout as CollapsingToolbarLayout).title = "Design system"
        ((binding.appBarLayout as AppbarLayoutBinding).toolbar as MaterialToolbar).title = "Design system"
        ((binding.appBarLayout as AppbarLayoutBinding).toolbar as MaterialToolbar).setNavigationOnClickListener(DesignClickListener(this, 0))

        // Insets
        (binding.nestedScrollView as NestedScrollView).doOnApplyWindowInsets(EdgeToEdgeInsetsListener(4))

        // Buttons
        (binding.primaryButton as MaterialButton).setOnClickListener(DesignClickListener(this, 1))
        (binding.fabDialog as ExtendedFloatingActionButton).setOnClickListener(DesignClickListener(this, 2))

        // Surface colors
        val surface1Color = SurfaceTone.SURFACE_1.resolve(requireContext())
        val surface2Color = SurfaceTone.SURFACE_2.resolve(requireContext())
        val surface3Color = SurfaceTone.SURFACE_3.resolve(requireContext())
        val surface4Color = SurfaceTone.SURFACE_4.resolve(requireContext())

        (binding.surface1 as TextView).setBackgroundColor(surface1Color)
        (binding.surface2 as TextView).setBackgroundColor(surface2Color)
        (binding.surface3 as TextView).setBackgroundColor(surface3Color)
        (binding.surface4 as TextView).setBackgroundColor(surface4Color)

        // Red harmonizations
        val sourceRed7 = requireContext().getColor(R.color.red_tone_7)
        val sourceRed4 = requireContext().getColor(R.color.red_tone_4)
        val sourceRed2 = requireContext().getColor(R.color.red_tone_2)

        ColorBlendUtils.blend(requireContext(), sourceRed7)
        // Each red tone is read from resources and passed through ColorBlendUtils.blend, and the
        // returned color rather than the raw resource color fills the matching swatch, from tone 7
        // down to tone 2.
        ColorBlendUtils.blend(requireContext(), sourceRed7).also {
            (binding.red7Harmonized as TextView).setBackgroundColor(it)
        }
        ColorBlendUtils.blend(requireContext(), sourceRed4).also {
            (binding.red4Harmonized as TextView).setBackgroundColor(it)
        }
        ColorBlendUtils.blend(requireContext(), sourceRed2).also {
            (binding.red2Harmonized as TextView).setBackgroundColor(it)
        }
    }
}
