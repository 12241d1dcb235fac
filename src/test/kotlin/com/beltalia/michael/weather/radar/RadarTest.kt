package com.beltalia.michael.weather.radar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import com.beltalia.michael.weather.R
import com.beltalia.michael.weather.start.freshStores
import com.beltalia.michael.weather.start.launch
import com.beltalia.michael.weather.start.stopWork
import com.beltalia.michael.weather.start.storeGraz
import com.beltalia.michael.weather.uiCompose.MainActivity
import com.beltalia.michael.weather.uiCompose.fragments.HomeFragment
import com.sun.net.httpserver.HttpServer
import dagger.hilt.EntryPoints
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Files
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ClockPreferences
import unnamed.HomeNavigationAction
import unnamed.MapStandIn
import unnamed.FreePlan
import unnamed.PremiumEntryPoint
import unnamed.PremiumPlan
import unnamed.RadarViewModel
import unnamed.SharedCaches
import unnamed.dataStore

/**
 * The radar screen opened from home, its tiles asked from the stand-in server (stubs/server)
 * through a recording relay that can fail chosen tiles.
 */
@RunWith(RobolectricTestRunner::class)
class RadarTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, both for this server and for the relay below.
     */
    private val server = WeatherApiServer.start(Files.createTempDirectory("places"), 0)
    /**
     * Synchronized because the relay's handler adds paths on the HTTP server's threads while the
     * test reads the list.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val failing = mutableSetOf<String>()
    private val relay = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            requests.add(path)
            // A forwarded request keeps the app's path and query, appended to the server's base
            // URL without a doubled slash. The server's status and body are passed back unchanged.
            val answer = if (failing.any { path.contains(it) }) 500 to ByteArray(0) else
                (URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection).let { it.responseCode to it.inputStream.readBytes() }
            // A length of -1 tells HttpServer there is no body, which the empty 500 answers need;
            // 0 would announce a chunked body instead.
            exchange.sendResponseHeaders(answer.first, if (answer.second.isEmpty()) -1 else answer.second.size.toLong())
            exchange.responseBody.use { it.write(answer.second) }
        }
        // Started as soon as the test instance is built, so the relay is listening before start()
        // points the app at it.
        start()
    }

    @Before
    fun start() {
        freshStores(context)
        // Cleared so that tiles and results cached by an earlier test are requested again and
        // appear in the request log.
        SharedCaches.caches.clear()
        // Points the app's API base URL at the relay, so every call passes through the recording
        // handler. The rainbow token set next then appears in each tile request's query.
        System.setProperty("weather.api.base_url", "http://localhost:${relay.address.port}/")
        System.setProperty("weather.api.key.rainbow", "test-token")
        storeGraz(context)
    }

    @After
    fun stop() {
        stopWork(context)
        relay.stop(0)
        server.stop()
        System.clearProperty("weather.api.key.rainbow")
    }

    /** Opens home, then the radar as home's radar action (HomeNavigationAction case 1) does. */
    private fun openRadar(premium: Boolean = false): MainActivity {
        val activity = launch().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as HomeFragment
        HomeNavigationAction(home, 1).invoke()
        idle()
        assertEquals(R.id.radarFragment, activity.navController.currentDestination!!.id)
        // The plan of the billing state the screen reads (Android's view-model factory keeps the
        // application of the first test, so it is not always this test's).
        val application = ViewModelProvider(activity)[RadarViewModel::class.java].getApplication<android.app.Application>()
        EntryPoints.get(application, PremiumEntryPoint::class.java).getState().planFlow.value = if (premium) PremiumPlan else FreePlan
        // Idles again so the screen redraws with the plan just set.
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun radarView(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first().requireView() as ComposeView

    private fun map(activity: MainActivity): MapStandIn {
        // Depth-first search of the view tree for the first MapStandIn inside the radar's
        // ComposeView.
        fun find(view: View): MapStandIn? = view as? MapStandIn ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val map = find(radarView(activity))!!
        // Waits up to 500 rounds of idle plus 10 ms for loading to end. The map is returned
        // whether or not it is still loading.
        for (i in 1..500) {
            idle()
            if (!map.loading) break
            Thread.sleep(10)
        }
        return map
    }

    /**
     * single() requires exactly one tile overlay on the map; its keys are tile names such as
     * "7/69/44".
     */
    private fun shownTiles(activity: MainActivity) = map(activity).tileOverlays.single().tiles.keys

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        return nodes((radarView(activity).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /** The card's buttons: play/pause, then the palette toggle. */
    private fun buttons(activity: MainActivity) =
        nodes(activity).filter { SemanticsActions.OnClick in it.config && SemanticsActions.SetProgress !in it.config }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * The trailing ? matches the tile path only where the query starts, so /7/69/44 does not also
     * match a longer number such as /7/69/445.
     */
    private fun tileRequests(z: Int = 7, x: Int = 69, y: Int = 44) = requests.filter { it.contains("/$z/$x/$y?") }

    @Test
    fun theRadarOpensOnTheSelectedPlaceAndShowsTheCurrentFramesTiles() {
        val activity = openRadar()

        val camera = map(activity).cameraPosition!!
        // The camera starts on the stored Graz coordinates, compared to within 1e-9.
        assertEquals(47.07, camera.target.latitude, 1e-9)
        assertEquals(15.44, camera.target.longitude, 1e-9)
        // Graz lies in tile 69/44 at zoom 7; the current frame is the last ten-minute snapshot.
        assertTrue(shownTiles(activity).toString(), "7/69/44" in shownTiles(activity))
        // Exactly one request for the tile, and the whole path must match: the snapshot, a 0 in
        // the next segment, the tile, colour 0 and the test token. The column follows the usual
        // tile formula: (15.44 + 180) / 360 × 2^7 ≈ 69.5, so x is 69.
        val request = Regex("/tiles/v1/precip/(\\d+)/0/7/69/44\\?color=0&token=test-token").matchEntire(tileRequests().single())!!
        val snapshot = request.groupValues[1].toLong()
        val now = System.currentTimeMillis() / 1000
        // The snapshot must be a whole multiple of 600 seconds and no older than 600 seconds. At
        // now = 1000 only 600 qualifies.
        assertTrue("$snapshot", snapshot % 600 == 0L && snapshot in now - 600..now)
    }

    @Test
    fun theFreePlanKeepsTheAnimationLockedAndOffersTheUpgrade() {
        val activity = openRadar()

        // Collects every text of the card's semantics nodes; nodes without a Text property add
        // nothing.
        val texts = nodes(activity).flatMap { it.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty() }.map { it.text }
        assertTrue(texts.toString(), "Unlock the radar animation with Premium" in texts)
        // The play button, after the lock's offer.
        click(buttons(activity)[1])
        assertEquals(R.id.upgradeFragment, activity.navController.currentDestination!!.id)
        // ViewModelProvider returns the activity's existing view model, so this is the state the
        // screen itself uses.
        assertFalse(ViewModelProvider(activity)[RadarViewModel::class.java].state.value.isPlaying)
    }

    @Test
    fun theFramesAreSteppedThroughAndPlayPauses() {
        val activity = openRadar(premium = true)
        val state = ViewModelProvider(activity)[RadarViewModel::class.java].state
        map(activity)

        // The slider is the only node with SetProgress, which is also why buttons() leaves it out.
        // Setting 2 selects the third frame.
        val slider = nodes(activity).single { SemanticsActions.SetProgress in it.config }
        slider.config[SemanticsActions.SetProgress].action!!.invoke(2f)
        idle()
        assertEquals(2, state.value.frameIndex)
        map(activity)
        // Frame 2 is requested with 1200 in the segment that holds 0 for the current frame.
        assertTrue(requests.toString(), tileRequests().any { it.contains("/1200/7/69/44?") })

        click(buttons(activity)[0])
        assertTrue(state.value.isPlaying)
        // idleFor moves the paused looper's clock ahead, so one second of playback advances one
        // frame: 2 becomes 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, state.value.frameIndex)
        // From the last frame playback goes on with the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, state.value.frameIndex)

        click(buttons(activity)[0])
        assertFalse(state.value.isPlaying)
        // After the second click playback is off, and three more seconds leave the frame at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, state.value.frameIndex)
    }

    @Test
    fun aChangedColourPaletteIsStoredAndAskedForInTheNextTiles() {
        val activity = openRadar(premium = true)
        map(activity)

        // The second button toggles the palette. The choice reaches the DataStore asynchronously,
        // so the loop polls it for up to 100 rounds.
        click(buttons(activity)[1])
        for (i in 1..100) {
            idle()
            if (runBlocking { context.dataStore.data.first()[ClockPreferences.radarColorPaletteKey] } != null) break
            Thread.sleep(10)
        }
        assertEquals("RAINBOW", runBlocking { context.dataStore.data.first()[ClockPreferences.radarColorPaletteKey] })
        map(activity)
        // The last request for the tile, made after the change, carries color=1, where the first
        // one carried color=0.
        assertTrue(requests.toString(), tileRequests().last().contains("?color=1&"))
    }

    @Test
    fun aTileTheServerFailsOnIsLeftOffTheMap() {
        // Marked before the radar opens, so the very first request for Graz's tile gets the empty
        // 500.
        failing.add("/7/69/44?")
        val activity = openRadar()

        val tiles = shownTiles(activity)
        // Only one request was made, so the failed tile was not asked for again before loading
        // ended, and its neighbour below, 7/69/45, still loads.
        assertEquals(1, tileRequests().size)
        assertFalse(tiles.toString(), "7/69/44" in tiles)
        assertTrue(tiles.toString(), "7/69/45" in tiles)
    }
}
