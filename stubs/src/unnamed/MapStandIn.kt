/*
 * STAND-IN, not part of the app: the map of the Maps SDK (play-services-maps), whose map view and
 * GoogleMap need Google Play services at run time, which this host has not. It has only the map
 * members the radar screen calls: the camera (a place and a zoom), tile overlays and clear. It
 * draws no base map; it asks each overlay's TileProvider (the SDK's own model classes) for the
 * Web Mercator tiles that cover the view at the camera's zoom, off the main thread, and draws the
 * tiles it is given. A tile the provider has none for (NO_TILE, or no data) is left out.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.tan

class MapStandIn(context: Context) : View(context) {
    /** A tile overlay on the map; remove() takes it and its tiles off. */
    inner class TileOverlay(val provider: TileProvider) {
        /** The tiles drawn, by "zoom/x/y". */
        val tiles = LinkedHashMap<String, Bitmap>()
        val requested = HashSet<String>()

        fun remove() {
            overlays.remove(this)
            invalidate()
        }
    }

    private val overlays = mutableListOf<TileOverlay>()
    private val main = Handler(Looper.getMainLooper())
    private val pending = AtomicInteger()
    var cameraPosition: CameraPosition? = null
        private set

    /** Tile requests still running. */
    val loading: Boolean get() = pending.get() > 0

    val tileOverlays: List<TileOverlay> get() = overlays.toList()

    fun moveCamera(position: CameraPosition) {
        cameraPosition = position
        overlays.forEach { load(it) }
        invalidate()
    }

    fun addTileOverlay(options: TileOverlayOptions): TileOverlay {
        val overlay = TileOverlay(options.tileProvider!!)
        overlays.add(overlay)
        load(overlay)
        return overlay
    }

    fun clear() {
        overlays.clear()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        overlays.forEach { load(it) }
    }

    /** The camera's zoom level (truncated) and its target in world pixels at that level. */
    private fun worldCenter(): Triple<Int, Double, Double>? {
        val camera = cameraPosition ?: return null
        val zoom = camera.zoom.toInt()
        val scale = 256.0 * (1 shl zoom)
        val lat = camera.target.latitude * PI / 180.0
        val x = (camera.target.longitude + 180.0) / 360.0 * scale
        val y = (1.0 - ln(tan(lat) + 1.0 / cos(lat)) / PI) / 2.0 * scale
        return Triple(zoom, x, y)
    }

    /** The tiles that cover the view, "zoom/x/y" with their left and top in view pixels. */
    private fun visibleTiles(): List<Triple<String, Int, Int>> {
        val (zoom, cx, cy) = worldCenter() ?: return emptyList()
        if (width == 0 || height == 0) return emptyList()
        val left = cx - width / 2.0
        val top = cy - height / 2.0
        val count = 1 shl zoom
        val result = mutableListOf<Triple<String, Int, Int>>()
        for (ty in floor(top / 256).toInt()..floor((top + height - 1) / 256).toInt()) {
            if (ty < 0 || ty >= count) continue
            for (tx in floor(left / 256).toInt()..floor((left + width - 1) / 256).toInt()) {
                val x = Math.floorMod(tx, count)
                result.add(Triple("$zoom/$x/$ty", (tx * 256 - left).toInt(), (ty * 256 - top).toInt()))
            }
        }
        return result
    }

    private fun load(overlay: TileOverlay) {
        for ((key, _, _) in visibleTiles()) {
            if (!overlay.requested.add(key)) continue
            val (zoom, x, y) = key.split("/").map { it.toInt() }
            pending.incrementAndGet()
            loader.execute {
                val tile = try { overlay.provider.getTile(x, y, zoom) } catch (e: Exception) { null }
                val data = tile?.takeIf { it !== TileProvider.NO_TILE }?.data
                val bitmap = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                main.post {
                    if (bitmap != null && overlay in overlays) {
                        overlay.tiles[key] = bitmap
                        invalidate()
                    }
                    pending.decrementAndGet()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEC, 0xE4))
        for ((key, left, top) in visibleTiles()) {
            for (overlay in overlays) {
                val bitmap = overlay.tiles[key] ?: continue
                canvas.drawBitmap(bitmap, null, Rect(left, top, left + 256, top + 256), null)
            }
        }
    }

    companion object {
        private val loader = Executors.newFixedThreadPool(4)
    }
}
