/*
 * Runs one of three actions for an index, chosen by kind. Kind 1 dispatches the index on the
 * owner's primary ActionDispatcher. Kind 0 and every other kind run a WeatherQueryFunction on a
 * database reached through the secondary or tertiary handler.
 */
package unnamed

class ResumeOwnerCoroutine(
    private val owner: OneCallRepository,
    private val index: Int,
    private val kind: Int
) : suspend (CoroutineScopeData) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeData) {
        when (kind) {
            0 -> {
                // These casts throw if the owner's handlers or their targets are not the expected
                // types.
                val secondary = owner.secondary as MultiHandler
                val database = (secondary.target as OnTarget).database
                BlockingRunner.execute(database, false, true, WeatherQueryFunction(index, 10))
                return
            }
            1 -> {
                val primary = owner.primary as ActionDispatcher
                primary.dispatch(index)
                return
            }
            else -> {
                val tertiary = owner.tertiary as MultiHandler
                val database = (tertiary.target as OnTarget2).database
                BlockingRunner.execute(database, false, true, WeatherQueryFunction(index, 5))
                return
            }
        }
    }
}
