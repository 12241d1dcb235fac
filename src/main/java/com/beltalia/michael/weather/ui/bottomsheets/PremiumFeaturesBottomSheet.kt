/*
 * Shows a bottom sheet of premium features. View binding inflates the layout, and the same
 * theme-resolved accent tint is applied to every feature row. The week forecast summary row is
 * hidden when the remote config flag for it is off. onCreate obtains the activity-scoped view
 * models, and onViewCreated then reads remoteConfigViewModel, which depends on the fragment
 * lifecycle calling onCreate first.
 */
package com.beltalia.michael.weather.ui.bottomsheets

import unnamed.ViewModelBuilder
import unnamed.BaseSheetFragment
import unnamed.BottomSheetShowListener
import unnamed.ThemeColorResolver
import unnamed.PremiumViewModel
import unnamed.RemoteConfigViewModel
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.beltalia.michael.weather.R
import unnamed.PremiumFeaturesSheetBinding
import unnamed.remoteConfig
import unnamed.isEnabled
import unnamed.repository
import unnamed.resolve
import unnamed.resolveThemedConfiguration

class PremiumFeaturesBottomSheet : BaseSheetFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PremiumFeaturesSheetBinding
    /**
     * Assigned in onCreate and read in onViewCreated to decide the week forecast summary
     * visibility.
     */
    lateinit var remoteConfigViewModel: RemoteConfigViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // framework.
        binding = PremiumFeaturesSheetBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val context = requireContext()

        val bgPrimary = ThemeColorResolver.resolve(context, 2)
        val accent = ThemeColorResolver.resolve(context, 3)
        val textPrimary = ThemeColorResolver.resolve(context, 4)
        val textSecondary = ThemeColorResolver.resolve(context, 5)

        val uiMode = ViewModelBuilder.resolveThemedConfiguration(6, context, context, R.attr.colorSurfaceVariant, 0).uiMode

        // One ColorStateList holding a single color is shared by all eleven feature views, so each
        // gets the same tint in every state.
        val featureBg = ColorStateList.valueOf(accent)
        binding.premiumFeatures.feature1.backgroundTintList = featureBg
        binding.premiumFeatures.feature2.backgroundTintList = featureBg
        binding.premiumFeatures.feature3.backgroundTintList = featureBg
        binding.premiumFeatures.feature4.backgroundTintList = featureBg
        binding.premiumFeatures.weekForecastSummary.backgroundTintList = featureBg
        binding.premiumFeatures.feature6.backgroundTintList = featureBg
        binding.premiumFeatures.feature7.backgroundTintList = featureBg
        binding.premiumFeatures.feature8.backgroundTintList = featureBg
        binding.premiumFeatures.feature9.backgroundTintList = featureBg
        binding.premiumFeatures.feature10.backgroundTintList = featureBg
        binding.premiumFeatures.feature11.backgroundTintList = featureBg

        // The safe call means no show listener is attached when the fragment has no dialog.
        dialog?.setOnShowListener(BottomSheetShowListener(this, 5))

        // Hide the week forecast summary feature when remote config disables it
        binding.premiumFeatures.weekForecastSummary.visibility =
            if (!remoteConfigViewModel.repository.remoteConfig.isEnabled("generated_week_forecast_summary_enabled")) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the activity-scoped premium view model
        ViewModelProvider(requireActivity())[PremiumViewModel::class.java]
        // Scoping to the activity gives this sheet the same RemoteConfigViewModel instance the
        // hosting activity and its other fragments get.
        remoteConfigViewModel = ViewModelProvider(requireActivity())[RemoteConfigViewModel::class.java]
    }
}
