/*
 * Runs one of several home screen actions, chosen by the id fixed at construction. Ids 1, 2, 6 and
 * every id above 6 set Z-axis shared-axis reenter and exit transitions on the fragment before
 * navigating, so the transitions are set before the destination appears. Ids 3 to 5 forward to the
 * fragment's view model. Id 0 builds a Notifier from the fragment's context.
 */
package unnamed;

import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.uiCompose.fragments.HomeFragment;
import com.google.android.material.transition.MaterialSharedAxis;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeNavigationAction implements Function0 {
    public final int id;
    public final HomeFragment fragment;

    public HomeNavigationAction(HomeFragment homeFragment, int i) {
        this.id = i;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomeFragment homeFragment = this.fragment;
        int i = this.id;
        // Id 0 returns the new Notifier and every other id returns Unit, so the result type
        // depends on the id.
        switch (i) {
            case 0:
                // requireContext throws when the fragment has no context, so id 0 must run while
                // the fragment is attached.
                return new Notifier(Objects.requireNonNull(homeFragment.requireContext()));
            case 1:
                // Reenter uses the backward direction (false) and exit uses the forward direction
                // (true), the same pairing in every navigating case.
                homeFragment.setReenterTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, false));
                homeFragment.setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, true));
                NavController navController = NavHostFragment.findNavController(homeFragment);
                NavigationHelper.navigate(navController, R.id.action_homeFragment_to_radarFragment, null, 14);
                return unit;
            case 2:
                homeFragment.setReenterTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, false));
                homeFragment.setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, true));
                NavController navController2 = NavHostFragment.findNavController(homeFragment);
                NavigationHelper.navigate(navController2, R.id.action_global_mainMenuFragment, null, 14);
                return unit;
            case 3:
                homeFragment.getViewModel().onPrimaryAction();
                return unit;
            case 4:
                homeFragment.getViewModel().onSecondaryAction();
                return unit;
            case 5:
                homeFragment.getViewModel().onPrimaryAction();
                return unit;
            case 6:
                homeFragment.setReenterTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, false));
                homeFragment.setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, true));
                NavController navController3 = NavHostFragment.findNavController(homeFragment);
                NavigationHelper.navigate(navController3, R.id.action_global_searchPlaceFragment, null, 14);
                return unit;
            // The only case that passes arguments: a bundle with from_home_push set to true, and
            // 12 rather than 14 as the last argument to NavigationHelper.navigate.
            default:
                homeFragment.setReenterTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, false));
                homeFragment.setExitTransition(new MaterialSharedAxis(MaterialSharedAxis.Z, true));
                NavController navController4 = NavHostFragment.findNavController(homeFragment);
                Pair[] pairArr = new Pair[1];
                pairArr[0] = new Pair("from_home_push", true);
                NavigationHelper.navigate(navController4, R.id.action_homeFragment_to_placesFragment, BundleKt.bundleOf(pairArr), 12);
                return unit;
        }
    }
}
