/*
 * Compose content for a MoonFragment, chosen by variant. Variant 0 runs AppTheme.wrap with a
 * remembered composable lambda that is itself a variant-1 instance for the same fragment. Variant
 * 1 keeps a DelegatingInvoker in composer memory and passes it to NodeUtils.render. Both variants
 * read the low bits of the second argument and skip their group when the composer declines to
 * execute.
 */
package unnamed;

import com.beltalia.michael.weather.uiCompose.fragments.MoonFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class MoonScreenContent implements Function2 {
    public final int variant;
    public final MoonFragment fragment;

    public MoonScreenContent(MoonFragment moonFragment, int i) {
        this.variant = i;
        this.fragment = moonFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        MoonFragment moonFragment = this.fragment;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Any variant other than 0 takes the default branch.
        switch (this.variant) {
            case 0:
                int i = intValue & 3;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Bits 0 and 1 of the argument are the change flags. The composer is told whether
                // they differ from 2 and what bit 0 holds.
                if (composerImpl.shouldExecute(i != 2, intValue & 1)) {
                    AppTheme.wrap(false, ComposableLambdaKt.rememberComposableLambda(1450411015, true, new MoonScreenContent(moonFragment, 1), composerImpl, 54), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                int i2 = intValue & 3;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute(i2 != 2, intValue & 1)) {
                    // The invoker is rebuilt when the fragment instance has changed or when the
                    // slot is still empty. On other recompositions the stored instance is reused,
                    // so render gets a stable object.
                    boolean changed = composerImpl2.changedInstance(moonFragment);
                    Object remembered = composerImpl2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || remembered == empty) {
                        remembered = new DelegatingInvoker(moonFragment, 2);
                        composerImpl2.updateRememberedValue(remembered);
                    }
                    NodeUtils.render((Function0) remembered, null, composerImpl2, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
