/*
 * Navigates into a nested graph by redirecting each requested entry to that graph's start
 * destination. For every entry it reads the graph's start id, checks that the id is set and
 * resolves to a direct child, then hands one new back-stack entry for that child, with the entry's
 * arguments merged with the child's defaults, to the navigator registered for the child's
 * navigator name. A failed check reports an error naming the graph and returns, which ends the
 * whole call and skips any later entries.
 */
package unnamed

import android.os.Bundle

@NavigatorName("navigation")
open class NavGraphNavigator(
    val navigatorProvider: NavigatorProvider
) : Navigator<NavGraph>() {

    override fun createDestination(): NavGraph {
        return NavGraph(this)
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navigatorState: NavigatorState?
    ) {
        for (entry in entries) {
            val destination = entry.destination as NavGraph
            val args = entry.argsHolder.snapshot()
            val nodes = destination.nodes
            val startId = nodes.startDestinationId
            if (startId == 0) {
                val identity = destination.identity
                // Names the graph by its route, falling back to its id, but reports "the root
                // navigation" when the owning graph's id is 0.
                val reason = ((identity.route as String?) ?: identity.id.toString()).let { name ->
                    if ((nodes.graph as NavGraph).identity.id == 0) "the root navigation" else name
                }
                Preconditions.fail("no start destination defined via app:startDestination for $reason")
                return
            }
            val startDestination =
                CommonExtensions.sparseGet(nodes.children as DestinationArray, startId) as NavDestination?
            if (startDestination == null) {
                // A missing start name is built from the numeric id and cached in
                // startDestinationIdName, so later failures reuse it.
                var startDestinationName = nodes.startDestinationIdName as String?
                if (startDestinationName == null) {
                    startDestinationName = nodes.startDestinationId.toString()
                    nodes.startDestinationIdName = startDestinationName
                }
                Failures.fail(
                    CanvasRestore.concat("navigation destination ", startDestinationName, " is not a direct child of this NavGraph")
                )
                return
            }
            val navigator: Navigator<*> = navigatorProvider.getNavigator(startDestination.navigatorName)
            val essentialEntry = ContentRenderer.listOf(
                state().createBackStackEntry(startDestination, startDestination.withDefaultArguments(args as Bundle?))
            )
            @Suppress("UNCHECKED_CAST")
            (navigator as Navigator<NavDestination?>).navigate(essentialEntry, navigatorState)
        }
    }
}
