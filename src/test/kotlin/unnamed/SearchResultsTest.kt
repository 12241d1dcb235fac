/*
 * Renders the search results list for two places, and the empty-result message, through shownTexts
 * from PlaceRowTest.kt, then checks the texts read from the semantics tree, in tree order.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    @Test
    fun searchResultsShowThePlacesNames() {
        val places = listOf(
            Place(name = "Oslo", addressTitle = "Oslo, Norway", longitude = 10.75, latitude = 59.91),
            Place(name = "Bergen", addressTitle = "Bergen, Norway", longitude = 5.32, latitude = 60.39)
        )
        val onSelect: (Any?) -> Unit = {}
        // As in shownTexts, SearchResults is called by its compiled signature, so the callback
        // goes in as a raw Function1, followed by the composer and an int.
        val texts = shownTexts { composer, _ -> SearchResults(places, true, LazyListState(), onSelect as kotlin.jvm.functions.Function1<*, *>, Modifier, composer, 1) }
        assertEquals(listOf("Oslo", "Bergen"), texts)
    }

    @Test
    fun noSearchResultsShowsTheMessage() {
        val texts = shownTexts { composer, _ -> NoSearchResults(Modifier, composer, 1) }
        assertEquals(listOf("No places found"), texts)
    }
}
