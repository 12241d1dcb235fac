/*
 * A bottom sheet for picking a widget's height from a fixed set of options. onCreate reads the
 * widget id, whether a fixed height is in use and that height from the arguments, then loads the
 * height list for that widget id. onCreateView inflates the layout, checks that every required
 * view exists and keeps four of them in binding; onViewCreated wires the listeners and restores
 * the saved choice. Attaching builds a context wrapper and a lazily created component holder,
 * which getContext, the layout inflater and injection all share. The lifecycle order onAttach,
 * onCreate, onCreateView, onViewCreated matters because each lateinit field is filled by an
 * earlier step.
 */
package com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.bottomsheets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.beltalia.michael.weather.R

import unnamed.WidgetSizes
import unnamed.ComponentProvider
import unnamed.WidgetSizeBottomSheetInjector
import unnamed.ViewCompatUtils
import unnamed.WeatherUtils2
import unnamed.SwitchCheckedChangeListener
import unnamed.WeatherUiUtils
import unnamed.ErrorReporter
import unnamed.WidgetSizeBinding
import unnamed.ViewModelFactories
import unnamed.FlagValueProvider
import unnamed.ViewModelProviderFactory
import unnamed.ActionClickListener
import unnamed.BaseBottomSheetFragment
import unnamed.ComponentContextWrapper
import unnamed.BottomSheetShowListener
import unnamed.WidgetId
import unnamed.FragmentComponentHolder

/**
 * Also acts as a component provider: component() hands out the object built by its
 * FragmentComponentHolder, which is created on first use.
 */
class WidgetSizeBottomSheet : BaseBottomSheetFragment(), ComponentProvider {
    /**
     * Holds the four views that onViewCreated needs; it is assigned only when every required view
     * was found in onCreateView.
     */
    lateinit var binding: WidgetSizeBinding
    lateinit var widgetID: WidgetId
    /**
     * Taken from the arguments; it sets the switch's starting state and decides whether a size
     * button is preselected.
     */
    var useFixedHeight = false
    /**
     * Height options for widgetID; onViewCreated reads indices 0 to 3 as small, default, medium
     * and large.
     */
    lateinit var widgetHeights: List<Int>
    /**
     * The saved height, matched against widgetHeights by value, not by index.
     */
    var fixedHeight = 0


    // Variables for Hilt
    var componentManager: ComponentContextWrapper? = null
    /**
     * When true, getContext keeps returning the wrapper even while the base context is null; it is
     * read only when the wrapper is first built.
     */
    var componentInjected = false
    /**
     * Volatile so that a thread which sees a non-null holder outside the lock also sees it fully
     * built.
     */
    @Volatile
    var generatedComponent: FragmentComponentHolder? = null

