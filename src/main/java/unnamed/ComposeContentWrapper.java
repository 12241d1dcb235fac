/*
 * Compose function object whose behaviour is chosen by kind. Kind 0 places a remembered kind-1
 * copy of itself inside ContentHost.Content, and that copy shares the same state and content.
 * Every other kind renders TextBlock.Content with the state's text and the content function. Both
 * branches skip the group when the composer reports that no work is needed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposeContentWrapper implements Function2 {
    public final Function2 content;
    public final int kind;
    public final ScreenState state;

    public ComposeContentWrapper(ScreenState screenState, Function2 function2, int i) {
        this.kind = i;
        this.state = screenState;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        Function2 function2 = this.content;
        ScreenState screenState = this.state;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When the low two bits of the changed flags equal 2, the parameters are reported
                // unchanged. Unless shouldExecute still asks for execution, skipToGroupEnd then
                // keeps the previous output.
                if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ContentHost.Content(ComposableLambdaKt.rememberComposableLambda(-241536773, true, new ComposeContentWrapper(screenState, function2, 1), composerImpl, 54), composerImpl, 6);
                    return unit;
                }
                ((ComposerImpl) composer).skipToGroupEnd();
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    TextBlock.Content(screenState.text, function2, composerImpl2, 0);
                    return unit;
                }
                ((ComposerImpl) composer2).skipToGroupEnd();
                return unit;
        }
    }
}
