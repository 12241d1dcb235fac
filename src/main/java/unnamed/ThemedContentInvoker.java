/*
 * Captures the arguments of one NodeUtils.themedContent call so it can run later as a Function2 of
 * a Composer and an Integer. invoke passes the stored fields, the given Composer and
 * updateChangedFlags(1) to themedContent, ignoring the incoming integer's value.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThemedContentInvoker implements Function2 {
    public final ColorScheme colorScheme;
    public final List items;
    public final boolean flag;
    public final ContentState contentState;
    public final boolean secondFlag;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 action;
    public final ContentModifier modifier;

    public ThemedContentInvoker(ColorScheme colorScheme, List list, boolean z, ContentState contentState, boolean z2, Function1 function1, Function1 function12, Function0 function0, ContentModifier contentModifier, int i) {
        this.colorScheme = colorScheme;
        this.items = list;
        this.flag = z;
        this.contentState = contentState;
        this.secondFlag = z2;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.action = function0;
        this.modifier = contentModifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        NodeUtils.themedContent(this.colorScheme, this.items, this.flag, this.contentState, this.secondFlag, this.firstCallback, this.secondCallback, this.action, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
