/*
 * Shows the upgrade page, where the user compares three purchase tiers, picks one and starts a
 * purchase. onCreate gets the shared view models, reads the launch arguments and logs analytics.
 * onCreateView builds `binding` by hand from the inflated layout, and onViewCreated then wires the
 * listeners and LiveData observers that depend on it. The billing observers feed updatePrice or
 * showDefaultPrice, which fill each tier's price chip. They also store the subscription details
 * that the upgrade button checks. updateSelection reads the chips and trialOfferAvailable, so a
 * price that arrives after a selection appears in the summary only on the next selection.
 */
package com.beltalia.michael.weather.ui.views.premium

import unnamed.Analytics
import unnamed.getInstance
import unnamed.logEvent
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Slide
import androidx.transition.Transition
import unnamed.PremiumTier
import unnamed.PremiumFeaturesBinding
import com.android.billingclient.api.ProductDetails
import unnamed.AppBarBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import com.beltalia.michael.weather.R
import unnamed.MoonForecastBinding
import unnamed.OnFragmentInteractionListener
import unnamed.ThemeColorResolver
import unnamed.resolveColor
import unnamed.DbUtil
import unnamed.BillingViewModel
import unnamed.PremiumViewModel
import unnamed.PremiumViewModel2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.premiumData
import unnamed.RemoteConfigViewModel
import unnamed.isFeatureEnabled
import unnamed.repository

/**
 * The constructor takes no arguments, because the framework needs a no-argument constructor to
 * re-create a fragment after process death or a configuration change.
 */
class UpgradeFragment() : Fragment() {

    /**
     * Assigned in onCreateView. Any use before that, such as from a callback that fires before the
     * view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MoonForecastBinding
    /**
     * This and the next two view models are fetched with the activity as owner in onCreate. Any
     * other fragment of the same activity that asks the same way gets the same instances.
     */
    lateinit var billingViewModel: BillingViewModel
    lateinit var remoteConfigViewModel: RemoteConfigViewModel
    lateinit var premiumViewModel: PremiumViewModel
    /**
     * Scoped to this fragment, unlike the three view models above. It supplies the fallback
     * selection and the purchase event flow used in onViewCreated.
     */
    val purchaseViewModel: PremiumViewModel2 by viewModels()
    /**
     * Set only by updateSelection. The upgrade button tests isInitialized before reading it,
     * because nothing is selected until the user taps a card or the feature panel.
     */
    lateinit var selectedProduct: PremiumTier
    /**
     * Null until the matching billing observer delivers details. The upgrade button shows the
     * connection error only while this and premiumLightDetails are both null.
     */
    var premiumDetails: ProductDetails? = null
    var premiumLightDetails: ProductDetails? = null
    /**
     * Updated by the premiumData observer, which treats a null value as false.
     */
    var hasPremium = false
    /**
     * Replaced from the "origin" argument when arguments exist. It is appended to an analytics
     * event name in onCreate.
     */
    var origin = "origin_undefined"
    /**
     * Recomputed on each PREMIUM price update from the offer tags. updateSelection reads it to
     * decide whether to show the trial info.
     */
    var trialOfferAvailable = false
    var trialOfferEnabled = false

