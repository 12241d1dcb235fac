package unnamed

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Stores the first attached node and stops; skips nodes that are not attached.
internal class FilterLambda(
    val found: Ref.ObjectRef<TreeNode?>
) : Lambda<Boolean>(1), Function1<TreeNode, Boolean> {

    override fun invoke(node: TreeNode): Boolean {
        if ((node as Modifier.Node).node.isAttached) {
            found.element = node
            // Returning false ends the search, so found keeps the first attached node.
            return false
        }
        return true
    }
}
