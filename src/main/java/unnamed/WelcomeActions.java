/*
 * Runs one of four actions for a WelcomeComposeFragment, selected by caseId: a search action
 * through the view model, search-place navigation in welcome mode, moving to home, or a
 * location-permission request. Each branch returns Unit.INSTANCE as Function0 requires.
 */
package unnamed;

import android.os.Bundle;

import com.beltalia.michael.weather.uiCompose.fragments.help.WelcomeComposeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WelcomeActions implements Function0 {
    public final int caseId;
    public final WelcomeComposeFragment owner;

    public WelcomeActions(WelcomeComposeFragment welcomeComposeFragment, int i) {
        this.caseId = i;
        this.owner = welcomeComposeFragment;
    }

    @Override
    public final Object invoke() {
        int i2 = this.caseId;
        Unit unit = Unit.INSTANCE;
        WelcomeComposeFragment welcomeComposeFragment = this.owner;
        switch (i2) {
            case 0:
                ((WeatherViewModel) welcomeComposeFragment.viewModel.getValue()).handleAction(NavigateToSearch.INSTANCE);
                return unit;
            case 1:
                Bundle bundle = new Bundle();
                // The welcome_mode flag reaches the search-place destination in its argument
                // bundle.
                bundle.putBoolean("welcome_mode", true);
                NavigationHelper.navigate(WidgetUiUtils.findNavController(welcomeComposeFragment), com.beltalia.michael.weather.R.id.action_global_searchPlaceFragment, bundle, 12);
                return unit;
            case 2:
                // The back stack is popped first, so the navigation to home runs from the stack
                // without its current top entry.
                WidgetUiUtils.findNavController(welcomeComposeFragment).popBackStack();
                NavigationHelper.navigate(WidgetUiUtils.findNavController(welcomeComposeFragment), com.beltalia.michael.weather.R.id.action_welcomeFragment_to_homeFragment, null, 14);
                return unit;
            // Every caseId other than 0, 1 and 2 lands here and asks LocationPermissionHelper, via
            // the view model's scheduler, for location permission with the fragment's result
            // launcher.
            default:
                WeatherViewModel weatherViewModel = (WeatherViewModel) welcomeComposeFragment.viewModel.getValue();
                LocationPermissionHelper requestLocationPermission = weatherViewModel.scheduler;
                androidx.fragment.app.FragmentActivity requireActivity = welcomeComposeFragment.requireActivity();
                requireActivity.getClass();
                ActionLauncher actionLauncher = new ActionLauncher(26);
                LocationPermissionHelper.requestLocationPermission(requestLocationPermission, requireActivity, false, welcomeComposeFragment.resultLauncher, actionLauncher, 8);
                return unit;
        }
    }
}
