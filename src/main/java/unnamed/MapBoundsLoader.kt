/*
 * Loads tiles for the camera's visible region when a request isn't suppressed, bracketing the work
 * with loading callbacks.
 */
package unnamed

import com.google.android.gms.maps.model.LatLngBounds

class MapBoundsLoader(
    private val zoom: Int,
    private val boundsState: CameraState,
    private val mapRepo: RainbowTileCache,
    private val markers: List<Any>,
    private val onEmpty: () -> Unit,
    private val onComplete: () -> Unit,
    private val onLoading: (Boolean) -> Unit,
    private val animate: Boolean
) {
    suspend fun load(request: Pair<Boolean, Float>) {
        val (suppress, zoomFloat) = request
        
        // A suppressed request only calls onEmpty and never toggles the loading flag.
        if (suppress) {
            onEmpty()
            return
        }

        onLoading(true)
        try {
            // Nothing is loaded while the camera is still moving
            if (!boundsState.isMoving.value) {
                // Without a projection it returns without onComplete, yet the finally block still
                // reports loading as false.
                val map = boundsState.projection() ?: return
                val b: LatLngBounds = map.visibleRegion.latLngBounds
                // The float zoom is truncated, so 12.7 loads as 12.
                mapRepo.loadTiles(b, zoomFloat.toInt(), zoom, markers, animate)
                onComplete()
            }
        } finally {
            onLoading(false)
        }
    }
}
