/*
 * Displays a static credits screen. onCreate sets a forward X-axis shared-axis enter transition
 * and a backward X-axis return transition, onCreateView inflates and binds the layout, and
 * onViewCreated tints the credit cards and wires the toolbar, insets and scroll listeners. The
 * binding field must be assigned in onCreateView before onViewCreated uses it.
 */
package com.beltalia.michael.weather.ui.views.appInfo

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
import unnamed.FragmentCreditsBinding
import unnamed.LicenseClickListener
import unnamed.InsetsListener
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import unnamed.ScrollChangeListener
import unnamed.ThemeColorResolver

class CreditsFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCreditsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 1000
        }

        // The false flag plays the axis motion backward, mirroring the enter transition when the
        // fragment is popped.
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_credits, container, false)
        binding = FragmentCreditsBinding.bind(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Only the color resolved with argument 2 is kept; it becomes the background tint of every
        // credit card below.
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
            // ColorStateList.valueOf gives one color for all states, so the cards keep the same
            // tint when pressed or disabled.
            creditsFlatVariantIcons.backgroundTintList =
                ColorStateList.valueOf(colorBackground)
            creditsFlaticon.backgroundTintList =
                ColorStateList.valueOf(colorBackground)
            creditsUndergroundIcons.backgroundTintList =
                ColorStateList.valueOf(colorBackground)
            creditsWeatherProviders.backgroundTintList =
                ColorStateList.valueOf(colorBackground)

            // setText with a resource ID resolves the title in the current locale each time the
            // view is created.
            appbarLayout.expandedToolbarTitle.setText(R.string.title_credits)
            appbarLayout.toolbar.setNavigationOnClickListener(
                LicenseClickListener(this@CreditsFragment, 8)
            )
            ViewCompat.setOnApplyWindowInsetsListener(
                nestedScrollView,
                InsetsListener(16)
            )
            nestedScrollView.setOnScrollChangeListener(
                ScrollChangeListener(this@CreditsFragment, 9)
            )
        }
    }

}
