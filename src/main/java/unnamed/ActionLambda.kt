/*
 * Runs a suspending block chosen by kind: 0 marks the returned reader as loaded, 1 runs it on a
 * fresh copy of the reader's preferences, and any other kind runs it on a TaskScope.
 */
package unnamed

class ActionLambda(
	val block: suspend (Any?) -> Any?,
	val kind: Int
) : suspend (Any?) -> Any? {
	override suspend fun invoke(p1: Any?): Any? {
		return when (kind) {
			0 -> {
				val result = block(p1 as SettingsReader) as SettingsReader
				result.state.loaded.set(true)
				result
			}
			1 -> {
				val source = (p1 as SettingsReader).preferences()
				val prefs = LinkedHashMap(source)
				val result = SettingsReader(prefs, false)
				block(result)
				result
			}
			else -> {
				block(p1 as TaskScope)
				Unit
			}
		}
	}
}
