/*
 * A one-argument function that ignores its argument and builds an ad-services wrapper from the
 * stored context. Kind 0 wraps MeasurementManager, kind 1 wraps TopicsManager with flag 0, and any
 * other kind wraps TopicsManager with flag 1.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.TopicsManager
import android.content.Context
import kotlin.jvm.internal.Lambda

class ManagerFactoryLambda(@JvmField val context: Context, @JvmField val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override operator fun invoke(receiverContext: Any?): Any? = when (kind) {
        0 -> MeasurementManagerWrapper(MeasurementManager.get(context))
        1 -> TopicsManagerWrapper(TopicsManager.get(context), 0)
        else -> TopicsManagerWrapper(TopicsManager.get(context), 1)
    }
}
