/*
 * Displays the open-source license screen with the same lifecycle split as the credits screen:
 * transitions in onCreate, layout inflation and binding in onCreateView, and tinting plus listener
 * wiring in onViewCreated. Five license cards share one theme-resolved background tint, and the
 * other-licenses button gets its own LicenseClickListener. The binding must exist before
 * onViewCreated runs.
 */
package com.beltalia.michael.weather.ui.views.appInfo

import unnamed.LicenseClickListener
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import unnamed.ViewModelBuilder
import unnamed.resolveConfiguration
import unnamed.resolveColor
import com.beltalia.michael.weather.R
import unnamed.FragmentLicenseBinding
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import unnamed.ScreenInsetsListener
import unnamed.ScrollChangeListener
import unnamed.ThemeColorResolver

class LicenseFragment : Fragment() {

    /**
     * Assigned in onCreateView; onViewCreated depends on that order, since reading a lateinit
     * property before assignment throws.
     */
    lateinit var binding: FragmentLicenseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forward X-axis motion with duration set to 1000, matching the credits screen.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 1000
        }

        // Backward X-axis motion, used when the fragment leaves by being popped.
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_license, container, false)
        binding = FragmentLicenseBinding.bind(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // The color resolved with argument 2 is the one applied to every license card.
        val colorBackground = ThemeColorResolver.resolveColor(context, 2)
        ThemeColorResolver.resolveColor(context, 3)
        ThemeColorResolver.resolveColor(context, 4)
        ThemeColorResolver.resolveColor(context, 5)
        val uiMode = ViewModelBuilder.resolveConfiguration(
            6,
            context,
            context,
            R.attr.colorSurfaceVariant,
            0
        ).uiMode

        binding.apply {
            // valueOf yields a single-color list, so each card uses this tint in every state.
            licenseMpCharts.backgroundTintList =
                ColorStateList.valueOf(colorBackground)
            licenseVolley.backgroundTintList =
                ColorStateList.valueOf(colorBackground)
            licenseGson.backgroundTintList =
                ColorStateList.valueOf(colorBackground)
            licenseDonut.backgroundTintList =
                ColorStateList.valueOf(colorBackground)
            licenseDotsIndicator.backgroundTintList =
                ColorStateList.valueOf(colorBackground)

            appbarLayout.expandedToolbarTitle.setText(R.string.title_licenses)
            // The navigation button and the other-licenses button each get a LicenseClickListener
            // bound to this fragment, differing only in the integer passed.
            appbarLayout.toolbar.setNavigationOnClickListener(
                LicenseClickListener(this@LicenseFragment, 0)
            )
            ViewCompat.setOnApplyWindowInsetsListener(
                nestedScrollView,
                ScreenInsetsListener(this@LicenseFragment, 20)
            )
            nestedScrollView.setOnScrollChangeListener(
                ScrollChangeListener(this@LicenseFragment, 10)
            )
            actionOtherLicenses.setOnClickListener(LicenseClickListener(this@LicenseFragment, 1))
        }
    }

}
