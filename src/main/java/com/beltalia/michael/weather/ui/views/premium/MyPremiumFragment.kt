/*
 * Shows the user's current premium purchase and the premium feature list, choosing which sections
 * are visible from the purchased product ids held by a PremiumViewModel shared with the host
 * activity. onAttach requires the host to implement OnFragmentInteractionListener, and onCreate
 * obtains the view model, sets the transitions and logs an analytics event. onCreateView inflates
 * and validates the layout into a MyPremiumBinding, and onViewCreated tints views, wires listeners
 * and applies the purchase state. The lateinit fields make this order necessary, since
 * onViewCreated reads binding, premiumViewModel and mListener. The screen ends by asking the host
 * for an in-app review.
 */
package com.beltalia.michael.weather.ui.views.premium

import unnamed.Analytics
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import unnamed.AppBarBinding
import unnamed.PremiumViewModel
import unnamed.ThemeColorResolver
import com.google.android.material.button.MaterialButton
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.uiCompose.MainActivity
import androidx.core.view.ViewCompat as ViewCompatHelper
import unnamed.MyPremiumBinding
import unnamed.ViewModelBuilder
import unnamed.InsetsListener
import unnamed.findChildViewById
import unnamed.MyPremiumFeaturesBinding
import unnamed.OnFragmentInteractionListener
import unnamed.PremiumTier
import com.google.android.material.transition.MaterialSharedAxis
import unnamed.ScrollChangeListener
import unnamed.DbUtil
import unnamed.EdgePropagation
import unnamed.SlideOutTransition
import unnamed.PremiumClickListener
import unnamed.createProvider
import unnamed.defaultExtras
import unnamed.duration
import unnamed.isPremiumActive
import unnamed.isPremiumLifetime
import unnamed.isPremiumLightActive
import unnamed.logEvent
import unnamed.productIds
import unnamed.resolve
import unnamed.resolveColor

/**
 * Shows the current premium purchase and the premium features.
 */
