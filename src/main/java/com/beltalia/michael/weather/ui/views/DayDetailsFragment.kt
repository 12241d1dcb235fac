/*
 * Shows the forecast details for one place and day inside a host activity, which must implement
 * OnFragmentInteractionListener or attaching fails. onCreate fetches view models scoped to the
 * activity, reads the day id, starting page and transition flag from the arguments, and chooses
 * the enter transition. onCreateView sets the binding, so onViewCreated, showPage and
 * updateForPremium can only run after the view exists. onViewCreated wires the toolbar, keyboard
 * insets, scroll and toggle listeners, and observes the page and premium state. showPage replaces
 * the child page once place and day are set, and updateForPremium switches between ads and premium
 * spacing.
 */
package com.beltalia.michael.weather.ui.views

import unnamed.Analytics
import unnamed.PageToggleListener
import unnamed.SpeechInitListener
import unnamed.OnFragmentInteractionListener
import unnamed.SunPageFragment
import unnamed.WeatherPageFragment
import unnamed.PremiumViewModel
import unnamed.RemoteConfigViewModel
import unnamed.WeatherDetailsViewModel as WeatherViewModel
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import unnamed.DayPage
import unnamed.ScrollChangeListener
import unnamed.StateObserver
import com.google.android.gms.ads.AdRequest
import com.beltalia.michael.weather.R
import unnamed.LiveDataObserverAdapter
import unnamed.WeatherProvider
import unnamed.EventNames
import java.text.DecimalFormat
import unnamed.ContentSheetBinding
import unnamed.Day
import unnamed.Place
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.duration
import unnamed.SharedElementTransition
import unnamed.ClockPreferences

/**
 * Day and night forecast of a given place and day.
 */
class DayDetailsFragment : Fragment {
    // ui elements
    lateinit var binding: ContentSheetBinding

    // viewModel
    lateinit var weatherViewModel: WeatherViewModel
    /**
     * This and the other view models come from the activity's provider, so every fragment of the
     * same activity gets the same instances.
     */
    lateinit var premiumViewModel: PremiumViewModel
    lateinit var remoteConfigViewModel: RemoteConfigViewModel

    // input
    lateinit var place: Place
    lateinit var day: Day
    /**
     * True only when arguments exist but carry no "day_id", which reads back as the -1 sentinel;
     * it gates the ad banner in updateForPremium.
     */
    var noDayId = false
    var dayId: Long = 0
    /**
     * Stays null when the fragment has no arguments.
     */
    var page: DayPage? = null
    var shareTransition = false

    // state
    var hasLoaded = false
    /**
     * Nullable so that onDestroy can shut the engine down and drop it.
     */
    var textToSpeech: TextToSpeech? = null
    lateinit var mListener: OnFragmentInteractionListener //handle interactions with hosting activity

    /**
     * The empty constructor lets the framework rebuild the fragment from its arguments.
     */
    constructor()

