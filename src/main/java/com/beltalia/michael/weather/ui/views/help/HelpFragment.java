/*
 * Builds a scrolling screen with one text view under the shared app bar and a custom enter
 * transition. onCreate installs a ScreenTransition. onCreateView inflates the layout, checks five
 * required child views and stores them in the binding field. onViewCreated reads that binding to
 * set the title and to attach navigation, window-insets and scroll listeners that hold this
 * fragment.
 */
package com.beltalia.michael.weather.ui.views.help;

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

import unnamed.InfoJava.ActionListener;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import unnamed.InfoJava.HelpBinding;

import java.util.WeakHashMap;

import unnamed.AppBarBinding;

import unnamed.InfoJava.ScrollListener;

import unnamed.InfoJava.ScreenTransition;

import androidx.core.view.ViewCompat;
import unnamed.InfoJava.ViewCompatCache;

public final class HelpFragment extends Fragment {
    public static final int DEFAULT_FLAG;
    /**
     * Set by onCreateView; onViewCreated reads its appBar and scrollView fields and casts each to
     * its concrete view type.
     */
    public HelpBinding binding;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-info screens enter with a MaterialSharedAxis, but this screen enters with a
        // ScreenTransition instance instead.
        setEnterTransition(new ScreenTransition());
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNull(inflater, "Parameter specified as non-null is null: inflater");
        // attachToRoot is false; the fragment manager attaches the returned root itself.
        View inflate = inflater.inflate(com.beltalia.michael.weather.R.layout.fragment_help, container, false);
        // i follows each lookup, so if rain_forecast is absent, the exception message names
        // rain_forecast.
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
                    i = com.beltalia.michael.weather.R.id.rain_forecast;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.rain_forecast);
                    if (textView2 != null) {
                        i = com.beltalia.michael.weather.R.id.view_root;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, com.beltalia.michael.weather.R.id.view_root);
                        if (linearLayout != null) {
                            CoordinatorLayout root = (CoordinatorLayout) inflate;
                            // Reached only after all five lookups succeed; the root cast requires
                            // the layout's outer element to be a CoordinatorLayout.
                            this.binding = new HelpBinding(root, appBar, textView, nestedScrollView, textView2, linearLayout);
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            return root;
                        }
                    }
                }
            }
        }
        // Thrown for the first missing view, named from the ID left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNull(view, "Parameter specified as non-null is null: view");
        // Each access re-checks binding, and throws UninitializedPropertyAccessException if
        // onCreateView has not set it. appBar is cast to AppBarBinding before use, so the binding
        // must hold one there or the cast throws ClassCastException.
        HelpBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppBarBinding) viewBinding.appBar).title.setText(com.beltalia.michael.weather.R.string.title_help);
        HelpBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppBarBinding) viewBinding2.appBar).toolbar.setNavigationOnClickListener(new ActionListener(14, this));
        HelpBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Installed through ViewCompat on the scroll view, which is cast from the binding's
        // scrollView field.
        InsetsListener insetsListener = new InsetsListener(26, this);
        WeakHashMap weakHashMap = ViewCompatCache.viewMap;
        ViewCompat.setOnApplyWindowInsetsListener((NestedScrollView) viewBinding3.scrollView, insetsListener);
        HelpBinding viewBinding4 = this.binding;
        // The scroll listener goes on the same NestedScrollView that receives the insets.
        if (viewBinding4 != null) {
            ((NestedScrollView) viewBinding4.scrollView).setOnScrollChangeListener(new ScrollListener(15, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
