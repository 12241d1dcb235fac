/*
 * Static helpers of unrelated kinds share the companion: one hands a log record to an executor,
 * one rebuilds a string split on single spaces, one reads an unsigned 64-bit value from a
 * ByteBuffer, one retries a compare-and-swap, and one walks up the view tree. The abstract pair
 * takes a node and either gathers its dependencies into a set or gives its size.
 */
package unnamed

import android.view.View
import com.beltalia.michael.weather.R
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.logging.Level
import kotlin.jvm.internal.Ref
import sun.misc.Unsafe

// Library members R8 merged into ComposeUpdater, moved here as they stand: nothing in the build reaches them.
abstract class ComposeUpdater {
	abstract fun collectDependencies(node: DependencyNode?, dependencies: MutableSet<DependencyNode?>?)
	abstract fun computeSize(node: DependencyNode?): Int

	companion object {
		@JvmStatic
		fun logOnExecutor(level: Level?, executor: Executor, exception: Exception?, message: String?, vararg args: Any?) {
			val task = LogRecordTask(level, exception, message, args, 14, false)
			LogSupport.flags
			// The snapshot is taken on the calling thread, before execute, and the runnable
			// receives it together with the task.
			val snapshot = ContextSnapshots.capture()
			val ref = Ref.ObjectRef<Any?>()
			executor.execute(ContextRunnable(ref, snapshot, task))
		}

		@JvmStatic
		fun normalizeSpaces(s: String): String {
			return Joins.joinToString(StringSearch.split(s, arrayOf(" ")), " ", null, null, TransformLambda(13), 30)
		}

		@JvmStatic
		fun readUInt64(bb: ByteBuffer): Long {
			// A negative result means the upper word's top bit was set, so the value is above
			// Long.MAX_VALUE; for example, an upper word of 0x80000000 shifts to Long.MIN_VALUE.
			val upper = readUInt32(bb) shl 32
			if (upper >= 0) {
				return readUInt32(bb) + upper
			}
			// values above Long.MAX_VALUE are reported and read as 0
			SerializationErrors.w("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
			// The lower word is still read, so the buffer advances eight bytes either way.
			readUInt32(bb)
			return 0
		}

		@JvmStatic
		fun compareAndSwapValue(unsafe: Unsafe, state: FutureState, offset: Long, expected: Any?, update: Any?): Boolean {
			// The swap is retried only while the field still holds expected; as soon as another
			// value is seen, the method returns false.
			do {
				if (unsafe.compareAndSwapObject(state, offset, expected, update)) {
					return true
				}
			} while (unsafe.getObject(state, offset) === expected || unsafe.getObject(state, offset) === expected)
			return false
		}

		@JvmStatic
		fun findSavedStateOwner(view: View): SavedStateOwner? {
			var current: View? = view
			// The first view on the way up whose tag is a SavedStateOwner wins, and a parent that
			// is not a View ends the walk with null.
			while (current != null) {
				val tag = current.getTag(R.id.view_tree_saved_state_registry_owner)
				val owner = if (tag is SavedStateOwner) tag else null
				if (owner != null) {
					return owner
				}
				val parent = ViewParents.parentOf(current)
				current = if (parent is View) parent else null
			}
			return null
		}
	}
}