    /**
     * Runs before onCreate, so mListener is set before onViewCreated uses it; a host of any other
     * type throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weatherViewModel = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
        premiumViewModel = ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        remoteConfigViewModel = ViewModelProvider(requireActivity())[RemoteConfigViewModel::class.java]
        val userPreferences = ClockPreferences(requireContext())
        // set some instance attributes:
        var numberFormat = DecimalFormat("#")
        val mmFormat = DecimalFormat()
        val reinFormat = DecimalFormat()
        // valueOf throws IllegalArgumentException if the stored preference matches no
        // WeatherProvider constant.
        val weatherProvider = WeatherProvider.valueOf(userPreferences.weatherProvider)
        // mmFormat always shows exactly one decimal, so 3 gives "3.0"; reinFormat shows one or
        // two, so 3.456 gives "3.46".
        mmFormat.minimumFractionDigits = 1
        mmFormat.maximumFractionDigits = 1
        reinFormat.minimumFractionDigits = 1
        reinFormat.maximumFractionDigits = 2

        // The engine starts asynchronously, and SpeechInitListener receives its init status later.
        textToSpeech = TextToSpeech(
            requireContext(), SpeechInitListener(this, 2),
        )

        //day from parameters
        if (arguments != null) {
            dayId = requireArguments().getLong("day_id", -1)
            // Defaults to WEATHER when no "page" is given; an unknown name makes valueOf throw.
            page = DayPage.valueOf(requireArguments().getString("page", "WEATHER"))
            noDayId = dayId == -1L
            // getBoolean returns false when the key is absent, which selects the shared-axis
            // transition.
            shareTransition = requireArguments().getBoolean("share_transition")
        }
        if (shareTransition) {
            sharedElementEnterTransition = SharedElementTransition().apply {
                duration = 800
            }
            // The transition stays on hold until startPostponedEnterTransition runs in
            // onViewCreated's pre-draw callback.
            postponeEnterTransition()
        } else {
            // The Z axis moves forward on enter and backward on return, and only the enter motion
            // gets the 800 ms duration.
            enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 800 }
            returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_day_details, container, false)
        // The binding is created from the inflated view rather than inflated on its own, so the
        // layout id and the binding class must describe the same views.
        binding = ContentSheetBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.appbarBinding.title.setText(R.string.title_day_details)
        binding.appbarBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.appbarBinding.toolbar.inflateMenu(R.menu.menu_share)
        binding.appbarBinding.toolbar.setOnMenuItemClickListener {
            mListener.appMenuItemClicked(it)
        }

        val makeInset = OnApplyWindowInsetsListener { v, insets ->
            // responding only to keyboard type insets and using them to give the
            // bottom padding a value that lifts the content above it
            val bottomPadding =
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // The IME bottom inset replaces any earlier bottom padding, so a 900 px keyboard gives
            // 900 px, and hiding it sets the padding back to 0.
            v.updatePaddingRelative(bottom = bottomPadding)
            // The insets are returned unchanged rather than consumed.
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, makeInset)
        binding.nestedScrollView.setOnScrollChangeListener(ScrollChangeListener(this, 2))

        // set on button toggle changes
        binding.dayPageToggleButtonGroup.addOnButtonCheckedListener(PageToggleListener(this, 1))
        // handle weather page state
        weatherViewModel.pageState.liveData().observe(
            viewLifecycleOwner, LiveDataObserverAdapter(5, StateObserver(this, 0))
        )
        // handle premium state
        premiumViewModel.premiumState.observe(
            viewLifecycleOwner, LiveDataObserverAdapter(5, StateObserver(this, 1))
        )

        mListener.requestInAppReview()

        // postpone enter transition for shared transition drawing
        if (shareTransition) {
            // The name defaults to an empty string when the argument is missing.
            binding.root.transitionName = requireArguments().getString("transition_name", "")
            (view as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
        }
    }


    override fun onDestroy() {
        // Shutting down frees the speech engine, and clearing the field prevents later use of the
        // released instance.
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onDestroy()
    }

    fun showPage(page: DayPage) {
        val newPage: Fragment
        // SUN and SUN_MOON both open SunPageFragment and check the same toggle button.
        when (page) {
            DayPage.WEATHER -> {
                newPage = WeatherPageFragment(this)
                binding.dayPageToggleButtonGroup.check(R.id.weather_page_toggle_button)
            }

            DayPage.SUN, DayPage.SUN_MOON -> {
                newPage = SunPageFragment()
                binding.dayPageToggleButtonGroup.check(R.id.sun_page_toggle_button)
            }
        }
        // Reading an unset lateinit property would throw, so before place and day exist only the
        // toggle changes and no page is committed.
        if (::day.isInitialized && ::place.isInitialized) {
            val arguments = Bundle()
            arguments.putSerializable("place", place)
            arguments.putSerializable("day", day)
            newPage.arguments = arguments
            val ft = childFragmentManager.beginTransaction()
            // replace removes whatever page is in the container before adding the new one.
            ft.replace(R.id.day_details_fragment, newPage, null)
            ft.commit()
            // The event name combines the prefix with the enum name, e.g.
            // "day_details_page_selected_" with "SUN".
            Analytics.instance()
                .logEvent(EventNames.build("day_details_page_selected_", page.name))
        }
    }

    fun updateForPremium(isPremium: Boolean) {
        if (isPremium) {
            binding.adView.visibility = View.GONE
            // The padding changes only when both the observed value and the view model report
            // premium, while the ad is hidden on the argument alone.
            if (premiumViewModel.isPremium) {
                val fabPadding = requireContext().resources.getDimensionPixelSize(
                    R.dimen.padding_fragment_bottom_fab
                )
                val spacing: Int =
                    requireContext().resources.getDimensionPixelSize(R.dimen.extra_spacing_centered_large_screen)
                // Applies the same start and end spacing and a bottom gap for the FAB, with no top
                // padding.
                binding.viewRoot.setPaddingRelative(
                    spacing, 0, spacing, fabPadding
                )
            }
        } else {
            // ad-banner
            if (noDayId && remoteConfigViewModel.configHolder.wrapper.isEnabled(
                    "ad_banner_day_details_enabled"
                )
            ) {
                // The banner loads only for a fragment opened without a day id and with the remote
                // flag on.
                binding.adView.loadAd(AdRequest.Builder().build())
                binding.adView.visibility = View.VISIBLE
            }
            // action buttons
            binding.appbarBinding.toolbar.menu.findItem(R.id.action_upgrade).isVisible = true
        }
    }
}
