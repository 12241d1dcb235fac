/*
 * Expands a bottom sheet dialog fully when it is shown in landscape, for one of two sheet
 * fragments picked by type. Type 5 treats the sheet as the premium features sheet; every other
 * type casts it to the widget size sheet, so a mismatched pair fails with ClassCastException on
 * show. Both paths look up the dialog's design_bottom_sheet view and change its behavior only when
 * that view exists, the fragment has an activity, and the orientation is landscape (2).
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.beltalia.michael.weather.R;
import com.beltalia.michael.weather.ui.bottomsheets.PremiumFeaturesBottomSheet;
import com.beltalia.michael.weather.uiCompose.fragments.widgetConfig.bottomsheets.WidgetSizeBottomSheet;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final BaseSheetFragment sheet;

    public BottomSheetShowListener(BaseSheetFragment baseSheetFragment, int i) {
        this.type = i;
        this.sheet = baseSheetFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.type;
        BaseSheetFragment baseSheetFragment = this.sheet;
        switch (i) {
            case 5:
                // The premium features sheet, as the app's other sheets: expanded in landscape.
                PremiumFeaturesBottomSheet featuresSheet = (PremiumFeaturesBottomSheet) baseSheetFragment;
                View featuresView = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (featuresView != null && featuresSheet.getActivity() != null && featuresSheet.getResources().getConfiguration().orientation == 2) {
                    BottomSheetBehavior featuresBehavior = BottomSheetBehavior.from(featuresView);
                    // State 3 is expanded; skipping the collapsed state means a downward drag
                    // hides the sheet rather than stopping at its peek height.
                    featuresBehavior.setState(3);
                    featuresBehavior.setSkipCollapsed(true);
                }
                return;
            default:
                WidgetSizeBottomSheet widgetSizeBottomSheet = (WidgetSizeBottomSheet) baseSheetFragment;
                // Throws NullPointerException here if the dialog is null, before the cast to
                // BottomSheetDialog.
                dialogInterface.getClass();
                View viewFindViewById4 = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (viewFindViewById4 != null) {
                    BottomSheetBehavior behavior4 = BottomSheetBehavior.from(viewFindViewById4);
                    if (widgetSizeBottomSheet.getActivity() != null && widgetSizeBottomSheet.getResources().getConfiguration().orientation == 2) {
                        behavior4.setState(3);
                        behavior4.setSkipCollapsed(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
