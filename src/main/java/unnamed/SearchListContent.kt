@file:OptIn(InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import kotlin.jvm.functions.Function1
import androidx.compose.ui.Modifier

/**
 * The rows of a place list (kind 1: search results, kind 0: search history), each the place's
 * ShowPlaceItem; a click, while enabled, hands the place to onSelect.
 */
class SearchListContent(
    private val places: List<Any?>,
    private val listState: LazyListState,
    private val enabled: Boolean,
    private val onSelect: Function1<*, *>,
    private val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 1)) {
            for (place in places) {
                composer.startMovableGroup(-1424346232, place)
                @Suppress("UNCHECKED_CAST")
                val select = onSelect as Function1<Any?, Unit>
                ComposeUpdater.ShowPlaceItem(place as Place, Modifier.clickable(enabled) { select(place) }, false, composer, 0, 0)
                composer.endMovableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** The list state the place lists take (ScreenContentLambda2 holds it as ListState). */
typealias SearchListState = LazyListState
