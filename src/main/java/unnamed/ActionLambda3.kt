/*
 * Dispatches one argument to a Popup by kind: 0 passes parent coordinates on, 1 stores the content
 * size and calls update, and any other kind runs the Function0 on the handler's looper.
 */
package unnamed

import android.os.Looper
import kotlin.jvm.internal.Lambda

class ActionLambda3(
	@JvmField val popup: Popup,
	@JvmField val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

	override fun invoke(object_: Any?) {
		when (kind) {
			0 -> {
				val parentCoordinates = (object_ as LayoutCoordinates).parentLayoutCoordinates()
				popup.updateParentCoordinates(parentCoordinates)
			}
			1 -> {
				val size = object_ as PackedValue
				popup.popupContentSize = size
				popup.update()
			}
			else -> {
				val it_1 = object_ as Function0<*>
				val handler = popup.handler
				// run directly when already on the popup's looper, otherwise post to it
				if (handler?.looper == Looper.myLooper()) {
					it_1()
				} else {
					popup.handler?.post(ScalarLivenessAnalysis(5, it_1))
				}
			}
		}
	}
}
