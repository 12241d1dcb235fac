package unnamed;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Downloads radar map tiles and keeps them in a shared in-memory cache.
 */
public final class RainbowTileCache {
    public final RadarTileUrlBuilder urlBuilder;
    public final ColorScheme mapStyle;
    public final ConcurrentHashMap tileCache;
    public final ObjectFactory httpClient;

    public RainbowTileCache(RadarTileUrlBuilder urlBuilder, ColorScheme mapStyle) {
        this.urlBuilder = urlBuilder;
        this.mapStyle = mapStyle;

        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write timeouts are each 10 seconds.
        builder.connectTimeout = TimeUtils.checkDuration(10L, unit);
        builder.readTimeout = TimeUtils.checkDuration(10L, unit);
        builder.writeTimeout = TimeUtils.checkDuration(10L, unit);
        this.httpClient = new ObjectFactory(builder);
        // All instances share one map, stored in SharedCaches under "rainbow_tile_cache".
        // computeIfAbsent creates it only the first time.
        this.tileCache = (ConcurrentHashMap) SharedCaches.caches.computeIfAbsent("rainbow_tile_cache", k -> new ConcurrentHashMap<>());
    }

    /**
     * Downloads a single tile and caches it in memory.
     * Returns null when the request fails.
     */
    public final TileData loadTile(TileKey coords) {
        try {
            String url = urlBuilder.buildUrl(coords.coordinates, coords.timestamp, mapStyle);

            final PickerBinding req = new PickerBinding(11);
            req.setUrl(url);
            final HttpRequest request = req.build();

            final Response response = FirebasePerfOkHttpClient.execute(new HttpCall(httpClient, request, false));
            // A non-success status closes the response and yields null, the same result as a
            // network error.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            final ResponseBody body = response.body;
            if (body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            response.close();
            // Every tile is built as 256 by 256, whatever bytes arrive.
            TileData tile = new TileData(bytes, 256, 256);

            // Cache in memory
            tileCache.put(coords, tile);
            return tile;
        } catch (IOException e) {
            urlBuilder.getClass();
            // I/O failures log only a warning, and any other exception logs an error. Neither is
            // rethrown, so callers see failure only as null.
            Log.w("RainbowTileCache", "Failed to load tile: " + coords, e);
            return null;
        } catch (Exception e) {
            urlBuilder.getClass();
            Log.e("RainbowTileCache", "Error loading tile: " + coords, e);
            return null;
        }
    }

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
        // make their order irrelevant.
        TileCoordinates southEast = WeatherIcons.toTileCoordinates(
                new LatLng(bounds.southwest.latitude, bounds.northeast.longitude), tileZoom
        );

        // Create list with initial capacity
        ArrayList tiles = new ArrayList(
                (Math.max(northWest.y, southEast.y) - Math.min(northWest.y, southEast.y) + 1) *
                        (Math.max(northWest.x, southEast.x) - Math.min(northWest.x, southEast.x) + 1)
        );

        if (Math.min(northWest.x, southEast.x) <= Math.max(northWest.x, southEast.x)) {
            int x = Math.min(northWest.x, southEast.x);
            for (int maxX = Math.max(northWest.x, southEast.x); x <= maxX; ++x) {
                int y = Math.min(northWest.y, southEast.y);
                for (int maxY = Math.max(northWest.y, southEast.y); y <= maxY; ++y) {
                    tiles.add(new TileCoordinates(x, y, tileZoom));
                }
            }
        }

        return tiles;
    }
}
