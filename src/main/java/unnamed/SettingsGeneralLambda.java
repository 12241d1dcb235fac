/*
 * Compose function object for the general settings fragment, split by kind. Kind 0 wraps a
 * remembered kind-1 copy of itself in AppTheme.Content. Every other kind hands
 * ModifierFactory.Content a remembered callback and the fragment's child fragment manager. Both
 * branches skip when the composer reports no change.
 */
package unnamed;

import com.beltalia.michael.weather.uiCompose.fragments.settings.SettingsGeneralFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SettingsGeneralLambda implements Function2 {
    public final int kind;
    public final SettingsGeneralFragment fragment;

    public SettingsGeneralLambda(SettingsGeneralFragment settingsGeneralFragment, int i) {
        this.kind = i;
        this.fragment = settingsGeneralFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SettingsGeneralFragment settingsGeneralFragment = this.fragment;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The inner lambda is kind 1 with the same fragment, so the theme's content
                    // runs the default branch below.
                    AppTheme.Content(false, ComposableLambdaKt.rememberComposableLambda(-221959310, true, new SettingsGeneralLambda(settingsGeneralFragment, 1), composerImpl, 54), composerImpl, 384);
                    return unit;
                }
                ((ComposerImpl) composer).skipToGroupEnd();
                return unit;
            default:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Remembered callback, recreated when the fragment instance changes
                    boolean changed = composerImpl2.changedInstance(settingsGeneralFragment);
                    Object remembered = composerImpl2.rememberedValue();
                    // A new DispatchInvoker is also created on first composition, when the slot
                    // still holds the empty marker. Otherwise the same callback object is reused,
                    // so ModifierFactory.Content receives a stable argument across recompositions.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DispatchInvoker(settingsGeneralFragment, 6);
                        composerImpl2.updateRememberedValue(remembered);
                    }
                    // The cast to Function0 matches the DispatchInvoker stored in the slot above.
                    ModifierFactory.Content((Function0) remembered, settingsGeneralFragment.getChildFragmentManager(), composerImpl2, 0);
                    return unit;
                }
                ((ComposerImpl) composer).skipToGroupEnd();
                return unit;
        }
    }
}
