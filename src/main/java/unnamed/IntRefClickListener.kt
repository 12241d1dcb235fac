/*
 * Records which dialog item or button was clicked by storing the which value in a shared IntRef.
 */
package unnamed

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class IntRefClickListener(private val ref: Ref.IntRef, private val caseIndex: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Every branch, including else, does the same store, so caseIndex never changes the
        // outcome.
        when (caseIndex) {
            4 -> ref.element = which
            5 -> ref.element = which
            6 -> ref.element = which
            7 -> ref.element = which
            8 -> ref.element = which
            3 -> ref.element = which
            0 -> ref.element = which
            1 -> ref.element = which
            2 -> ref.element = which
            else -> ref.element = which
        }
    }
}
