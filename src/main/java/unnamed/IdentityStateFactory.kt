/*
 * A singleton element equal only to itself; it creates fresh DefaultFactoryState nodes and leaves
 * existing ones unchanged on restore.
 */
package unnamed

object IdentityStateFactory: ModifierNodeElement<DefaultFactoryState>() {
    override fun equals(other: Any?): Boolean  = other === this

    override fun createState(): DefaultFactoryState =  DefaultFactoryState()

    override fun restoreState(node: DefaultFactoryState) {}

    override fun hashCode(): Int =  System.identityHashCode(this)
}
