package unnamed

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [function]; [kind] only tells the call sites apart. */
class ObserverAdapter(val function: Function1<Any?, Any?>, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
