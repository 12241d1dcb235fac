/*
 * Shows the current-weather detail screen. onCreate fetches the activity-scoped view model and
 * builds the formatting helpers and transitions. onCreateView inflates the layout, verifies each
 * required child and packs them into an HourlyForecastDetailsBinding. onViewCreated tints the data
 * cards, wires the toolbar, insets and scroll listeners, and starts observing the view model's
 * weather LiveData; onDestroyView drops the binding. The binding field is the state these
 * callbacks share: it exists only between onCreateView and onDestroyView, and onViewCreated
 * re-reads and null-checks it before each use.
 */
package com.beltalia.michael.weather.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.transition.MaterialSharedAxis;
import unnamed.BasicWeatherDataBinding;
import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.ui.customviews.ValueItem;

import unnamed.ClickListener;
import kotlin.jvm.internal.Intrinsics;

import unnamed.Analytics;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBindings;

import unnamed.WeatherDetailsViewModel;

import java.util.WeakHashMap;

import unnamed.Place;

import unnamed.AppBarBinding;
import unnamed.HourlyForecastDetailsBinding;

import unnamed.WeatherFormatter;

import unnamed.WeatherUiTools;

import androidx.core.view.ViewCompat;

import unnamed.ThemeColorResolver;

import unnamed.InsetsListener;

import unnamed.ScrollChangeListener;

import unnamed.ShareContentCallback;

import unnamed.ObserverAdapter;

public final class CurrentWeatherDetailsFragment extends Fragment {
    public static final int DEFAULT_INT = 0;
    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is null outside the view's
     * lifetime. It is public, so any other reader has to allow for that.
     */
    public HourlyForecastDetailsBinding binding;
    /**
     * Built in onCreate from the fragment's context.
     */
    public WeatherUiTools units;
    public Place forecast;
    /**
     * Holds the WeatherFormatter built in onCreate.
     */
    public WeatherFormatter precipitation;
    /**
     * Assigned in onCreate. onViewCreated throws UninitializedPropertyAccessException if it is
     * still null there.
     */
    public WeatherDetailsViewModel weatherViewModel;

