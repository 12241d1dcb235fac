package unnamed

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sets content on a ComposeView in a started activity and returns the texts it shows. Built without
 * the Compose compiler plugin, Kotlin sees setContent as taking () -> Unit, so it is called by its
 * compiled signature, with the content as (Composer, Int) -> Unit.
 */
fun shownTexts(content: (Composer, Int) -> Unit): List<String> {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val view = ComposeView(activity)
    activity.setContentView(view)
    ComposeView::class.java.getMethod("setContent", Function2::class.java).invoke(view, content)
    shadowOf(Looper.getMainLooper()).idle()
    val texts = mutableListOf<String>()
    fun collect(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
        node.children.forEach { collect(it) }
    }
    collect((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    return texts
}

@RunWith(RobolectricTestRunner::class)
class PlaceRowTest {
    @Test
    fun placeRowShowsThePlaceName() {
        val place = Place(name = "Oslo", addressTitle = "Oslo, Norway", longitude = 10.75, latitude = 59.91)
        val texts = shownTexts { composer, _ -> ComposeUpdater.ShowPlaceItem(place, null, false, composer, 0, 6) }
        assertEquals(listOf("Oslo"), texts)
    }
}