    /**
     * Checks only that the host implements the listener, and throws at once if not. The context is
     * not kept here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Safe to require here because onCreate runs after onAttach. requireActivity throws
        // IllegalStateException if the fragment is not attached.
        val activity = requireActivity()
        billingViewModel = ViewModelProvider(activity)[BillingViewModel::class.java]
        premiumViewModel = ViewModelProvider(activity)[PremiumViewModel::class.java]
        remoteConfigViewModel = ViewModelProvider(activity)[RemoteConfigViewModel::class.java]
        // requireArguments throws when there are no arguments, hence the null check. Keys that are
        // absent fall back to "origin_undefined" and false.
        if (arguments != null) {
            origin = requireArguments().getString("origin", "origin_undefined")
            trialOfferEnabled = requireArguments().getBoolean("enable_trial_offer", false)
        }
        // One empty bundle serves both events. The second event name is built from origin, so an
        // origin of "settings" logs "upgrade_page_call_settings", and no argument logs
        // "upgrade_page_call_origin_undefined".
        val bundle = Bundle()
        Analytics.getInstance().logEvent(bundle, "view_upgrade_page")
        Analytics.getInstance().logEvent(bundle, "upgrade_page_call_" + origin)

        // Entering animates along the Z axis in the forward direction over 800 ms. Leaving by back
        // uses a Slide with its default settings.
        val enterTransition: Transition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            setDuration(800)
        }
        val returnTransition = Slide()

        setEnterTransition(enterTransition)
        setReturnTransition(returnTransition)
    }


    /**
     * Inflates without attaching, because the fragment manager attaches the returned view itself.
     * Each required view that is missing throws a NullPointerException naming its resource ID, so
     * a layout that lacks one fails here rather than later. Only guideline_center may be absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_upgrade, container, false)
        val appIcon: View = root.findViewById<View>(R.id.app_icon)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.app_icon))
        val appbarLayout: View = root.findViewById<View>(R.id.appbar_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.appbar_layout))
        // The app bar is an included layout, so its own binding is built from the include's root.
        // It supplies toolbar and toolbarTitle for onViewCreated.
        val appbar: AppBarBinding = AppBarBinding.bind(appbarLayout)
        val buttonUpgrade: MaterialButton = root.findViewById<MaterialButton>(R.id.button_upgrade)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.button_upgrade))
        val expandedToolbarTitle: TextView = root.findViewById<TextView>(R.id.expanded_toolbar_title)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.expanded_toolbar_title))
        // Optional view, not present in every layout configuration
        val guidelineCenter: Guideline? = root.findViewById(R.id.guideline_center)
        val guidelineEnd: Guideline = root.findViewById<Guideline>(R.id.guideline_end)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline_end))
        val guidelineStart: Guideline = root.findViewById<Guideline>(R.id.guideline_start)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline_start))
        val moreOptionsButton: TextView = root.findViewById<TextView>(R.id.more_options_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.more_options_button))
        val nestedScrollView: NestedScrollView = root.findViewById<NestedScrollView>(R.id.nested_scroll_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.nested_scroll_view))
        val plusFeatureDescription: TextView = root.findViewById<TextView>(R.id.plus_feature_description)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.plus_feature_description))
        val plusHeader: TextView = root.findViewById<TextView>(R.id.plus_header)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.plus_header))
        val premiumFeatureDescription: TextView = root.findViewById<TextView>(R.id.premium_feature_description)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_feature_description))
        val premiumFeatures: View = root.findViewById<View>(R.id.premium_features)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_features))
        // These lookups search inside the included premium features view rather than the whole
        // root. The IDs therefore have to exist within that sub-layout.
        val allDetailsButton: MaterialButton = premiumFeatures.findViewById<MaterialButton>(R.id.all_details_button)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.all_details_button))
        val featureAiCapabilities: LinearLayout = premiumFeatures.findViewById<LinearLayout>(R.id.feature_ai_capabilities)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.feature_ai_capabilities))
        val featureCustomization: LinearLayout = premiumFeatures.findViewById<LinearLayout>(R.id.feature_customization)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.feature_customization))
        val featureNotifications: LinearLayout = premiumFeatures.findViewById<LinearLayout>(R.id.feature_notifications)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.feature_notifications))
        val featurePlaces: LinearLayout = premiumFeatures.findViewById<LinearLayout>(R.id.feature_places)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.feature_places))
        val featureRadar: LinearLayout = premiumFeatures.findViewById<LinearLayout>(R.id.feature_radar)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.feature_radar))
        val featureWeatherProviders: LinearLayout = premiumFeatures.findViewById<LinearLayout>(R.id.feature_weather_providers)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.feature_weather_providers))
        val featureWidgets: LinearLayout = premiumFeatures.findViewById<LinearLayout>(R.id.feature_widgets)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.feature_widgets))
        val moreFeaturesNote: TextView = premiumFeatures.findViewById<TextView>(R.id.more_premium_features_note)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.more_premium_features_note))
        // The cast throws ClassCastException unless the included features layout has a
        // LinearLayout as its root. The same object is passed as both the first and the last
        // argument of PremiumFeaturesBinding.
        val premiumFeaturesLayout = premiumFeatures as LinearLayout
        val premiumFeaturesHeader: TextView = premiumFeatures.findViewById<TextView>(R.id.premium_features_header)
            ?: throw NullPointerException("Missing required view with ID: " + premiumFeatures.resources.getResourceName(R.id.premium_features_header))
        val premiumFeatures1 = PremiumFeaturesBinding(
            premiumFeaturesLayout,
            featureAiCapabilities,
            featureCustomization,
            featureNotifications,
            featurePlaces,
            featureRadar,
            featureWidgets,
            moreFeaturesNote,
            premiumFeaturesLayout
        )
        val premiumHeader: TextView = root.findViewById<TextView>(R.id.premium_header)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_header))
        val premiumLifetimeCard: MaterialCardView = root.findViewById<MaterialCardView>(R.id.premium_lifetime_card)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_lifetime_card))
        val premiumLifetimeFeatureDescription: TextView =
            root.findViewById<TextView>(R.id.premium_lifetime_feature_description)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_lifetime_feature_description))
        val premiumLifetimeHeader: TextView = root.findViewById<TextView>(R.id.premium_lifetime_header)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_lifetime_header))
        val premiumLifetimePriceLabel: Chip = root.findViewById<Chip>(R.id.premium_lifetime_price_label)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_lifetime_price_label))
        val premiumLightPriceLabel: Chip = root.findViewById<Chip>(R.id.premium_light_price_label)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_light_price_label))
        val premiumLightSubscriptionCard: MaterialCardView =
            root.findViewById<MaterialCardView>(R.id.premium_light_subscription_card)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_light_subscription_card))
        val premiumPriceLabel: Chip = root.findViewById<Chip>(R.id.premium_price_label)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_price_label))
        val premiumSubscriptionCard: MaterialCardView =
            root.findViewById<MaterialCardView>(R.id.premium_subscription_card)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.premium_subscription_card))
        val price: TextView = root.findViewById<TextView>(R.id.price)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.price))
        val productName: TextView = root.findViewById<TextView>(R.id.product_name)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.product_name))
        val purchaseNote: TextView = root.findViewById<TextView>(R.id.purchase_note)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.purchase_note))
        val subscriptionUpgradeInfo: TextView = root.findViewById<TextView>(R.id.subscription_upgrade_info)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.subscription_upgrade_info))
        val trialInfo: TextView = root.findViewById<TextView>(R.id.trial_info)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.trial_info))
        val viewRoot: ConstraintLayout = root.findViewById<ConstraintLayout>(R.id.view_root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.view_root))
        // The layout's top view must be a CoordinatorLayout, or this cast throws. That same view
        // is stored in the binding and returned as the fragment's view.
        val root2 = root as CoordinatorLayout
        // The arguments are positional, so their order must match MoonForecastBinding's
        // constructor exactly. Swapping two views of the same type would compile but bind the
        // wrong view.
        binding = MoonForecastBinding(
            root2,
            appIcon,
            appbar,
            buttonUpgrade,
            expandedToolbarTitle,
            moreOptionsButton,
            nestedScrollView,
            premiumFeatures1,
            premiumLifetimeCard,
            premiumLifetimePriceLabel,
            premiumLightPriceLabel,
            premiumLightSubscriptionCard,
            premiumPriceLabel,
            premiumSubscriptionCard,
            price,
            productName,
            purchaseNote,
            subscriptionUpgradeInfo,
            trialInfo
        )
        return root2
    }

    /**
     * Runs after onCreateView, so `binding` is set by the time any line below uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        ThemeColorResolver.resolveColor(context, 2)
        ThemeColorResolver.resolveColor(context, 3)
        ThemeColorResolver.resolveColor(context, 4)
        ThemeColorResolver.resolveColor(context, 5)
        // The color resolved for index 6 tints both the feature panel background and the
        // more-features note, so the two share one tint.
        val premiumFeatureColorVariant = ThemeColorResolver.resolveColor(context, 6)
        DbUtil.resolveAttr(context, R.attr.colorSurfaceVariant, 0)
        val uiMode = context.resources.configuration.uiMode
        binding.premiumFeatures.premiumFeatures.setBackgroundTintList(
            ColorStateList.valueOf(
                premiumFeatureColorVariant
            )
        )
        binding.premiumFeatures.moreFeaturesNote.setBackgroundTintList(
            ColorStateList.valueOf(
                premiumFeatureColorVariant
            )
        )
        // Sends the toolbar's navigation tap through the back dispatcher, so any registered back
        // callbacks handle it exactly as they would the system back gesture.
        binding.appbar.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.appbar.toolbarTitle.setText(R.string.title_upgrade)
        // Lets the scroll view apply the insets in its default way first. It then returns a copy
        // with the display cutout consumed, so views that get these insets afterwards see no
        // cutout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.nestedScrollView, OnApplyWindowInsetsListener { v: View, windowInsets: WindowInsetsCompat ->
            val insets = ViewCompat.onApplyWindowInsets(v, windowInsets)
            insets.consumeDisplayCutout()
        })
        // The upgrade button is revealed the first time the scroll offset passes 400 px: 401
        // triggers it, 400 does not. The visibility check stops the pop-in from repeating.
        // Scrolling back up never hides the button again.
        binding.nestedScrollView
            .setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if ((scrollY > 400) && (binding.upgradeButton.getVisibility() != View.VISIBLE)) {
                    binding.upgradeButton.setVisibility(View.VISIBLE)
                    binding.upgradeButton.setScaleX(0f)
                    binding.upgradeButton.setScaleY(0f)
                    // Grows the button from scale 0 to 1 with the default duration. The scale is
                    // reset to 0 just above, so each reveal starts from nothing.
                    binding.upgradeButton.animate().apply {
                        setInterpolator(FastOutSlowInInterpolator())
                        scaleY(1.0f)
                        scaleX(1.0f)
                    }
                }
            }

        // Tapping the feature panel counts as choosing the premium card, since those features
        // belong to that tier.
        binding.premiumFeatures.root.setOnClickListener { v: View? ->
            updateSelection(PremiumTier.PREMIUM)
        }
        binding.premiumSubscriptionCard
            .setOnClickListener { v: View? -> updateSelection(PremiumTier.PREMIUM) }
        binding.premiumLightSubscriptionCard
            .setOnClickListener { v: View? -> updateSelection(PremiumTier.PREMIUM_LIGHT) }
        binding.premiumLifetimeCard
            .setOnClickListener { v: View? -> updateSelection(PremiumTier.PREMIUM_LIFETIME) }
        // A long press on the app icon reveals the lifetime card whatever the remote config says.
        // Returning true consumes the long press, so no click follows it.
        binding.appIcon.setOnLongClickListener { v: View? ->
            binding.premiumLifetimeCard.setVisibility(View.VISIBLE)
            true
        }
        // Details for the lifetime tier are not stored, so only the two subscription details
        // decide whether the error shows. Once either has arrived, the purchase flow starts with
        // the chosen or the fallback tier.
        binding.upgradeButton.setOnClickListener { v: View? ->
            if (premiumDetails == null && premiumLightDetails == null) {
                showPlayConnectionError()
            } else {
                // Before a card is chosen, the purchase flow's own selection (premium) is bought.
                val product = if (::selectedProduct.isInitialized) selectedProduct else purchaseViewModel.state.value.selectedProduct
                purchaseViewModel.launchPurchaseFlow(product, requireActivity())
            }
        }
        // The purchase flow stops with an event when Play is not ready or the product's details
        // have not come.
        viewLifecycleOwner.lifecycleScope.launch { purchaseViewModel.eventFlow.collect { showPlayConnectionError() } }
        // Reveals the lifetime card and hides itself, so the button works only once per view.
        binding.moreOptionsButton
            .setOnClickListener { v: View? ->
                binding.premiumLifetimeCard.setVisibility(View.VISIBLE)
                binding.moreOptionsButton.setVisibility(View.GONE)
            }
        // When lifetime is disabled, this block changes nothing, and both views keep the
        // visibility set in the layout. When it is enabled, the card either shows at once or waits
        // behind the more-options button.
        if (remoteConfigViewModel.repository.wrapper.isFeatureEnabled("premium_lifetime_enabled")) {
            if (remoteConfigViewModel.repository.wrapper.isFeatureEnabled("premium_lifetime_shown_always")) {
                binding.premiumLifetimeCard.setVisibility(View.VISIBLE)
                binding.moreOptionsButton.setVisibility(View.GONE)
            } else {
                binding.moreOptionsButton.setVisibility(View.VISIBLE)
            }
        }
        // Each tier has its own observer tied to viewLifecycleOwner. The observers stop when the
        // view is destroyed and are registered again on the next onViewCreated. A null value, such
        // as before Play responds, shows the resource price instead.
        billingViewModel.productState(PremiumTier.PREMIUM)
            .observe(viewLifecycleOwner, Observer { productDetails: ProductDetails? ->
                premiumDetails = productDetails
                if (productDetails != null) {
                    updatePrice(PremiumTier.PREMIUM, productDetails)
                } else {
                    showDefaultPrice(PremiumTier.PREMIUM)
                }
            })
        billingViewModel.productState(PremiumTier.PREMIUM_LIGHT)
            .observe(viewLifecycleOwner, Observer { productDetails: ProductDetails? ->
                premiumLightDetails = productDetails
                if (productDetails != null) {
                    updatePrice(PremiumTier.PREMIUM_LIGHT, productDetails)
                } else {
                    showDefaultPrice(PremiumTier.PREMIUM_LIGHT)
                }
            })
        // Unlike the two subscription observers, this one keeps no copy of the details. It only
        // updates the lifetime chip.
        billingViewModel.productState(PremiumTier.PREMIUM_LIFETIME)
            .observe(viewLifecycleOwner, Observer { productDetails: ProductDetails? ->
                if (productDetails != null) {
                    updatePrice(PremiumTier.PREMIUM_LIFETIME, productDetails)
                } else {
                    showDefaultPrice(PremiumTier.PREMIUM_LIFETIME)
                }
            })
        // Shows the subscription upgrade note only to users who already have premium. A null value
        // counts as not premium, so the note is hidden.
        premiumViewModel.premiumData
            .observe(viewLifecycleOwner, Observer { isPremium: Boolean? ->
                hasPremium = isPremium == true
                binding.subscriptionUpgradeInfo.visibility = if (hasPremium) View.VISIBLE else View.GONE
            })
    }


    // Fallback prices from resources when no product details are available
    fun showDefaultPrice(premiumTier: PremiumTier) {
        // Each branch writes only its own tier's chip. The subscription tiers use the per-year
        // format, and lifetime uses the one-time format, each with a fixed price string from
        // resources.
        when (premiumTier) {
            PremiumTier.PREMIUM -> {
                binding.premiumPriceLabel.text =
                    getString(R.string.ph_per_year, getString(R.string.upgrade_price_premium))
            }

            PremiumTier.PREMIUM_LIGHT -> {
                binding.premiumLightPriceLabel.text =
                    getString(R.string.ph_per_year, getString(R.string.upgrade_price_premium_light))
            }

            PremiumTier.PREMIUM_LIFETIME -> {
                binding.premiumLifetimePriceLabel.text =
                    getString(R.string.ph_per_one_time, getString(R.string.upgrade_price_premium_lifetime))
            }
        }
    }

    /**
     * For the subscription tiers, subscriptionOfferDetails must be non-null and non-empty, or `!!`
     * and offers[0] throw. The lifetime tier reads the one-time offer instead, and that value may
     * be null.
     */
    fun updatePrice(premiumTier: PremiumTier, productDetails: ProductDetails) {
        when (premiumTier) {
            PremiumTier.PREMIUM -> {
                // Prefer base plan (no offer tags); otherwise fall back to first subscription offer
                val offers = productDetails.subscriptionOfferDetails!!
                // With offers [trial tagged "premium-trial", base plan with no tags], the base
                // plan is picked, so the chip shows the regular price rather than the trial's. The
                // chip falls back to offers[0] only when every offer carries a tag.
                val baseOrFirst = offers.firstOrNull { it.offerTags.isEmpty() }
                    ?: offers[0]
                // Takes the formatted price of the chosen offer's first pricing phase. Play
                // supplies that string already localized with its currency.
                val price: String = baseOrFirst.pricingPhases.pricingPhaseList[0].formattedPrice
                binding.premiumPriceLabel.text = getString(R.string.ph_per_year, price)
                // With the offers above, this is true. If no offer carries the "premium-trial"
                // tag, it becomes false again on this update.
                trialOfferAvailable = offers.any { it.offerTags.contains("premium-trial") }
            }

            // Picks the price the same way as PREMIUM, but leaves trialOfferAvailable untouched,
            // so only PREMIUM details affect the trial info.
            PremiumTier.PREMIUM_LIGHT -> {
                val offers = productDetails.subscriptionOfferDetails!!
                val baseOrFirst = offers.firstOrNull { it.offerTags.isEmpty() }
                    ?: offers[0]
                val price: String = baseOrFirst.pricingPhases.pricingPhaseList[0].formattedPrice
                binding.premiumLightPriceLabel.text = getString(R.string.ph_per_year, price)
            }
            PremiumTier.PREMIUM_LIFETIME -> {
                val price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice

                binding.premiumLifetimePriceLabel.text = getString(R.string.ph_per_one_time, price)
            }
        }
    }