    /**
     * Runs once per fragment instance, before any view exists, so it sets up only state that
     * outlives the view: the shared model, the helpers and the transitions.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // The view model is the activity's, shared with its other screens.
        weatherViewModel = new ViewModelProvider( requireActivity() ).get( WeatherDetailsViewModel.class );
        // requireContext throws IllegalStateException when the fragment is not attached. onCreate
        // always runs after attach, so both helpers are built from the host's context.
        units = new WeatherUiTools( requireContext() );
        precipitation = new WeatherFormatter( requireContext() );
        // the shared-axis transitions of the detail screens (the enter one lasts 800 ms)
        MaterialSharedAxis enterTransition = new MaterialSharedAxis( MaterialSharedAxis.Z , true );
        enterTransition.setDuration( 800L );
        setEnterTransition( enterTransition );
        // Only the enter transition gets an explicit duration. The return one keeps
        // MaterialSharedAxis's default, and the false flag makes it play in the backward
        // direction.
        setReturnTransition( new MaterialSharedAxis( MaterialSharedAxis.Z , false ) );
        // onCreate also runs when the fragment is re-created after a configuration change or a
        // process restore, so this event is logged again each time.
        Analytics instance = Analytics.getInstance();
        instance.logEvent( "view_current_weather" );
    }


    /**
     * Returns the root only when every checked child is found. Otherwise it throws
     * NullPointerException rather than returning a partly bound view.
     */
    @Override
    public final View onCreateView( final LayoutInflater inflater, final ViewGroup container , Bundle savedInstanceState )
    {
        // Only inflater is checked; container may be null when the fragment has no parent view.
        Intrinsics.checkNotNullParameter( inflater , "inflater" );
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container is still passed so the root's layout parameters can be
        // built from it.
        View inflate = inflater.inflate( R.layout.fragment_current_weather_details , container , false );
        // Each lookup first stores its id in i. When any lookup returns null, the nesting unwinds
        // to the throw at the end with i still naming the view that was missing.
        int i = R.id.air_data_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById( inflate , i );
        if ( constraintLayout != null )
        {
            i = R.id.appbar_layout;
            // appbar_layout is looked up as a plain View because it is handed to
            // AppBarBinding.bind instead of being cast.
            View view = ViewBindings.findChildViewById( inflate , i );
            if ( view != null )
            {
                // The app bar and the basic weather data are bound as their own binding objects
                // rather than as plain views, so their children are reached through those objects,
                // as onViewCreated does with the toolbar and title.
                AppBarBinding appBarBinding = AppBarBinding.bind( view );
                i = R.id.basic_weather_data_container;
                View view2 = ViewBindings.findChildViewById( inflate , i );
                if ( view2 != null )
                {
                    BasicWeatherDataBinding basicWeatherData = BasicWeatherDataBinding.bind( view2 );
                    i = R.id.clouds;
                    ValueItem valueItem = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                    if ( valueItem != null )
                    {
                        i = R.id.dew_point;
                        ValueItem valueItem2 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                        if ( valueItem2 != null )
                        {
                            i = R.id.expanded_toolbar_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById( inflate , i );
                            if ( textView != null )
                            {
                                i = R.id.guideline_bottom;
                                // guideline_bottom must exist, but it is not passed into the
                                // binding.
                                if ( (Guideline) ViewBindings.findChildViewById( inflate , i ) != null )
                                {
                                    // guideline_center is read without a null check and without
                                    // setting i. A missing one therefore reaches the binding as
                                    // null and never triggers the error below.
                                    Guideline guideLine2 = (Guideline) ViewBindings.findChildViewById( inflate , R.id.guideline_center );
                                    i = R.id.guideline_end;
                                    Guideline guideLine3 = (Guideline) ViewBindings.findChildViewById( inflate , i );
                                    if ( guideLine3 != null )
                                    {
                                        i = R.id.guideline_start;
                                        Guideline guideLine4 = (Guideline) ViewBindings.findChildViewById( inflate , i );
                                        if ( guideLine4 != null )
                                        {
                                            i = R.id.humidity;
                                            ValueItem valueItem3 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                            if ( valueItem3 != null )
                                            {
                                                i = R.id.nested_scroll_view;
                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById( inflate , i );
                                                if ( nestedScrollView != null )
                                                {
                                                    i = R.id.place_name;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById( inflate , i );
                                                    if ( textView2 != null )
                                                    {
                                                        i = R.id.precipitation_data_container;
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById( inflate , i );
                                                        if ( constraintLayout2 != null )
                                                        {
                                                            i = R.id.pressure;
                                                            ValueItem valueItem4 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                                            if ( valueItem4 != null )
                                                            {
                                                                i = R.id.rain_volume_1h;
                                                                ValueItem valueItem5 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                                                if ( valueItem5 != null )
                                                                {
                                                                    i = R.id.snow_volume_1h;
                                                                    ValueItem valueItem6 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                                                    if ( valueItem6 != null )
                                                                    {
                                                                        i = R.id.uv_index;
                                                                        ValueItem valueItem7 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                                                        if ( valueItem7 != null )
                                                                        {
                                                                            i = R.id.value_flow;
                                                                            Flow flow = (Flow) ViewBindings.findChildViewById( inflate , i );
                                                                            if ( flow != null )
                                                                            {
                                                                                i = R.id.view_root;
                                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById( inflate , i );
                                                                                if ( constraintLayout3 != null )
                                                                                {
                                                                                    i = R.id.visibility;
                                                                                    ValueItem valueItem8 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                                                                    if ( valueItem8 != null )
                                                                                    {
                                                                                        i = R.id.wind_data_container;
                                                                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById( inflate , i );
                                                                                        if ( constraintLayout4 != null )
                                                                                        {
                                                                                            i = R.id.wind_direction;
                                                                                            ValueItem valueItem9 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                                                                            if ( valueItem9 != null )
                                                                                            {
                                                                                                i = R.id.wind_gust;
                                                                                                ValueItem valueItem10 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                                                                                if ( valueItem10 != null )
                                                                                                {
                                                                                                    i = R.id.wind_speed;
                                                                                                    ValueItem valueItem11 = (ValueItem) ViewBindings.findChildViewById( inflate , i );
                                                                                                    if ( valueItem11 != null )
                                                                                                    {
                                                                                                        i = R.id.wind_values_flow;
                                                                                                        Flow flow2 = (Flow) ViewBindings.findChildViewById( inflate , i );
                                                                                                        if ( flow2 != null )
                                                                                                        {
                                                                                                            // The root is cast to CoordinatorLayout, so a layout
                                                                                                            // with another root type fails here with
                                                                                                            // ClassCastException rather than with the
                                                                                                            // missing-view message.
                                                                                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                                                                                            // Arguments are positional and several share a type
                                                                                                            // (eleven ValueItems, four ConstraintLayouts, three
                                                                                                            // Guidelines, two TextViews, two Flows). A swapped
                                                                                                            // pair still compiles but binds the wrong views.
                                                                                                            this.binding = new HourlyForecastDetailsBinding( (CoordinatorLayout) inflate , constraintLayout , appBarBinding , basicWeatherData , valueItem , valueItem2 , textView , guideLine2 , guideLine3 ,
                                                                                                                    guideLine4 , valueItem3 , nestedScrollView , textView2 , constraintLayout2 , valueItem4 , valueItem5 , valueItem6 , valueItem7 , flow , constraintLayout3 ,
                                                                                                                    valueItem8 , constraintLayout4 , valueItem9 , valueItem10 , valueItem11 , flow2 );
                                                                                                            Intrinsics.checkNotNullExpressionValue( coordinatorLayout , "binding.root" );
                                                                                                            // This root is the view that onViewCreated later
                                                                                                            // receives.
                                                                                                            return coordinatorLayout;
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
        // Worked case: if wind_gust is absent, i holds R.id.wind_gust when its check fails.
        // getResourceName then gives its full name, of the form package:id/wind_gust, and the
        // message names that view.
        throw new NullPointerException( "Missing required view with ID: ".concat( inflate.getResources().getResourceName( i ) ) );
    }


    @Override
    public final void onViewCreated( View view , Bundle savedInstanceState )
    {
        // view is the root returned by onCreateView. It is only null-checked here; the rest of the
        // method reaches views through binding instead.
        Intrinsics.checkNotNullParameter( view , "view" );
        Context context = requireContext();
        // Only the color resolved for argument 2 is kept, in nightRainColor, and it tints all
        // three data cards below.
        int nightRainColor = ThemeColorResolver.getSurfaceColor( context , 2 );
        ThemeColorResolver.getSurfaceColor( context , 3 );
        ThemeColorResolver.getSurfaceColor( context , 4 );
        ThemeColorResolver.getSurfaceColor( context , 5 );
        ThemeColorResolver.getSurfaceColor( context , 6 );
        MaterialColors.getColor( context , R.attr.colorSurfaceVariant , 0 );
        int uiMode = context.getResources().getConfiguration().uiMode;
        // binding is re-read from the field before each step. Each read throws
        // UninitializedPropertyAccessException naming binding if the view is not there, for
        // example when called before onCreateView or after onDestroyView.
        HourlyForecastDetailsBinding binding = this.binding;
        if ( binding == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "binding" );
            // throwUninitializedPropertyAccessException is expected to throw; this throw null ends the method even if it
            // returns normally.
            throw null;
        }
        // setBackgroundTintList recolors the card's existing background drawable instead of
        // replacing it, so its shape and corners stay as the layout defines them.
        binding.airDataContainer.setBackgroundTintList( ColorStateList.valueOf( nightRainColor ) );
        binding = this.binding;
        if ( binding == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "binding" );
            throw null;
        }
        binding.precipitationDataContainer.setBackgroundTintList( ColorStateList.valueOf( nightRainColor ) );
        binding = this.binding;
        if ( binding == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "binding" );
            throw null;
        }
        ((ConstraintLayout) binding.windDataContainer).setBackgroundTintList( ColorStateList.valueOf( nightRainColor ) );
        binding = this.binding;
        if ( binding == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "binding" );
            throw null;
        }
        ((AppBarBinding) binding.appBar).toolbar.setNavigationOnClickListener( new ClickListener( 8 , this ) );
        binding = this.binding;
        if ( binding == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "binding" );
            throw null;
        }
        ((AppBarBinding) binding.appBar).title.setText( R.string.title_current_weather );
        binding = this.binding;
        if ( binding == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "binding" );
            throw null;
        }
        InsetsListener listener = new InsetsListener( 1 );
        // ViewCompat attaches the listener in a way that works across API levels. It is set on the
        // scroll view rather than on the root.
        ViewCompat.setOnApplyWindowInsetsListener( binding.scrollView , listener );
        binding = this.binding;
        if ( binding == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "binding" );
            throw null;
        }
        ScrollChangeListener scrollListener = new ScrollChangeListener( this , 1 );
        // The scroll listener is built with this fragment and is replaced each time a new view is
        // created.
        binding.scrollView.setOnScrollChangeListener( scrollListener );
        // weatherViewModel is read into a local and null-checked the same way as binding.
        WeatherDetailsViewModel viewModel = this.weatherViewModel;
        if ( viewModel == null )
        {
            Intrinsics.throwUninitializedPropertyAccessException( "weatherViewModel" );
            throw null;
        }
        // The data comes from the activity-scoped model, so a value already set there, for
        // instance by another screen, is delivered as soon as the view lifecycle is started.
        LiveData liveData = viewModel.getWeatherData();
        // getViewLifecycleOwner is available here because onCreateView returned a view. When that
        // view is destroyed the observer is removed, so a re-created view does not stack a second
        // observer on the same LiveData.
        LifecycleOwner owner = getViewLifecycleOwner();
        ShareContentCallback forecastObserver = new ShareContentCallback( this , 9 );
        // Observation is bound to the view lifecycle owner rather than to the fragment itself.
        // The ForecastObserver, which holds this fragment, is wrapped in an ObserverAdapter before
        // it is registered.
        liveData.observe( owner , new ObserverAdapter( forecastObserver , 21 ) );
    }


    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be collected while the fragment itself can
        // stay alive, for example on the back stack. From here until the next onCreateView, any
        // read of binding hits the null checks.
        this.binding = null;
    }


}
