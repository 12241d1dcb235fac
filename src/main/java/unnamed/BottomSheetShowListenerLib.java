/*
 * Handles a bottom sheet dialog's show event for one of three sheet kinds, chosen by type: 0 icon
 * style, 1 place origin, 2 share content. Each case repeats the same steps. It casts the stored
 * fragment to its kind and finds the dialog's Material bottom sheet view. Then, only when the
 * fragment has an activity and the screen is landscape, it makes two calls on that view's
 * BottomSheetBehavior.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.uiCompose.fragments.bottomsheets.SelectIconStyleBottomSheet;
import com.beltalia.michael.weather.uiCompose.fragments.bottomsheets.ShareContentBottomSheet;
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.bottomsheets.SelectPlaceOriginBottomSheet;

/*
 * Out of the build: the cases of BottomSheetShowListener for the sheets not in the build (icon
 * style, place origin of the compose tree, share), kept as they stand. BottomSheetShowListener
 * keeps the widget size sheet's case.
 */
final class BottomSheetShowListenerLib {
    /**
     * Selects the switch case in onShow; any value other than 0, 1 or 2 makes onShow do nothing.
     */
    public final int type;
    public final BaseSheetFragment sheet;

    BottomSheetShowListenerLib(BaseSheetFragment baseSheetFragment, int i) {
        this.type = i;
        this.sheet = baseSheetFragment;
    }

    /**
     * The dialog must be a SheetDialog and the fragment must match the type's class, or a cast
     * throws ClassCastException.
     */
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.type;
        BaseSheetFragment baseSheetFragment = this.sheet;
        switch (i) {
            case 0:
                SelectIconStyleBottomSheet selectIconStyleBottomSheet = (SelectIconStyleBottomSheet) baseSheetFragment;
                // Throws NullPointerException when the dialog is null, before any view lookup.
                dialogInterface.getClass();
                View viewFindViewById = ((SheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // With no view under Material's design_bottom_sheet id, the show event is ignored.
                if (viewFindViewById != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(viewFindViewById);
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In portrait, or
                    // without an activity, the behavior stays unchanged. The activity check runs
                    // first, so getResources, which needs an attached fragment, is never reached
                    // without one.
                    if (selectIconStyleBottomSheet.getActivity() != null && selectIconStyleBottomSheet.getResources().getConfiguration().orientation == 2) {
                        behavior.L(3);
                        behavior.K = true;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SelectPlaceOriginBottomSheet selectPlaceOriginBottomSheet = (SelectPlaceOriginBottomSheet) baseSheetFragment;
                dialogInterface.getClass();
                View viewFindViewById2 = ((SheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (viewFindViewById2 != null) {
                    BottomSheetBehavior behavior2 = BottomSheetBehavior.from(viewFindViewById2);
                    if (selectPlaceOriginBottomSheet.getActivity() != null && selectPlaceOriginBottomSheet.getResources().getConfiguration().orientation == 2) {
                        behavior2.L(3);
                        behavior2.K = true;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ShareContentBottomSheet shareContentBottomSheet = (ShareContentBottomSheet) baseSheetFragment;
                dialogInterface.getClass();
                View viewFindViewById3 = ((SheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (viewFindViewById3 != null) {
                    BottomSheetBehavior behavior3 = BottomSheetBehavior.from(viewFindViewById3);
                    if (shareContentBottomSheet.getActivity() != null && shareContentBottomSheet.getResources().getConfiguration().orientation == 2) {
                        behavior3.L(3);
                        behavior3.K = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
