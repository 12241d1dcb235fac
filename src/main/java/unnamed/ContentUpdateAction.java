/*
 * Captures every argument of one WeatherUtils2.AnnotatedText call so that the call can be replayed
 * later as a two-argument function taking a composer. Each invoke recomputes the two flag words
 * from the stored values, makes the call and returns Unit. The second argument is never read.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentUpdateAction implements Function2 {
    public final ActionParams state;
    public final MetadataProvider scope;
    public final ActionDispatcher params;
    public final Function1 onChange;
    public final int flags;
    public final boolean enabled;
    public final int width;
    public final int height;
    public final Map extras;
    public final int changedFlags;
    public final int changedMask;

    public ContentUpdateAction(ActionParams state, MetadataProvider scope, ActionDispatcher params, Function1 onChange,
            int flags, boolean enabled, int width, int height, Map extras, int changedFlags, int changedMask) {
        this.state = state;
        this.scope = scope;
        this.params = params;
        this.onChange = onChange;
        this.flags = flags;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.extras = extras;
        this.changedFlags = changedFlags;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a ComposerRef, or the cast throws ClassCastException.
        ComposerRef composer = (ComposerRef) composerArg;

        // Bit 1 is forced on in changedFlags before RecomposeFlags.updateChangedFlags, while
        // changedMask goes in unchanged. For example, a stored changedFlags of 6 becomes 7 before
        // the update.
        int updatedChangedFlags = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
        int updatedChangedMask = RecomposeFlags.updateChangedFlags(this.changedMask);
        WeatherUtils2.AnnotatedText(this.state, this.scope, this.params, this.onChange, this.flags, this.enabled,
                this.width, this.height, this.extras, composer, updatedChangedFlags, updatedChangedMask);

        return Unit.INSTANCE;
    }
}
