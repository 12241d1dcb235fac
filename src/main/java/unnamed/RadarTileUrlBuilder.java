/*
 * Builds the URL of one precipitation map tile from a snapshot time, a forecast offset, the zoom,
 * the x and y coordinates, a color code and an optional token. The constructor derives the
 * forecast step limit from remote config. buildTileUrl reads snapshot and forecast overrides from
 * the tile's URI query.
 */
package unnamed;

import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class RadarTileUrlBuilder {
    public final RadarSettings radarSettings;

    static {
        RadarSettings.Companion companion = RadarSettings.Companion;
    }

    public RadarTileUrlBuilder() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // A missing config yields 0. Zero or any negative value falls back to 3 steps, and any
        // other value is clamped to 1..48; for example, 60 becomes 48.
        long maxSteps = config != null ? config.getLong("max_radar_forecast_steps") : 0L;
        this.radarSettings = new RadarSettings(maxSteps <= 0 ? 3 : RangesKt.coerceIn((int) maxSteps, 1, 48));
    }

    public final String buildTileUrl(MapTile mapTile, TileCoordinates tileCoordinates, ColorScheme colorScheme) {
        StringBuilder sb = new StringBuilder(ApiSettings.baseUrl("https://api.rainbow.ai/") + "tiles/v1/precip/");
        Uri uri = mapTile.uri;
        String queryParameter = uri.getQueryParameter("base_snapshot");
        // A base_snapshot value that does not parse as a long counts as absent, and the tile time
        // is used instead. For example, 1,234,567 ms becomes 1234 s and floors to 1200.
        Long snapshot = queryParameter != null ? StringsKt.toLongOrNull(queryParameter) : null;
        String queryParameter2 = uri.getQueryParameter("forecast_time");
        Integer forecastTime = queryParameter2 != null ? StringsKt.toIntOrNull(queryParameter2, 10) : null;
        // Without a snapshot parameter the tile time (ms) is floored to a 10-minute step in seconds.
        sb.append(snapshot != null ? snapshot.longValue() : mapTile.time / 1000L / 600L * 600L);
        sb.append("/");
        // forecast_time is parsed in base 10 and clamped to 0..14400, so 20000 becomes 14400. An
        // absent or unparseable value gives 0.
        sb.append(forecastTime != null ? RangesKt.coerceIn(forecastTime.intValue(), 0, 14400) : 0);
        sb.append("/");
        // Only zoom is clamped, to 0..12; x and y are written as given.
        sb.append(RangesKt.coerceIn(tileCoordinates.zoom, 0, 12));
        sb.append("/");
        sb.append(tileCoordinates.x);
        sb.append("/");
        sb.append(tileCoordinates.y);
        sb.append("?color=");
        sb.append(colorScheme.code);
        String token = ApiSettings.key("rainbow");
        // The token part is added only when a key is configured, and it is URI-encoded so reserved
        // characters survive.
        sb.append(token != null ? "&token=" + Uri.encode(token) : "");
        return sb.toString();
    }
}
