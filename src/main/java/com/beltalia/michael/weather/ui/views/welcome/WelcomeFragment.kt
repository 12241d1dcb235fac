/*
 * Hosts a welcome flow in a ViewPager2 whose pages come from WelcomePagerAdapter, with swiping
 * turned off so the page changes only from code. WelcomeViewModel is taken from the activity's
 * ViewModelProvider, so this fragment and anything else in the same activity share one instance.
 * Its navigateNext, navigateBack and welcomeCompleted streams are observed for the life of the
 * view, each through its own WelcomeEventHandler. The page indicator is bound to the pager when
 * the view is created, and bound again on resume and on configuration change.
 */
package com.beltalia.michael.weather.ui.views.welcome

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import insets.InsetsListener

import observer.LiveDataObserverAdapter

import transition.FadeEnterTransition

import viewbinding.WelcomeBinding

import viewmodel.AppViewModel
import viewmodel.WelcomeViewModel

import welcome.WelcomeEventHandler
import welcome.WelcomePagerAdapter

class WelcomeFragment : Fragment() {

    /**
     * Scoped to the activity rather than this fragment, so it outlives this fragment's view and
     * keeps its state when the view is recreated.
     */
    lateinit var welcomeViewModel: WelcomeViewModel

    lateinit var binding: WelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        welcomeViewModel = ViewModelProvider(requireActivity())[WelcomeViewModel::class.java]
        val model = ViewModelProvider(requireActivity())[AppViewModel::class.java]

        enterTransition = FadeEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = WelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.nestedScrollView,
            InsetsListener(3)
        )

        val welcomePagerAdapter = WelcomePagerAdapter(this)

        binding.welcomeViewPager.apply {
            // Keeps up to three pages on each side of the current one alive, so nearby pages are
            // not recreated as the flow moves between them.
            offscreenPageLimit = 3
            // Swipe gestures are ignored, so the current page changes only when code sets it.
            isUserInputEnabled = false
            adapter = welcomePagerAdapter
        }
        binding.pageIndicator.setViewPager2(binding.welcomeViewPager)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not collect duplicates. The three handlers differ only in their last
        // argument: 0, 1 and 2.
        welcomeViewModel.navigateNext.observe(viewLifecycleOwner,
            LiveDataObserverAdapter(18, WelcomeEventHandler(this, 0)))
        welcomeViewModel.navigateBack.observe(viewLifecycleOwner,
            LiveDataObserverAdapter(18, WelcomeEventHandler(this, 1)))
        welcomeViewModel.welcomeCompleted.observe(viewLifecycleOwner,
            LiveDataObserverAdapter(18, WelcomeEventHandler(this, 2)))

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Binds the indicator to the pager again after a configuration change, matching the
        // binding done in onViewCreated.
        binding.pageIndicator.setViewPager2(binding.welcomeViewPager)
    }

    override fun onResume() {
        super.onResume()
        binding.pageIndicator.setViewPager2(binding.welcomeViewPager)

    }

}
