/*
 * A four-argument callback that takes a rectangle's edges and asks the platform AutofillManager to
 * start autofill for one virtual view within that rectangle.
 */
package unnamed

import android.view.autofill.AutofillManager
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

public class AutofillRequestLambda(
    @JvmField
    public val host: AutofillHost,
    @JvmField
    public val info: ScrollListener
) : Lambda<Unit>(4), Function4<Int, Int, Int, Int, Unit> {
    @Override
    public override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        // The rectangle goes into host.bounds first because that same object is passed as the
        // request's bounds.
        this.host.bounds.set(left, top, right, bottom)
        (this.host.session.autofillManager as AutofillManager).requestAutofill(
            this.host.callback,
            this.info.virtualId,
            this.host.bounds
        )
    }
}
