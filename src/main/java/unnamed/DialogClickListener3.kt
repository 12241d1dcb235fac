/*
 * Handles a dialog click by launching a save coroutine in the fragment's scope on
 * CacheDefaults.dispatcher. The action code fixed at construction picks the save lambda, not the
 * clicked index i. Every lambda gets the fragment and the shared selected IntRef, so it reads
 * whatever selection that ref holds when it runs.
 */
package unnamed

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogClickListener3(
    val fragment: UnitsPreferencesFragment,
    val selected: Ref.IntRef,
    val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val scope = ColorBlendUtils.scopeOf(this.fragment)
        val dispatcher = DispatcherHolder2.defaultDispatcher
        // Codes 0 to 4 map to the first through fifth lambdas, and any other code, negatives
        // included, runs the sixth.
        when (this.action) {
            0 -> Launchers.launch(scope, CacheDefaults.dispatcher, null, FirstUnitSaveLambda(this.fragment, null, this.selected), 2)
            1 -> Launchers.launch(scope, CacheDefaults.dispatcher, null, SecondUnitSaveLambda(this.fragment, null, this.selected), 2)
            2 -> Launchers.launch(scope, CacheDefaults.dispatcher, null, ThirdUnitSaveLambda(this.fragment, null, this.selected), 2)
            3 -> Launchers.launch(scope, CacheDefaults.dispatcher, null, FourthUnitSaveLambda(this.fragment, null, this.selected), 2)
            4 -> Launchers.launch(scope, CacheDefaults.dispatcher, null, FifthUnitSaveLambda(this.fragment, null, this.selected), 2)
            else -> Launchers.launch(scope, CacheDefaults.dispatcher, null, SixthUnitSaveLambda(this.fragment, null, this.selected), 2)
        }
    }
}
