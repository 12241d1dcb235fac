/*
 * Works out which tiles inside the bounds at this zoom are not in the cache yet. It covers either
 * only the selected layer or all layers, splits the missing keys into selected-layer and
 * other-layer groups, and passes both to a batch loader under a concurrency limit of 12. Failures
 * are logged instead of thrown, except for cancellation.
 */
package unnamed

import android.util.Log
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.coroutines.cancellation.CancellationException

// Loads the tiles inside the bounds that the cache does not hold yet, split by the selected layer.
internal fun preloadTilesBlock(
    cache: TileCache,
    bounds: LatLngBounds,
    zoom: Int,
    selectedIndex: Int,
    layers: List<TileLayer>,
    allLayers: Boolean
): suspend WorkScope.() -> Any = {
    try {
        val tiles = TileCache.tilesInBounds(bounds, zoom)
        // Out-of-range indexes are clamped to a valid layer. An empty layer list makes coerceIn
        // throw IllegalArgumentException, which is caught and logged below.
        val selectedLayer = layers[selectedIndex.coerceIn(0, layers.size - 1)]
        val layersToLoad = if (!allLayers) listOf(selectedLayer) else layers
        val pendingKeys = buildList {
            for (layer in layersToLoad) {
                for (tile in tiles) {
                    val key = TileKey(layer, tile)
                    // Only keys that loadedTiles does not already contain are queued, so repeated
                    // calls skip tiles that are already loaded.
                    if (!cache.loadedTiles.containsKey(key)) {
                        add(key)
                    }
                }
            }
        }
        val (selectedKeys, otherKeys) = pendingKeys.partition { it.layer == selectedLayer }
        Scopes.withScope(PreloadBatchBlock(selectedKeys, otherKeys, ConcurrencyLimit(12), cache, null, 9))
        Unit
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("RainbowTileCache", "Error preloading tiles for bounds=$bounds at zoom=$zoom", e)
    }
}
