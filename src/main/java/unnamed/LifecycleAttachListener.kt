/*
 * Binds to the lifecycle only once the view attaches. It looks up the tree's lifecycle owner and
 * fails if there is none. It stores the dispose-on-destroy handle in lifecycleRef, then
 * unregisters itself.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Ref

class LifecycleAttachListener(
    val owner: HostView,
    val lifecycleRef: Ref.ObjectRef<LifecycleDisposable>,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        val lifecycleOwner = findLifecycleOwner(owner)
        if (lifecycleOwner == null) {
            throwIllegalState("View tree for $owner has no ViewTreeLifecycleOwner")
        }
        lifecycleRef.element = disposeOnDestroy(owner, lifecycleOwner.lifecycle)
        owner.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
