/*
 * Inflates the no-place landing layout through NoPlaceBinding.bind and gives its two buttons
 * NoPlaceClickListener instances that share this fragment and differ only in the index passed, 0
 * and 1.
 */
package com.beltalia.michael.weather.ui.views.landingPages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.beltalia.michael.weather.R
import unnamed.NoPlaceBinding
import unnamed.NoPlaceClickListener
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Fragment that represents the landing page.
 */
class LandingPageNoPlaceFragment : Fragment() {
    /**
     * Set in onCreateView and read in onViewCreated, so onCreateView must run first.
     */
    lateinit var binding: NoPlaceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same forward horizontal entrance as the no-internet landing page.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            NoPlaceBinding.bind(
                inflater.inflate(
                    R.layout.fragment_landing_page_no_place, container, false
                )
            )

        // The cast requires the layout's root to be a CoordinatorLayout.
        return binding.root as CoordinatorLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.buttonFirstFragment as MaterialButton).setOnClickListener(NoPlaceClickListener(this, 0))
        (binding.buttonSecondFragment as MaterialButton).setOnClickListener(NoPlaceClickListener(this, 1))
    }
}
