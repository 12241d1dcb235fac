/*
 * A Compose content lambda that draws the debug fragment's content through showContent. Mode 0 is
 * the normal composition call and may skip when the composer allows it. Mode 1 is the
 * recomposition entry and always calls showContent with flags from updateChangedFlags(1).
 */
package unnamed;

import com.beltalia.michael.weather.uiCompose.fragments.internal.DebugFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DebugFragmentContent implements Function2 {

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.mode) {
            case 0 -> {
                final Composer obj = (Composer) p1;
                int intValue = (Integer) p2;
                // Bit 0 of the changed flags is passed on. When (flags & 3) equals 2 the composer
                // may skip, in which case nothing is drawn and the group is closed with
                // skipToGroupEnd.
                if (obj.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    this.fragment.showContent(0, obj);
                } else {
                    obj.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default -> {
                final Composer obj2 = (Composer) p1;
                ((Integer) p2).getClass();
                this.fragment.showContent(RecomposeScopeImplKt.updateChangedFlags(1), obj2);
                return Unit.INSTANCE;
            }
        }
    }

    public final DebugFragment fragment;
    public final int mode;

    public DebugFragmentContent(final DebugFragment fragment) {
        this.mode = 0;
        this.fragment = fragment;
    }

    public DebugFragmentContent(final DebugFragment fragment, final int mode) {
        // The mode argument is not read; this constructor always selects mode 1.
        this.mode = 1;
        this.fragment = fragment;
    }
}
