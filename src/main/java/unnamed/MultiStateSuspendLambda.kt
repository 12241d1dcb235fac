/*
 * Builds suspend blocks: one relays channel values to g90.c, skipping to the newest waiting one;
 * one threads data through each migration whose check passes; one waits for a map, then runs a
 * composition over it and disposes it when the block ends; one starts pointer handling on the
 * given scope.
 */
package unnamed

import android.content.SharedPreferences
import com.google.android.gms.maps.MapView
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.suspendCoroutine

fun launchForEach(
    channel: hf0,
    target: pi,
    first: d14,
    second: d14
): suspend iz0.() -> Unit = {
    val iterator = channel.iterator()
    while (iterator.b()) {
        val received = iterator.c()
        // A value that is already waiting replaces the one just received.
        val latest = vf0.a(channel.c())
        val value = latest ?: received
        // Each chosen value is handed to g90.c along with the target and both d14 values.
        g90.c(this, null, null, we(value, target, first, second, null, 1), 3)
    }
}

fun applyMigrations(
    migrations: List<lt5>,
    cleanUps: ArrayList<Any>
): suspend (Any?) -> Any? = { startingData ->
    var data = startingData
    for (migration in migrations) {
        // Only migrations whose check accepts the current data run, and each of them queues a
        // cleanup entry.
        if (migration.a(data)) {
            cleanUps.add(u71(migration, null, 0))
            val preferences = migration.e.value as SharedPreferences
            val keys = migration.f
            // Suspends until the migration's block finishes; its result becomes the input for
            // later migrations.
            data = suspendCoroutineUninterceptedOrReturn { continuation ->
                migration.b.invoke(pt5(preferences, keys), data, continuation)
            }
        }
    }
    data
}

fun run(
    mapView: MapView,
    mapCallback: pn3,
    compositionParent: fe2,
    contentState: fp3,
    content: Function2<*, *, *>
): suspend iz0.() -> Nothing = {
    val map = suspendCoroutine<vg2> { continuation ->
        val readyCallback = ah2(continuation)
        pa7.n("getMapAsync() must be called on the main thread")
        val delegateHolder = mapView.C
        val delegate = delegateHolder.a as ql8?
        if (delegate != null) {
            delegate.t(readyCallback)
        } else {
            // Not created yet: queue the callback until the delegate exists.
            (delegateHolder.i as ArrayList<Any>).add(readyCallback)
        }
    }

    val mapHolder = nn3(map, mapView, mapCallback)
    val composition = oq0(compositionParent, mapHolder)

    try {
        composition.B(mo0(yo0(2, contentState, content), true, 704030801))
        ag1.a()
    } finally {
        // The composition is released even if composing or waiting throws, including on
        // cancellation.
        composition.a()
    }
}

fun pointerBlock(
    pointerScope: ir4,
    firstAction: Function1<*, *>,
    secondAction: Function1<*, *>,
    thirdAction: Function3<*, *, *, *>,
    fourthAction: Function1<*, *>
): suspend iz0.() -> Unit = {
    val pressScope = hx4(pointerScope)
    cla.k(pointerScope, w96(this, pressScope, firstAction, secondAction, thirdAction, fourthAction, null))
}
