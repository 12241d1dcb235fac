/*
 * Acts as a no-argument function returning a new RefreshTarget per invocation.
 */
package unnamed

object CacheRefreshFactory : () -> RefreshTarget {
    override operator fun invoke(): RefreshTarget = RefreshTarget()

}
