package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

/**
 * RainbowTileCache's tile list of the visible bounds, moved as it stands: it waits for
 * WeatherIcons.toTileCoordinates (WeatherIcons is not in the build) and only the tile preload,
 * which is not in the build either, calls it.
 */
final class RainbowTileCacheLib {
    /**
     * Returns every tile at the clamped zoom that covers the bounds, with x in the outer loop and
     * y in the inner loop. For example, x 3 to 5 and y 7 to 8 give a capacity of 3 × 2 = 6 tiles.
     */
    public static ArrayList tilesForBounds(LatLngBounds bounds, int zoom) {
        // Clamp zoom level to the supported range
        int tileZoom = kotlin.ranges.RangesKt.coerceIn(zoom, 0, 22);
        // Convert bounds to tile coordinates
        TileCoordinates northWest = WeatherIcons.toTileCoordinates(
                new LatLng(bounds.northeast.latitude, bounds.southwest.longitude), tileZoom
        );
        // The corners are built from opposite edges of the bounds. The min and max calls below
        // make their order irrelevant for y; x runs east from the west edge and wraps at the
        // antimeridian.
        TileCoordinates southEast = WeatherIcons.toTileCoordinates(
                new LatLng(bounds.southwest.latitude, bounds.northeast.longitude), tileZoom
        );

        int worldTiles = 1 << tileZoom;
        int spanX = (southEast.x - northWest.x + worldTiles) % worldTiles;

        // Create list with initial capacity
        ArrayList tiles = new ArrayList(
                (Math.max(northWest.y, southEast.y) - Math.min(northWest.y, southEast.y) + 1) *
                        (spanX + 1)
        );

        if (spanX >= 0) {
            for (int i = 0; i <= spanX; ++i) {
                int x = (northWest.x + i) % worldTiles;
                int y = Math.min(northWest.y, southEast.y);
                for (int maxY = Math.max(northWest.y, southEast.y); y <= maxY; ++y) {
                    tiles.add(new TileCoordinates(x, y, tileZoom));
                }
            }
        }

        return tiles;
    }
}
