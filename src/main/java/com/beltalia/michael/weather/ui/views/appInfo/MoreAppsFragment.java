/*
 * Builds a scrolling screen with four cards and a button, and logs analytics events for it.
 * onCreate sets a forward horizontal shared-axis enter transition, creates an AppsHelper from the
 * context and logs a screen-view event. onCreateView inflates the layout, checks that each
 * required child view exists and stores them all in the binding field. onViewCreated then reads
 * that binding to set the app bar title and to attach the navigation, click, window-insets and
 * scroll listeners, each of which holds this fragment. The fragment lifecycle calls onCreateView
 * before onViewCreated, so binding is set by the time it is read. trackAppDetails builds per-app
 * event names.
 */
package com.beltalia.michael.weather.ui.views.appInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import unnamed.InfoJava.InsetsListener;

import com.google.android.material.transition.MaterialSharedAxis;
import unnamed.InfoJava.MoreAppsBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

import unnamed.InfoJava.Analytics;

import androidx.viewbinding.ViewBindings;

import unnamed.InfoJava.MoreAppsClickListener;

import java.util.WeakHashMap;

import unnamed.InfoJava.AppsHelper;

import unnamed.AppBarBinding;

import unnamed.InfoJava.ScrollListener;

import androidx.core.view.ViewCompat;
import unnamed.InfoJava.ViewCompatCache;

/**
 * The class and every lifecycle override are final, so a subclass cannot change how this screen is
 * set up.
 */
public final class MoreAppsFragment extends Fragment {
    /**
     * Constant zero, assigned once in the static initializer when the class is loaded.
     */
    public static final int DEFAULT_FLAG;
    /**
     * Created again in each onCreate, so it lives as long as this fragment instance rather than
     * just its view.
     */
    public AppsHelper appsHelper;
    /**
     * Assigned only in onCreateView, after every required child view has been found; until then
     * onViewCreated's reads throw.
     */
    public MoreAppsBinding binding;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forward shared-axis transition along the X axis, played when this fragment enters.
        setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true));
        // requireContext throws IllegalStateException when the fragment is not attached, but the
        // fragment is attached during onCreate.
        this.appsHelper = new AppsHelper(requireContext());
        Bundle params = new Bundle();
        // Logged with an empty Bundle each time onCreate runs, and that includes runs on a
        // recreated fragment.
        Analytics.getInstance().logEvent(params, "view_more_apps");
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNull(inflater, "Parameter specified as non-null is null: inflater");
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // manager attaches the returned view itself.
        View inflate = inflater.inflate(com.beltalia.michael.weather.R.layout.fragment_more_apps, container, false);
        // i always holds the ID of the lookup in progress, so a null result leaves that ID for the
        // exception below. For example, a missing app_finny_card leaves i at R.id.app_finny_card,
        // and the message then names that view.
        int i = com.beltalia.michael.weather.R.id.app_codora_card;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.app_codora_card);
        if (materialCardView != null) {
            i = com.beltalia.michael.weather.R.id.app_crypto_card;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.app_crypto_card);
            if (materialCardView2 != null) {
                i = com.beltalia.michael.weather.R.id.app_finny_card;
                MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.app_finny_card);
                if (materialCardView3 != null) {
                    i = com.beltalia.michael.weather.R.id.app_gas_storage_card;
                    MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.app_gas_storage_card);
                    if (materialCardView4 != null) {
                        i = com.beltalia.michael.weather.R.id.appbar_layout;
                        View appbarView = ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.appbar_layout);
                        if (appbarView != null) {
                            // The app bar is a separate layout bound into its own AppBarBinding,
                            // whose title and toolbar are used in onViewCreated.
                            AppBarBinding appBar = AppBarBinding.bind(appbarView);
                            i = com.beltalia.michael.weather.R.id.button_more_on_google_play;
                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.button_more_on_google_play);
                            if (materialButton != null) {
                                i = com.beltalia.michael.weather.R.id.expanded_toolbar_title;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.expanded_toolbar_title);
                                if (textView != null) {
                                    i = com.beltalia.michael.weather.R.id.nested_scroll_view;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.nested_scroll_view);
                                    if (nestedScrollView != null) {
                                        i = com.beltalia.michael.weather.R.id.view_root;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.view_root);
                                        if (linearLayout != null) {
                                            // The layout's outer element must be a
                                            // CoordinatorLayout, or this cast throws
                                            // ClassCastException.
                                            CoordinatorLayout root = (CoordinatorLayout) inflate;
                                            // This line runs only after all nine lookups
                                            // succeeded, so every view passed to the binding is
                                            // non-null.
                                            this.binding = new MoreAppsBinding(root, materialCardView, materialCardView2, materialCardView3, materialCardView4, appBar, materialButton, textView, nestedScrollView, linearLayout, 8);
                                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the ID left in i into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNull(view, "Parameter specified as non-null is null: view");
        // Each read of binding below is checked for null on its own. binding is set only by
        // onCreateView, so these branches throw UninitializedPropertyAccessException naming
        // binding only when this method runs without it.
        MoreAppsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The app bar layout has no fixed title, so each screen that binds it sets its own title
        // from a string resource.
        viewBinding.appbarLayout.title.setText(com.beltalia.michael.weather.R.string.title_more_apps);
        MoreAppsBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Toolbar navigation gets second argument 0; the cards and the button below get 1 to 5, a
        // different value for each view.
        viewBinding2.appbarLayout.toolbar.setNavigationOnClickListener(new MoreAppsClickListener(this, 0));
        MoreAppsBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener is registered through ViewCompat, which gives the scroll view the same
        // insets handling on every supported API level.
        InsetsListener insetsListener = new InsetsListener(24, this);
        WeakHashMap weakHashMap = ViewCompatCache.viewMap;
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding3.nestedScrollView, insetsListener);
        MoreAppsBinding viewBinding4 = this.binding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Uses NestedScrollView's own scroll-change callback; the listener is also given this
        // fragment.
        viewBinding4.nestedScrollView.setOnScrollChangeListener(new ScrollListener(12, this));
        // The four cards and the button are wired in a fixed order: finny 1, codora 2, gas storage
        // 3, crypto 4, and the button 5.
        MoreAppsBinding viewBinding5 = this.binding;
        if (viewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) viewBinding5.appFinnyCard).setOnClickListener(new MoreAppsClickListener(this, 1));
        MoreAppsBinding viewBinding6 = this.binding;
        if (viewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) viewBinding6.appCodoraCard).setOnClickListener(new MoreAppsClickListener(this, 2));
        MoreAppsBinding viewBinding7 = this.binding;
        if (viewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) viewBinding7.appGasStorageCard).setOnClickListener(new MoreAppsClickListener(this, 3));
        MoreAppsBinding viewBinding8 = this.binding;
        if (viewBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) viewBinding8.appCryptoCard).setOnClickListener(new MoreAppsClickListener(this, 4));
        MoreAppsBinding viewBinding9 = this.binding;
        if (viewBinding9 != null) {
            ((MaterialButton) viewBinding9.buttonMoreOnGooglePlay).setOnClickListener(new MoreAppsClickListener(this, 5));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * The event name is the fixed prefix plus app, so app "x" logs "action_app_details_x" with an
     * empty Bundle. A null app makes concat throw NullPointerException.
     */
    public final void trackAppDetails(String app) {
        Bundle params = new Bundle();
        Analytics.getInstance().logEvent(params, "action_app_details_".concat(app));
    }
}
