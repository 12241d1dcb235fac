/*
 * loadTile builds a URL from the key's timestamp and coordinates plus the color scheme, fetches it
 * with OkHttp through Firebase Performance instrumentation, and stores the bytes as a 256 by 256
 * TileData. The map comes from SharedCaches under a fixed name, so every instance writes to one
 * shared cache. Failures are logged and turned into null.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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
    public final OkHttpClient httpClient;

    public RainbowTileCache(RadarTileUrlBuilder urlBuilder, ColorScheme mapStyle) {
        this.urlBuilder = urlBuilder;
        this.mapStyle = mapStyle;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each time out after 10 seconds; a timeout surfaces as
        // IOException, which loadTile logs as a warning and returns null.
        builder.connectTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);
        this.httpClient = builder.build();
        // computeIfAbsent creates the map on first use and hands every later instance the same map
        // for this name.
        this.tileCache = (ConcurrentHashMap) SharedCaches.caches.computeIfAbsent("rainbow_tile_cache", k -> new ConcurrentHashMap<>());
    }

    /**
     * Downloads a single tile and caches it in memory.
     * Returns null when the request fails.
     */
    public final TileData loadTile(TileKey coords) {
        try {
            String url = urlBuilder.buildTileUrl(coords.timestamp, coords.coordinates, mapStyle);

            final Request.Builder req = new Request.Builder();
            req.url(url);
            final Request request = req.build();

            final Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            // A non-success status closes the response and returns null, so nothing is cached.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            final ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            response.close();
            // Dimensions are fixed at 256 by 256 whatever bytes the server returns.
            TileData tile = new TileData(bytes, 256, 256);

            // Cache in memory
            tileCache.put(coords, tile);
            return tile;
        } catch (IOException e) {
            urlBuilder.getClass();
            Log.w("RainbowTileCache", "Failed to load tile: " + coords, e);
            return null;
        } catch (Exception e) {
            urlBuilder.getClass();
            Log.e("RainbowTileCache", "Error loading tile: " + coords, e);
            return null;
        }
    }
}