    /**
     * Marks exactly one of the three cards as checked and fills the summary from the chosen tier.
     * The price is copied from that tier's chip as it reads at this moment. If the chip changes
     * later, the summary keeps the old text until the next selection.
     */
    fun updateSelection(product: PremiumTier) {
        selectedProduct = product
        when (product) {
            PremiumTier.PREMIUM -> {
                binding.premiumSubscriptionCard.setChecked(true)
                binding.premiumLightSubscriptionCard.setChecked(false)
                binding.premiumLifetimeCard.setChecked(false)
                binding.productName.text = getString(R.string.premium)
                binding.price.text = binding.premiumPriceLabel.text
                binding.purchaseNote.text = getString(R.string.subscription_note)

                // This branch only shows the trial info and never hides it. For example, after
                // choosing light (hidden) and then premium without a trial, it stays hidden from
                // the earlier choice.
                if (trialOfferAvailable) {
                    binding.trialInfo.visibility = View.VISIBLE
                }
            }

            PremiumTier.PREMIUM_LIGHT -> {
                binding.premiumSubscriptionCard.setChecked(false)
                binding.premiumLightSubscriptionCard.setChecked(true)
                binding.premiumLifetimeCard.setChecked(false)
                binding.productName.text = getString(R.string.premium_light)
                binding.price.text = binding.premiumLightPriceLabel.text
                binding.purchaseNote.text = getString(R.string.subscription_note)
                binding.trialInfo.visibility = View.GONE
            }

            PremiumTier.PREMIUM_LIFETIME -> {
                binding.premiumSubscriptionCard.setChecked(false)
                binding.premiumLightSubscriptionCard.setChecked(false)
                binding.premiumLifetimeCard.setChecked(true)
                binding.productName.text = getString(R.string.premium_lifetime)
                binding.price.text = binding.premiumLifetimePriceLabel.text
                binding.purchaseNote.text = getString(R.string.lifetime_purchase_note)
                binding.trialInfo.visibility = View.GONE
            }
        }
         // Dims the premium-only feature rows to 30 % for the light tier. The other tiers restore
         // full opacity, so switching back undoes the dimming.
         val alpha =  if (selectedProduct == PremiumTier.PREMIUM_LIGHT) 0.3f else 1f

        binding.premiumFeatures.featureRadar.alpha = alpha
        binding.premiumFeatures.featureAiCapabilities.alpha = alpha
        binding.premiumFeatures.featureWidgets.alpha = alpha
        binding.premiumFeatures.featurePlaces.alpha = alpha
        binding.premiumFeatures.featureNotifications.alpha = alpha
        binding.premiumFeatures.featureCustomization.alpha = alpha
        // The remote config shows either the AI row or the widgets row, never both. Because this
        // runs only on selection, the layout's defaults apply until the user first picks a tier.
        if (remoteConfigViewModel.repository.wrapper.isFeatureEnabled("generated_week_forecast_summary_enabled")) {
            binding.premiumFeatures.featureAiCapabilities.visibility = View.VISIBLE
            binding.premiumFeatures.featureWidgets.visibility = View.GONE
        } else {
            binding.premiumFeatures.featureAiCapabilities.visibility = View.GONE
            binding.premiumFeatures.featureWidgets.visibility = View.VISIBLE
        }
    }

    /**
     * Called from the upgrade button when neither subscription's details have arrived, and for
     * each event the purchase flow emits.
     */
    fun showPlayConnectionError() {
        // The host activity's layout must contain snackbar_container_main, because the snackbar is
        // anchored there.
        val view = requireActivity().findViewById<View>(R.id.snackbar_container_main)!!
        // Uses a short snackbar. getText returns a CharSequence, so any styling in the string
        // resource is kept.
        Snackbar.make(
            view,
            view.resources.getText(R.string.no_google_play_connection),
            Snackbar.LENGTH_SHORT
        )
            .show()
    }

}
