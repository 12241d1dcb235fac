/*
 * Stores a long read from the settings' data into the given reference.
 */
package unnamed

import kotlin.jvm.internal.Ref

fun invoke(l: Ref.LongRef, settings: ej3): suspend iz0.() -> Unit = {
    val data = (a81.a(settings.a) as cu4).a.data
    l.element = (w52.a(ji(data, 5)) as Number).toLong()
}