class MyPremiumFragment : Fragment() {
    /**
     * Holds only the views onViewCreated uses; assigned in onCreateView after every required view
     * is found.
     */
    lateinit var binding: MyPremiumBinding
    /**
     * The host context, stored in onAttach; it is later cast to MainActivity, so the host must
     * also be that activity.
     */
    lateinit var mListener: OnFragmentInteractionListener
    /**
     * Obtained from the activity's ViewModelStore, so it outlives this fragment and is the same
     * instance for any caller asking that store for the same key.
     */
    lateinit var premiumViewModel: PremiumViewModel
    /**
     * Assigned at the end of onViewCreated from the view model's flags, falling back to PREMIUM
     * when no tier flag is set.
     */
    lateinit var currentTier: PremiumTier

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked at attach, so a host lacking the interface fails at once rather than on first
        // use.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared with the hosting activity.
        val fragmentActivity = requireActivity()
        // Store and factory come from the activity, not the fragment, so the view model below is
        // scoped to the activity.
        val viewModelStore = fragmentActivity.viewModelStore
        val defaultViewModelProviderFactory = fragmentActivity.defaultViewModelProviderFactory
        val creationExtras = ViewModelBuilder.defaultExtras(
            fragmentActivity,
            viewModelStore,
            "store",
            defaultViewModelProviderFactory,
            "factory"
        )
        val provider = ViewModelBuilder.createProvider(
            creationExtras,
            "defaultCreationExtras",
            viewModelStore,
            defaultViewModelProviderFactory,
            creationExtras
        )
        val reference = PremiumViewModel::class
        // Local and anonymous classes have no qualified name, so a null here is rejected before
        // any key is built.
        val qualifiedName = reference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows ViewModelProvider's default form, prefix plus qualified class name, so
        // default-provider requests for this class in the same store resolve to this instance.
        premiumViewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
            reference
        ) as PremiumViewModel
        val slide: MaterialSharedAxis = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        // The shared-axis entrance along Z is slowed to 800 ms.
        slide.duration = 800L
        this.enterTransition = slide
        val slideOut = SlideOutTransition()
        // The return transition uses SlideOutTransition's default edge together with an
        // EdgePropagation.
        slideOut.edge = SlideOutTransition.DEFAULT_EDGE
        slideOut.propagation = EdgePropagation()
        this.returnTransition = slideOut

        // Logged each time onCreate runs, so a recreated fragment logs the event again.
        ViewModelBuilder.logEvent(Analytics.instance(), "view_my_premium")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_my_premium, container, false)
        // Every view of the layout must be present; the id of the first missing one is reported.
        var missingId = R.id.appbar_layout
        // The app bar and the feature list are bound with their own binding classes rather than
        // cast to a single view type.
        val appbarView = findChildViewById(view, R.id.appbar_layout)
        if (appbarView != null) {
            val appBarBinding = AppBarBinding.bind(appbarView)
            missingId = R.id.current_sub_header
            // Headers, icons, the lifetime text and view_root are checked for presence only and
            // are not passed to MyPremiumBinding.
            if ((findChildViewById(view, R.id.current_sub_header) as TextView?) != null) {
                missingId = R.id.current_sub_icon
                if ((findChildViewById(view, R.id.current_sub_icon) as ImageView?) != null) {
                    missingId = R.id.current_subscription
                    val currentSubscription = findChildViewById(view, R.id.current_subscription) as TextView?
                    if (currentSubscription != null) {
                        missingId = R.id.expanded_toolbar_title
                        val expandedToolbarTitle = findChildViewById(view, R.id.expanded_toolbar_title) as TextView?
                        if (expandedToolbarTitle != null) {
                            missingId = R.id.lifetime
                            if ((findChildViewById(view, R.id.lifetime) as TextView?) != null) {
                                missingId = R.id.lifetime_header
                                if ((findChildViewById(view, R.id.lifetime_header) as TextView?) != null) {
                                    missingId = R.id.lifetime_icon
                                    if ((findChildViewById(view, R.id.lifetime_icon) as ImageView?) != null) {
                                        missingId = R.id.lifetime_product_info
                                        val lifetimeProductInfo =
                                            findChildViewById(view, R.id.lifetime_product_info) as ConstraintLayout?
                                        if (lifetimeProductInfo != null) {
                                            missingId = R.id.manage_subscription_button
                                            val manageSubscriptionButton =
                                                findChildViewById(view, R.id.manage_subscription_button) as MaterialButton?
                                            if (manageSubscriptionButton != null) {
                                                missingId = R.id.nested_scroll_view
                                                val nestedScrollView =
                                                    findChildViewById(view, R.id.nested_scroll_view) as NestedScrollView?
                                                if (nestedScrollView != null) {
                                                    missingId = R.id.premium_features
                                                    val featuresView = findChildViewById(view, R.id.premium_features)
                                                    if (featuresView != null) {
                                                        val premiumFeatures = MyPremiumFeaturesBinding.bind(featuresView)
                                                        missingId = R.id.subscription_product_info
                                                        val subscriptionProductInfo =
                                                            findChildViewById(view, R.id.subscription_product_info) as ConstraintLayout?
                                                        if (subscriptionProductInfo != null) {
                                                            missingId = R.id.upgrade_premium_button
                                                            val upgradePremiumButton =
                                                                findChildViewById(view, R.id.upgrade_premium_button) as MaterialButton?
                                                            if (upgradePremiumButton != null) {
                                                                missingId = R.id.view_root
                                                                if ((findChildViewById(view, R.id.view_root) as LinearLayout?) != null) {
                                                                    // The root is cast only after every lookup has
                                                                    // passed, so a missing child is reported before any
                                                                    // mismatch in the root's type.
                                                                    val root = view as CoordinatorLayout
                                                                    binding = MyPremiumBinding(
                                                                        root,
                                                                        appBarBinding,
                                                                        currentSubscription,
                                                                        expandedToolbarTitle,
                                                                        lifetimeProductInfo,
                                                                        manageSubscriptionButton,
                                                                        nestedScrollView,
                                                                        premiumFeatures,
                                                                        subscriptionProductInfo,
                                                                        upgradePremiumButton
                                                                    )
                                                                    return root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId then holds that lookup's id, e.g. a
        // missing upgrade_premium_button leaves R.id.upgrade_premium_button.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()

        ThemeColorResolver.resolve(context, 2)
        // The value resolved with index 3 tints every feature row, and the one with index 6 tints
        // both product cards.
        val colorPrimaryContainer = ThemeColorResolver.resolve(context, 3)
        ThemeColorResolver.resolve(context, 4)
        ThemeColorResolver.resolve(context, 5)
        val colorSurface = ThemeColorResolver.resolve(context, 6)
        DbUtil.resolveColor(context, R.attr.colorSurfaceVariant, 0)
        val uiMode = context.resources.configuration.uiMode

        (binding.subscriptionProductInfo as ConstraintLayout).backgroundTintList = ColorStateList.valueOf(colorSurface)
        (binding.lifetimeProductInfo as ConstraintLayout).backgroundTintList = ColorStateList.valueOf(colorSurface)
        // A single ColorStateList instance is shared by all eleven feature rows.
        val featureTint = ColorStateList.valueOf(colorPrimaryContainer)
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).executeMultipleAdds as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).createInteractiveMaps as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).showHistory as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).showForecast as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).showRadarAndWind as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).subscribePremium as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).tenPlacesList as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).multipleAlarms as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).showMoreInformation as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).supportDevelopment as LinearLayout).backgroundTintList = featureTint
        ((binding.premiumFeatures as MyPremiumFeaturesBinding).moreFeatures as LinearLayout).backgroundTintList = featureTint

        ((binding.appbarLayout as AppBarBinding).title as TextView).setText(R.string.title_my_premium)
        ((binding.appbarLayout as AppBarBinding).toolbar as Toolbar)
            .setNavigationOnClickListener(PremiumClickListener(this, 0))

        ViewCompatHelper.setOnApplyWindowInsetsListener(
            binding.nestedScrollView as NestedScrollView,
            InsetsListener(21)
        )
        val scrollChangeListener = ScrollChangeListener(this, 12)
        (binding.nestedScrollView as NestedScrollView).setOnScrollChangeListener(scrollChangeListener)

        (binding.manageSubscriptionButton as MaterialButton).setOnClickListener(PremiumClickListener(this, 1))
        (binding.upgradePremiumButton as MaterialButton).setOnClickListener(PremiumClickListener(this, 2))

        // The tier is picked in priority order, lifetime, then PREMIUM, then PREMIUM_LIGHT; for
        // example, a user with both premium and premium light active gets PREMIUM.
        val viewModel = premiumViewModel
        // The LiveData value can be null before it is set, and the elvis below treats null as
        // false.
        val premiumLifetime = viewModel.isPremiumLifetime.value as Boolean?
        val tier: PremiumTier? = if (premiumLifetime ?: false) {
            PremiumTier.PREMIUM_LIFETIME
        } else if (viewModel.isPremiumActive()) {
            PremiumTier.PREMIUM
        } else if (viewModel.isPremiumLightActive()) {
            PremiumTier.PREMIUM_LIGHT
        } else {
            null
        }
        // When none of the three flags is set, tier is null and currentTier still becomes PREMIUM.
        currentTier = tier ?: PremiumTier.PREMIUM

        // The visibility changes below are driven by the purchased product ids rather than by
        // currentTier.
        val currentPurchases = premiumViewModel.productIds as List<*>
        // A lifetime purchase hides the manage button and shows the lifetime card; this runs
        // before the subscription checks, so a later branch can make the manage button visible
        // again.
        if (currentPurchases.contains("premium_lifetime")) {
            (binding.manageSubscriptionButton as MaterialButton).visibility = View.GONE
            (binding.lifetimeProductInfo as ConstraintLayout).visibility = View.VISIBLE
        }

        // premium is checked before premium_light, so when both ids are present only the premium
        // text is shown and no feature rows are hidden. Example: ids [premium_lifetime,
        // premium_light] show both cards, re-show the manage button hidden above, show no upgrade
        // button, and hide seven feature rows.
        if (currentPurchases.contains("premium")) {
            (binding.subscriptionProductInfo as ConstraintLayout).visibility = View.VISIBLE
            (binding.manageSubscriptionButton as MaterialButton).visibility = View.VISIBLE
            (binding.currentSubscription as TextView).text = getString(R.string.premium)
        } else if (currentPurchases.contains("premium_light")) {
            (binding.subscriptionProductInfo as ConstraintLayout).visibility = View.VISIBLE
            (binding.manageSubscriptionButton as MaterialButton).visibility = View.VISIBLE
            (binding.currentSubscription as TextView).text = getString(R.string.premium_light)
            // The upgrade offer appears only for a light subscription without a lifetime purchase.
            if (!currentPurchases.contains("premium_lifetime")) {
                (binding.upgradePremiumButton as MaterialButton).visibility = View.VISIBLE
            }
            ((binding.premiumFeatures as MyPremiumFeaturesBinding).tenPlacesList as LinearLayout).visibility = View.GONE
            ((binding.premiumFeatures as MyPremiumFeaturesBinding).showHistory as LinearLayout).visibility = View.GONE
            ((binding.premiumFeatures as MyPremiumFeaturesBinding).showRadarAndWind as LinearLayout).visibility = View.GONE
            ((binding.premiumFeatures as MyPremiumFeaturesBinding).createInteractiveMaps as LinearLayout).visibility = View.GONE
            ((binding.premiumFeatures as MyPremiumFeaturesBinding).showMoreInformation as LinearLayout).visibility = View.GONE
            ((binding.premiumFeatures as MyPremiumFeaturesBinding).showForecast as LinearLayout).visibility = View.GONE
            ((binding.premiumFeatures as MyPremiumFeaturesBinding).subscribePremium as LinearLayout).visibility = View.GONE
        }

        (mListener as MainActivity).requestInAppReview()
    }
}
