/*
 * Bundles many unrelated zero-argument actions into one function object. The constructor fixes a
 * target and an integer kind, and each invoke picks a branch by kind, casts target to the type
 * that branch expects and runs it. Several branches pop a fragment's navigation back stack; others
 * read a value, release a resource or build a database helper. Branches that produce nothing
 * return Unit. Pairing a kind with a target of the wrong type fails with ClassCastException only
 * when invoke runs.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.beltalia.michael.weather.uiCompose.fragments.AirQualityFragment
import com.beltalia.michael.weather.uiCompose.fragments.CurrentWeatherFragment
import com.beltalia.michael.weather.uiCompose.fragments.DayWeatherFragment
import com.beltalia.michael.weather.uiCompose.fragments.EditPlacesFragment
import com.beltalia.michael.weather.uiCompose.fragments.menu.CreditsFragment
import java.io.File
import java.util.Objects
import kotlin.jvm.internal.KTypeParameterBase

/** One of several small actions, chosen by [kind] and run against [target]. */
class DeferredAction(private val target: Any?, private val kind: Int) : () -> Any? {

    /**
     * Any kind outside 0 to 28, negatives included, falls to the else branch, which treats target
     * as a node owner.
     */
    override fun invoke(): Any? = when (kind) {
        // Scales by 1/120, so a value of 240 gives 2.0f.
        0 -> (target as SizeHolder).value / 120.0f
        1 -> {
            NavHelper.controllerOf(target as AirQualityFragment).goBack()
            Unit
        }
        2 -> {
            val state = (target as ScreenViewModel).state
            state.update(null, ScreenState.copyWith(state.value as ScreenState, null, null, null, null, 47))
            Unit
        }
        3 -> (target as ScreenDensity).convert(125.0f)
        4 -> {
            NodeActions.refresh(target as LayoutElement)
            Unit
        }
        5 -> (target as ValueSource).current()
        6 -> ArrayView(target as Array<Any?>)
        7 -> target as StoredValue
        8 -> target as ResolvedValue
        9 -> {
            (target as ClickableElement).onClick?.invoke()
            // Returns true whether or not an onClick handler was set.
            true
        }
        10 -> (target as DatabaseFactory).open(":memory:")
        11 -> AnchorPosition(target as Anchor, 0.0f)
        12 -> (target as Loader).load()
        13 -> {
            (target as Session).pending = null
            Unit
        }
        14 -> {
            NavHelper.controllerOf(target as CreditsFragment).goBack()
            Unit
        }
        15 -> {
            NavHelper.controllerOf(target as CurrentWeatherFragment).goBack()
            Unit
        }
        16 -> {
            NavHelper.controllerOf(target as DayWeatherFragment).goBack()
            Unit
        }
        17 -> {
            (target as ResourceHandle).close()
            Unit
        }
        18 -> {
            (target as Holder).release()
            Unit
        }
        // Yields 0.0f when either the layout or its metrics is null.
        19 -> (target as Measurer).layout?.metrics?.height() ?: 0.0f
        20 -> (target as ValueProvider).provide()
        21 -> {
            NavHelper.controllerOf(target as EditPlacesFragment).goBack()
            Unit
        }
        22 -> {
            val file = target as File
            // Removal happens under the shared lock so it cannot interleave with other code that
            // guards activeFiles with the same lock.
            synchronized(FileLocks.lock) {
                FileLocks.activeFiles.remove(file.absolutePath)
            }
            Unit
        }
        // Blocks the calling thread until the latch's await returns.
        23 -> {
            (target as Barrier).latch.await()
            Unit
        }
        24 -> {
            val factory = target as SqliteHelperFactory
            val name = factory.name
            val helper: SQLiteOpenHelper
            // Only a named database with the no-backup option goes into the no-backup files
            // directory, addressed by absolute path; requireNonNull throws if the context reports
            // no such directory.
            if (name != null && factory.useNoBackupDirectory) {
                val context: Context = factory.context
                val noBackupFilesDir = context.noBackupFilesDir
                val file = File(Objects.requireNonNull(noBackupFilesDir), name)
                helper = SqliteHelper(
                    factory.context,
                    file.absolutePath,
                    DbHolder(15),
                    factory.callback,
                    factory.allowDataLossOnRecovery
                )
            } else {
                // Otherwise the name is passed as it is, including when it is null.
                helper = SqliteHelper(
                    factory.context,
                    factory.name,
                    DbHolder(15),
                    factory.callback,
                    factory.allowDataLossOnRecovery
                )
            }
            // Write-ahead logging is set on the finished helper in both branches.
            helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
            helper
        }
        25 -> ContextChecks.check((target as TaskScope).context())
        26 -> ((target as ViewRef).view as View).context.getSystemService("input_method") as InputMethodManager
        27 -> {
            val status = (target as Gate).status
            // True when the status is not yet ready or is already done; false only while it is
            // ready and not done.
            !status.isReady() || status.isDone()
        }
        28 -> (target as KTypeParameterBase).C.c()
        else -> {
            // A null node makes this branch a no-op that still returns Unit.
            val node = (target as NodeOwner).node
            if (node != null) {
                NodeActions.refresh(node)
            }
            Unit
        }
    }
}