    /**
     * Double-checked creation: the unlocked test skips the lock once the holder exists, and the
     * second test inside the lock stops two racing threads from each building one.
     */
    override fun component(): Any {
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentHolder(this)
                }
            }
        }
        // Non-null here, because the branch above assigned it, or another thread did under the
        // lock.
        return generatedComponent!!.component()
    }

    /**
     * Returns null only while the base context is null and componentInjected is false; otherwise
     * callers get the wrapper, built on demand, rather than the base context.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !componentInjected) {
            null
        } else {
            ensureComponentManager()
            componentManager
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProviderFactory get() {
        return ViewModelFactories.fragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Builds the wrapper once over the current base context; later calls keep the first wrapper
     * even if the base context changes.
     */
    fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = ComponentContextWrapper(super.getContext(), this)
            componentInjected = WeatherUtils2.isGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentManager = componentManager
        // Re-attaching is allowed only to the activity the existing wrapper was built over; a
        // different activity fails the check with the message below.
        WeatherUiUtils.checkState(
            componentManager == null || FragmentComponentHolder.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // If both onAttach overloads run for one attach, the null check in ensureComponentManager
        // and injectedOnce in inject keep each step to a single run.
        ensureComponentManager()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        inject()
    }

    /**
     * Runs at most once per instance. The flag is set before the cast, which throws
     * ClassCastException if the component does not implement WidgetSizeBottomSheetInjector, so a
     * failure is not retried on a later attach.
     */
    private fun inject() {
        if (!injectedOnce) {
            injectedOnce = true
            component() as WidgetSizeBottomSheetInjector
        }
    }

    /**
     * Lock object for component(); as a field it gives every caller the same instance to
     * synchronize on.
     */
    val componentLock = Any()
    var injectedOnce = false


    /**
     * Arguments are read before widgetHeights because the height list is looked up by widgetID.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            widgetID = WidgetId.valueOf(requireArguments().getString("widget_id", ""))
            useFixedHeight = requireArguments().getBoolean("use_fixed_height")
            fixedHeight = requireArguments().getInt("fixed_height")
        }
        val size: Size = WidgetSizes.size
        widgetHeights = FlagValueProvider.listForState(widgetID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, because the fragment attaches the returned view to the container
        // itself.
        val root = inflater.inflate(
            R.layout.bottom_sheet_widget_size, container, false
        )
        val applyButtonId = R.id.apply_button

        // Find the apply button by its ID within the hierarchy
        val applyButtonView = ViewCompatUtils.findViewByIdRecursive<MaterialButton>(root, applyButtonId)
        // Every required view follows the same rule. If the view is missing, its resource name is
        // reported and null is returned. The fragment then has no view, onViewCreated is not
        // called, and binding stays unset.
        if (applyButtonView == null) {

            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(applyButtonId)))
            return null
        }
        val headerId = R.id.bottom_sheet_header

        // Find the header by its ID within the hierarchy
        val headerView = ViewCompatUtils.findViewByIdRecursive<TextView>(root, headerId)

        if (headerView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(headerId)))
            return null
        }
        val guidelineEndId = R.id.guideline_end

        // Find the guideline by its ID within the hierarchy
        val guidelineEndView = ViewCompatUtils.findViewByIdRecursive<Guideline>(root, guidelineEndId)

        if (guidelineEndView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(guidelineEndId)))
            return null
        }
        val guidelineStartId = R.id.guideline_start

        // Find the guideline by its ID within the hierarchy
        val guidelineStartView = ViewCompatUtils.findViewByIdRecursive<Guideline>(root, guidelineStartId)

        if (guidelineStartView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(guidelineStartId)))
            return null
        }
        val heightHeaderId = R.id.height_header

        // Find the height header by its ID within the hierarchy
        val heightHeaderView = ViewCompatUtils.findViewByIdRecursive<TextView>(root, heightHeaderId)

        if (heightHeaderView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(heightHeaderId)))
            return null
        }
        val heightOptionInfoId = R.id.height_option_info

        // Find the height option info by its ID within the hierarchy
        val heightOptionInfoView = ViewCompatUtils.findViewByIdRecursive<TextView>(root, heightOptionInfoId)

        if (heightOptionInfoView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(heightOptionInfoId)))
            return null
        }
        val nestedScrollViewId = R.id.nested_scroll_view

        // Find the nested scroll view by its ID within the hierarchy
        val nestedScrollViewView = ViewCompatUtils.findViewByIdRecursive<NestedScrollView>(root, nestedScrollViewId)

        if (nestedScrollViewView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(nestedScrollViewId)))
            return null
        }
        val sizeDefaultButtonId = R.id.size_default_button

        // Find the size default button by its ID within the hierarchy
        val sizeDefaultButtonView = ViewCompatUtils.findViewByIdRecursive<MaterialButton>(root, sizeDefaultButtonId)

        if (sizeDefaultButtonView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(sizeDefaultButtonId)))
            return null
        }
        val sizeLargeButtonId = R.id.size_large_button

        // Find the size large button by its ID within the hierarchy
        val sizeLargeButtonView = ViewCompatUtils.findViewByIdRecursive<MaterialButton>(root, sizeLargeButtonId)

        if (sizeLargeButtonView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(sizeLargeButtonId)))
            return null
        }
        val sizeMediumButtonId = R.id.size_medium_button

        // Find the size medium button by its ID within the hierarchy
        val sizeMediumButtonView = ViewCompatUtils.findViewByIdRecursive<MaterialButton>(root, sizeMediumButtonId)

        if (sizeMediumButtonView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(sizeMediumButtonId)))
            return null
        }
        val sizeSmallButtonId = R.id.size_small_button

        // Find the size small button by its ID within the hierarchy
        val sizeSmallButtonView = ViewCompatUtils.findViewByIdRecursive<MaterialButton>(root, sizeSmallButtonId)

        if (sizeSmallButtonView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(sizeSmallButtonId)))
            return null
        }
        val useFixedWidthSwitchId = R.id.use_fixed_width_switch

        // Find the use fixed width switch by its ID within the hierarchy
        val useFixedWidthSwitchView = ViewCompatUtils.findViewByIdRecursive<MaterialSwitch>(root, useFixedWidthSwitchId)

        if (useFixedWidthSwitchView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(useFixedWidthSwitchId)))
            return null
        }
        // Casting the inflated root throws ClassCastException if the layout's top view is not a
        // LinearLayout; the lookups after this still search from the same root.
        val rootLayout = root as LinearLayout
        val widgetSliderId = R.id.widget_height_slider

        // Find the widget slider by its ID within the hierarchy
        val widgetSliderView = ViewCompatUtils.findViewByIdRecursive<Slider>(root, widgetSliderId)

        if (widgetSliderView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(widgetSliderId)))
            return null
        }
        val widgetSizeSegmentedButtonGroupId = R.id.widget_size_segmented_button_group

        // Find the widget size segmented button group by its ID within the hierarchy
        val widgetSizeSegmentedButtonGroupView = ViewCompatUtils.findViewByIdRecursive<MaterialButtonToggleGroup>(root, widgetSizeSegmentedButtonGroupId)

        if (widgetSizeSegmentedButtonGroupView == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(root.getResources().getResourceName(widgetSizeSegmentedButtonGroupId)))
            return null
        }

        // Only four of the checked views are kept. onViewCreated casts primary to the apply
        // button, tertiary to the switch and quaternary to the toggle group, so this mapping and
        // those casts must change together.
        binding = WidgetSizeBinding(
            root = rootLayout,
            primary = applyButtonView,
            secondary = heightHeaderView,
            tertiary = useFixedWidthSwitchView,
            quaternary = widgetSizeSegmentedButtonGroupView
        )
        return rootLayout
    }

    /**
     * Views inflated through the returned inflater get a ComponentContextWrapper around the base
     * inflater as their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val result = super.onGetLayoutInflater(savedInstanceState)
        return result.cloneInContext(ComponentContextWrapper(result, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // currentDialog can be null; in that case no show listener is installed.
        val dialog: Dialog? = this.currentDialog
        dialog?.setOnShowListener(BottomSheetShowListener(this, 3))


        (binding.tertiary as MaterialSwitch).setOnCheckedChangeListener(SwitchCheckedChangeListener(this, 1))

        (binding.primary as MaterialButton).setOnClickListener(ActionClickListener(this, 7))

        // The button is chosen by the saved height's position in widgetHeights. For example, with
        // widgetHeights [100, 150, 200, 250] and fixedHeight 200, indexOf gives 2 and the medium
        // button is checked. A height not in the list gives -1, which selects the default button.
        // The switch state is set last, after its listener is attached, so a change from unchecked
        // to checked fires that listener.
        if (useFixedHeight) {
            (binding.quaternary as MaterialButtonToggleGroup).check(
                when (widgetHeights.indexOf(fixedHeight)) {
                    0 -> R.id.size_small_button
                    1 -> R.id.size_default_button
                    2 -> R.id.size_medium_button
                    3 -> R.id.size_large_button
                    else -> R.id.size_default_button
                }
            )
        }
        (binding.tertiary as MaterialSwitch).isChecked = useFixedHeight
    }
}
