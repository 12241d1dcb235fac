package unnamed

import android.app.Application
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.beltalia.michael.weather.database.AppDatabase
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import dagger.hilt.EntryPoints
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.datastore.preferences.core.edit

/** The provider of a radar frame's tiles. */
enum class MapTileStyle { RAINBOW }

/**
 * One radar frame: its time (ms) and the URI whose base_snapshot and forecast_time (s) name the
 * frame's tiles.
 */
data class MapTile(val style: MapTileStyle, @JvmField val time: Long, @JvmField val uri: Uri)

/** A map tile's Web Mercator position. */
data class TileCoordinates(@JvmField val x: Int, @JvmField val y: Int, @JvmField val zoom: Int)

/** A tile of one frame, the key of the tile cache. */
data class TileKey(@JvmField val coordinates: TileCoordinates, @JvmField val timestamp: MapTile)

/** A downloaded tile image. */
class TileData(@JvmField val bytes: ByteArray, @JvmField val width: Int, @JvmField val height: Int)

/** In-memory caches shared by every instance of their users, by name. */
object SharedCaches {
    @JvmField
    val caches = ConcurrentHashMap<String, Any>()
}

/**
 * The radar's colour palettes, stored by name under radar_color_palette; code is the tiles'
 * color parameter.
 */
enum class ColorScheme(@JvmField val code: Int) {
    UNIVERSAL_BLUE(0),
    RAINBOW(1),
    GRAYSCALE(2);

    companion object {
        /** The palette stored under the name, the default one for an unknown name. */
        @JvmStatic
        fun fromName(name: String?): ColorScheme = entries.firstOrNull { it.name == name } ?: UNIVERSAL_BLUE
    }
}

/** How many forecast steps of ten minutes the radar shows beside the current frame. */
class RadarSettings(val maxSteps: Int) {
    companion object {
        const val STEP_SECONDS = 600L
    }

    /** The current frame (the last ten-minute snapshot) and the forecast steps after it. */
    fun frames(now: Long): List<MapTile> {
        val snapshot = now / 1000L / STEP_SECONDS * STEP_SECONDS
        return (0..maxSteps).map { step ->
            val forecast = step * STEP_SECONDS
            val uri = Uri.Builder().scheme("rainbow").authority("precip")
                .appendQueryParameter("base_snapshot", snapshot.toString())
                .appendQueryParameter("forecast_time", forecast.toString()).build()
            MapTile(MapTileStyle.RAINBOW, (snapshot + forecast) * 1000L, uri)
        }
    }
}

/** The radar card's state: the frames, the shown one, playback and loading. */
data class RadarState(
    @JvmField val frames: List<MapTile> = emptyList(),
    @JvmField val frameIndex: Int = 0,
    @JvmField val isPlaying: Boolean = false,
    @JvmField val isLoading: Boolean = false,
    val place: Place? = null,
    val colorScheme: ColorScheme = ColorScheme.UNIVERSAL_BLUE,
    val isUnlocked: Boolean = false,
) {
    /** The frames as the forecast card lists them. */
    val entries: List<ForecastEntry> by lazy { frames.map { ForecastEntry(it.time) } }
}

/** A frame's tiles for the map, through the tile cache; a tile that fails to load is left out. */
class RadarTileProvider(private val cache: RainbowTileCache, private val frame: MapTile) : TileProvider {
    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        val data = cache.loadTile(TileKey(TileCoordinates(x, y, zoom), frame)) ?: return TileProvider.NO_TILE
        return Tile(data.width, data.height, data.bytes)
    }
}

/**
 * The radar screen's state, shared by the activity: the selected place, the frames of the radar
 * settings, the stored colour palette, playback and the premium lock.
 */
class RadarViewModel(application: Application) : AndroidViewModel(application) {
    private val urlBuilder = RadarTileUrlBuilder()
    private val billing = EntryPoints.get(application, PremiumEntryPoint::class.java).getState()
    val state = MutableStateFlow(RadarState(frames = urlBuilder.radarSettings.frames(System.currentTimeMillis())))
    private var caches = mutableMapOf<ColorScheme, RainbowTileCache>()
    private var playback: Job? = null

    init {
        viewModelScope.launch {
            val database = AppDatabase.getInstance(application)
            val place = withContext(Dispatchers.IO) {
                BlockingRunner.performBlocking(database.getPlaceDao().database, true, false, ConfigBlock(21)) as Place?
            }
            state.update { it.copy(place = place) }
        }
        viewModelScope.launch {
            application.dataStore.data.map { ColorScheme.fromName(it[ClockPreferences.radarColorPaletteKey]) }
                .distinctUntilChanged().collect { scheme -> state.update { it.copy(colorScheme = scheme) } }
        }
        viewModelScope.launch {
            billing.planFlow.collect { plan ->
                state.update { it.copy(isUnlocked = plan.isPremium()) }
                if (!plan.isPremium()) pause()
            }
        }
    }

    /** The tiles of the shown frame in the stored palette. */
    fun tileProvider(state: RadarState): TileProvider? {
        val frame = state.frames.getOrNull(state.frameIndex) ?: return null
        val cache = caches.getOrPut(state.colorScheme) { RainbowTileCache(urlBuilder, state.colorScheme) }
        return RadarTileProvider(cache, frame)
    }

    /** Shows the frame at the index (the slider). */
    fun selectFrame(index: Int) {
        state.update { it.copy(frameIndex = index.coerceIn(0, maxOf(it.frames.size - 1, 0))) }
    }

    /** Steps through the frames once a second, from the last back to the first. */
    fun play() {
        if (!state.value.isUnlocked) return
        playback?.cancel()
        state.update { it.copy(isPlaying = true) }
        playback = viewModelScope.launch {
            while (state.value.isPlaying) {
                delay(1000L)
                state.update { if (it.isPlaying) it.copy(frameIndex = (it.frameIndex + 1) % maxOf(it.frames.size, 1)) else it }
            }
        }
    }

    fun pause() {
        playback?.cancel()
        state.update { it.copy(isPlaying = false) }
    }

    /** Stores the next colour palette; the map's next tiles are asked in it. */
    fun nextColorScheme() {
        val next = ColorScheme.entries[(state.value.colorScheme.ordinal + 1) % ColorScheme.entries.size]
        viewModelScope.launch { getApplication<Application>().dataStore.edit { it[ClockPreferences.radarColorPaletteKey] = next.name } }
    }
}

/** The radar screen's helper, built when first read: the fragment's navigation controller. */
class HelperInitializer(private val fragment: Fragment, private val kind: Int) : () -> NavController {
    override fun invoke(): NavController = NavHostFragment.findNavController(fragment)
}

