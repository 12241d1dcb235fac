/*
 * Builds a scrolling screen with two text views under the shared app bar. onCreate sets a forward
 * horizontal shared-axis enter transition. onCreateView inflates the layout, checks each of six
 * required child views and stores them in the binding field. onViewCreated then uses that binding
 * to set the title and attach navigation, window-insets and scroll listeners that hold this
 * fragment. The lifecycle calls onCreateView first, so binding exists before onViewCreated reads
 * it.
 */
package com.beltalia.michael.weather.ui.views.appInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.InfoJava.PrivacyPolicyBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.transition.MaterialSharedAxis;

import unnamed.InfoJava.InsetsListener;

import unnamed.InfoJava.ActionListener;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import java.util.WeakHashMap;

import unnamed.AppBarBinding;

import unnamed.InfoJava.ScrollListener;

import androidx.core.view.ViewCompat;
import unnamed.InfoJava.ViewCompatCache;

public final class PrivacyPolicyFragment extends Fragment {
    public static final int DEFAULT_FLAG;
    /**
     * Set only after onCreateView has found all six required views, and read again for each step
     * of onViewCreated.
     */
    public PrivacyPolicyBinding binding;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same forward X-axis enter animation as the more-apps screen.
        setEnterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, true));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNull(inflater, "Parameter specified as non-null is null: inflater");
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // later.
        View inflate = inflater.inflate(com.beltalia.michael.weather.R.layout.fragment_privacy_policy, container, false);
        // i tracks the ID being looked up, so a failed lookup reports that view. If terms is
        // missing, i equals R.id.terms when the throw is reached.
        int i = com.beltalia.michael.weather.R.id.appbar_layout;
        View appbarView = ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.appbar_layout);
        if (appbarView != null) {
            AppBarBinding appBar = AppBarBinding.bind(appbarView);
            i = com.beltalia.michael.weather.R.id.expanded_toolbar_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.expanded_toolbar_title);
            if (textView != null) {
                i = com.beltalia.michael.weather.R.id.nested_scroll_view;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.nested_scroll_view);
                if (nestedScrollView != null) {
                    i = com.beltalia.michael.weather.R.id.policy;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.policy);
                    if (textView2 != null) {
                        i = com.beltalia.michael.weather.R.id.terms;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.terms);
                        if (textView3 != null) {
                            i = com.beltalia.michael.weather.R.id.view_root;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.view_root);
                            if (linearLayout != null) {
                                // Casting the inflated view requires the layout's outer element to
                                // be a CoordinatorLayout. The six found views are passed in the
                                // order they were looked up.
                                this.binding = new PrivacyPolicyBinding((CoordinatorLayout) inflate, appBar, textView, nestedScrollView, textView2, textView3, linearLayout, 16);
                                CoordinatorLayout root = this.binding.root;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null; the message names the resource whose ID is
        // still in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNull(view, "Parameter specified as non-null is null: view");
        // In normal lifecycle order binding is non-null here. Each null branch throws
        // UninitializedPropertyAccessException naming binding.
        PrivacyPolicyBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding.appbarLayout.title.setText(com.beltalia.michael.weather.R.string.title_privacy_policy);
        PrivacyPolicyBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Navigation clicks go to an ActionListener holding this fragment. Its first argument
        // differs per screen: 13 here and 14 on the help screen.
        viewBinding2.appbarLayout.toolbar.setNavigationOnClickListener(new ActionListener(13, this));
        PrivacyPolicyBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        InsetsListener insetsListener = new InsetsListener(25, this);
        WeakHashMap weakHashMap = ViewCompatCache.viewMap;
        // Insets are sent to the scroll view rather than the root view, through ViewCompat so the
        // behaviour is the same across API levels.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding3.nestedScrollView, insetsListener);
        PrivacyPolicyBinding viewBinding4 = this.binding;
        if (viewBinding4 != null) {
            // Scroll changes on the same scroll view go to a ScrollListener that also holds this
            // fragment.
            viewBinding4.nestedScrollView.setOnScrollChangeListener(new ScrollListener(13, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
