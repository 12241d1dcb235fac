package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** MainActivity's component manager, with the saved-state holder the activity keeps. */
class ActivityComponentHolder(activity: Activity) : ActivityComponentManager(activity) {
    var savedStateHolder: SavedStateHandleHolder? = null

    fun component(): Any = generatedComponent()

    /** Gives the holder the activity's creation extras, unless it already made its handle. */
    fun attachSavedState() {
        val holder = savedStateHandleHolder
        savedStateHolder = holder
        if (holder.isInvalid) {
            holder.setExtras((activity as ComponentActivity).defaultViewModelCreationExtras)
        }
    }
}
