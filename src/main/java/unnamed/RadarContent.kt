package unnamed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.beltalia.michael.weather.R
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlayOptions

/**
 * The radar screen (compiled form): the map with the precipitation tiles of the shown frame over
 * the selected place, and the radar card below it (frames, play/pause, palette, premium lock).
 * helper is the screen's navigation, read only when the lock sends the user to the upgrade page.
 */
class RadarContent(val viewModel: RadarViewModel, val helper: Lazy<NavController>) : Function2<Composer, Int, Unit> {
    private val unlock = RadarAction(this, 0)
    private val play = RadarAction(this, 1)
    private val pause = RadarAction(this, 2)
    private val nextPalette = RadarAction(this, 3)
    private val selectFrame = RadarAction(this, 4)

    override fun invoke(composer: Composer, changed: Int) {
        val state = ComposeParts.collect(viewModel.state, composer) as RadarState
        ComposeParts.column(Modifier.fillMaxSize(), Body(state), composer)
    }

    inner class Body(val state: RadarState) : Function3<ColumnScope, Composer, Int, Unit> {
        override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
            RadarComposeParts.androidView(MapFactory, with(scope) { Modifier.fillMaxWidth().weight(1f) }, MapUpdate(viewModel, state), composer)
            // The premium lock: on the free plan the card offers the upgrade, and each of its
            // controls sends the user there instead of playing or stepping.
            val unlocked = state.isUnlocked
            composer.startReplaceGroup(if (unlocked) 903190853 else 902807693)
            if (!unlocked) {
                Label(R.string.unlock_premium_feature_label_radar, Modifier.fillMaxWidth().padding(16.dp).clickable { unlock.invoke() })
                    .invoke(composer, 0)
            }
            composer.endReplaceGroup()
            ForecastCard(state.entries, state.frameIndex, state.isPlaying, state.isLoading, unlocked, unlock, play, pause, nextPalette,
                selectFrame, null, composer, 0, 0, 1024)
        }
    }
}

/**
 * The radar card's actions, by kind: 0 the upgrade page (the lock), 1 play, 2 pause, 3 the next
 * colour palette, 4 the frame at the slider's index.
 */
class RadarAction(private val content: RadarContent, private val kind: Int) : kotlin.jvm.functions.Function0<Unit>,
    kotlin.jvm.functions.Function1<Int, Unit> {
    override fun invoke() {
        when (kind) {
            0 -> NavigationHelper.navigate(content.helper.value, R.id.action_global_upgradeFragment, null, 14)
            1 -> content.viewModel.play()
            2 -> content.viewModel.pause()
            else -> content.viewModel.nextColorScheme()
        }
    }

    override fun invoke(index: Int) = content.viewModel.selectFrame(index)
}

/** The map view of the radar. */
object MapFactory : (Context) -> MapStandIn {
    override fun invoke(context: Context) = MapStandIn(context)
}

/** Puts the camera on the place and shows the tiles of the shown frame in the stored palette. */
class MapUpdate(private val viewModel: RadarViewModel, private val state: RadarState) : (MapStandIn) -> Unit {
    override fun invoke(map: MapStandIn) {
        val place = state.place ?: return
        val target = LatLng(place.latitude, place.longitude)
        if (map.cameraPosition?.target != target) map.moveCamera(CameraPosition(target, 7.5f, 0f, 0f))
        val shown = Pair(state.frames.getOrNull(state.frameIndex), state.colorScheme)
        if (map.tag == shown) return
        map.tag = shown
        map.clear()
        viewModel.tileProvider(state)?.let { map.addTileOverlay(TileOverlayOptions().tileProvider(it)) }
    }
}
