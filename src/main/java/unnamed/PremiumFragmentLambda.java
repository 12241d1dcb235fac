/*
 * Builds the composable content for MyPremiumFragment in two modes, chosen by switchId. Case 0
 * wraps the content in WeatherWidgetUtils.AppTheme, and that content is a second instance of this
 * class with switchId 1. The default case remembers two PremiumFragmentAction callbacks for the
 * fragment and hands both to ParcelAndUiHelpers.ViewModelScreen. Both modes skip their body when
 * the composer allows it.
 */
package unnamed;

import com.beltalia.michael.weather.uiCompose.fragments.premium.MyPremiumFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PremiumFragmentLambda implements Function2 {
    public final int switchId;
    public final MyPremiumFragment fragment;

    public PremiumFragmentLambda(MyPremiumFragment myPremiumFragment, int i) {
        this.switchId = i;
        this.fragment = myPremiumFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (this.switchId) {
            case 0: {
                Composer composerImpl = (Composer) composer;
                // Mask 3 keeps bits 0 and 1. Only the value 2, with bit 1 set and bit 0 clear,
                // lets the composer skip; any other value runs the theme call.
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Creates the nested instance with the same fragment and switchId 1, so the
                    // theme's content lands in the default branch below.
                    WeatherWidgetUtils.AppTheme(false, ComposableLambdaKt.rememberComposableLambda(550536624, true, new PremiumFragmentLambda(this.fragment, 1), composerImpl, 54), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composerImpl2 = (Composer) composer;
                if (!composerImpl2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composerImpl2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                MyPremiumFragment myPremiumFragment = this.fragment;
                // Each action is rebuilt only when the fragment instance changes or its slot
                // equals empty. Otherwise the stored action is reused, so ViewModelScreen receives
                // the same callbacks across recompositions.
                boolean changed = composerImpl2.changedInstance(myPremiumFragment);
                Object first = composerImpl2.rememberedValue();
                qu empty = xp0.a;
                if (changed || first == empty) {
                    first = new PremiumFragmentAction(myPremiumFragment, 0);
                    composerImpl2.updateRememberedValue(first);
                }
                Function0 firstAction = (Function0) first;
                // The second action differs only by its int argument, 1 instead of 0, and lives in
                // the next remembered slot.
                boolean changedAgain = composerImpl2.changedInstance(myPremiumFragment);
                Object second = composerImpl2.rememberedValue();
                if (changedAgain || second == empty) {
                    second = new PremiumFragmentAction(myPremiumFragment, 1);
                    composerImpl2.updateRememberedValue(second);
                }
                // The first action goes in as the first argument and the second as the second. The
                // third argument is null, and the flags are 0.
                ParcelAndUiHelpers.ViewModelScreen(firstAction, (Function0) second, null, composerImpl2, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
