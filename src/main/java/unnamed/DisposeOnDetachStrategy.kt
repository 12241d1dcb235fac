/*
 * Chooses how a ComposeHostView's composition is disposed. An attached view ties disposal to its
 * view tree lifecycle, or logs and calls FactoryFunction.fail when it has no owner. A detached
 * view gets an attach listener and a DetachedHandle.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal object DisposeOnDetachStrategy : CompositionStrategy {
        override fun installFor(view: ComposeHostView): (() -> Unit)? {
            if (view.isAttachedToWindow) {
                val findViewTreeLifecycleOwner = WeatherUtils3.findViewTreeLifecycleOwner(view);
                if (findViewTreeLifecycleOwner != null) {
                    return CompatUtils.setDisposeOnLifecycleDestroyed(view, findViewTreeLifecycleOwner.lifecycle)
                }
                ErrorLogger.log("View tree for $view has no ViewTreeLifecycleOwner")
                FactoryFunction.fail()
                return null
            }

            // The ref is filled only after the listener exists because DetachLambda takes that
            // listener; the listener and the returned handle share this same ref.
            val ref = Ref.ObjectRef<() -> Unit>()
            val listener = LifecycleAttachListener(view, ref)
            view.addOnAttachStateChangeListener(listener)
            ref.element = (DetachLambda(8, view, listener))
            return DetachedHandle(ref)
        }
    }
