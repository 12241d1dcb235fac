/*
 * STAND-IN, not part of the app: a small local HTTP server that stands in for the web APIs the app
 * calls and that can't be reached here: the Open-Meteo forecast and air-quality APIs, the
 * OpenWeatherMap One Call 3.0 API, Apple WeatherKit's REST API and the rainbow.ai radar tiles.
 * It answers in each provider's documented JSON shape from the place data it is given, cut to the
 * request's coordinates, units, days and hours; a place it has no data for gets the provider's
 * error answer.
 *
 * Run:   java stubs/server/WeatherApiServer.java DATA_DIR PORT      (PORT 0 picks a free port)
 * Tests: WeatherApiServer.start(dataDir, 0), then baseUrl() and stop().
 *
 * DATA_DIR holds one file per place, NAME.place, read again on every request. A request is
 * answered from the place nearest to its coordinates within 0.05 degrees. File format (values
 * in Open-Meteo's default units: degrees C, km/h, mm, snowfall in cm, hPa, visibility in m,
 * percentages, seconds; times local to the place as yyyy-MM-ddTHH:mm):
 *
 *   latitude = 52.52              header: latitude, longitude, timezone (IANA id), elevation
 *   [current]                     key = value, Open-Meteo names (time, temperature_2m, ...);
 *                                 its time is the place's "now"
 *   [hourly] [daily] [minutely_15] [air_quality]
 *                                 tables: a line of comma-separated Open-Meteo names starting
 *                                 with time, then one comma-separated line per step; daily may
 *                                 add moonrise, moonset (local times)
 *   [alert]                       key = value (id, event, sender, start, end, severity,
 *                                 certainty, urgency, description), one section per alert
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

public final class WeatherApiServer {
    private final HttpServer server;
    private final Path dataDir;

    private WeatherApiServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static WeatherApiServer start(Path dataDir, int port) throws IOException {
        return new WeatherApiServer(dataDir, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java WeatherApiServer.java DATA_DIR PORT");
            System.exit(2);
        }
        WeatherApiServer s = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("weather API stand-in serving " + args[0] + " at " + s.baseUrl());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String[] seg = path.substring(1).split("/");
            if (path.equals("/v1/forecast")) a = openMeteo(q, false);
            else if (path.equals("/v1/air-quality")) a = openMeteo(q, true);
            else if (path.equals("/data/3.0/onecall")) a = oneCall(q);
            else if (path.startsWith("/api/v1/weather/") && seg.length == 6)
                a = weatherKit(seg[3], seg[4], seg[5], q, ex.getRequestHeaders().getFirst("Authorization"));
            else if (path.startsWith("/tiles/v1/precip/") && seg.length == 8) a = tile(seg, q);
            else a = new Answer(404, "application/json", "{\"error\":true,\"reason\":\"Not found\"}");
        } catch (BadRequest e) {
            a = e.answer;
        } catch (IOException e) {
            a = new Answer(500, "application/json", json(map("error", true, "reason", String.valueOf(e.getMessage()))));
        } catch (RuntimeException e) {
            a = new Answer(400, "application/json", json(map("error", true, "reason", String.valueOf(e.getMessage()))));
        }
        byte[] body = a.body;
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class BadRequest extends RuntimeException {
        final Answer answer;

        BadRequest(int status, Object body) {
            answer = new Answer(status, "application/json", json(body));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) q.put(dec(part.substring(0, i)), dec(part.substring(i + 1)));
        }
        return q;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- place data ----

    static final class Table {
        final List<String> cols;
        final List<String[]> rows = new ArrayList<>();

        Table(String header) {
            cols = Arrays.asList(header.split("\\s*,\\s*"));
        }

        boolean has(String col) {
            return cols.contains(col);
        }

        String get(int r, String col) {
            int c = cols.indexOf(col);
            String[] row = rows.get(r);
            return c < 0 || c >= row.length || row[c].isEmpty() ? null : row[c];
        }

        double num(int r, String col) {
            String v = get(r, col);
            return v == null ? Double.NaN : Double.parseDouble(v);
        }

        int find(Object time) {
            for (int r = 0; r < rows.size(); r++) if (rows.get(r)[0].equals(time.toString())) return r;
            return -1;
        }
    }

    static final class Place {
        final Map<String, String> info = new HashMap<>();
        final Map<String, String> current = new LinkedHashMap<>();
        final Map<String, Table> tables = new HashMap<>();
        final List<Map<String, String>> alerts = new ArrayList<>();
        ZoneId zone;
        LocalDateTime now;

        double lat() {
            return Double.parseDouble(info.get("latitude"));
        }

        double lon() {
            return Double.parseDouble(info.get("longitude"));
        }

        Table table(String name) {
            return tables.get(name);
        }

        double cur(String name) {
            String v = current.get(name);
            return v == null || v.isEmpty() ? Double.NaN : Double.parseDouble(v);
        }
    }

    static Place read(Path file) throws IOException {
        Place p = new Place();
        Map<String, String> kv = p.info;
        Table table = null;
        String section = "";
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).trim();
                table = null;
                kv = section.equals("current") ? p.current : section.equals("alert") ? new LinkedHashMap<>() : null;
                if (section.equals("alert")) p.alerts.add(kv);
            } else if (kv != null) {
                int i = line.indexOf('=');
                if (i > 0) kv.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            } else if (table == null) {
                table = new Table(line);
                p.tables.put(section, table);
            } else {
                table.rows.add(line.split("\\s*,\\s*", -1));
            }
        }
        p.zone = ZoneId.of(p.info.getOrDefault("timezone", "UTC"));
        p.now = LocalDateTime.parse(p.current.get("time"));
        return p;
    }

    /** The place nearest to the coordinates, within 0.05 degrees; null when there is none. */
    private Place place(String lat, String lon) throws IOException {
        if (lat == null || lon == null) return null;
        double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
        Place best = null;
        double bestD = 0.05;
        for (Place p : places()) {
            double d = Math.max(Math.abs(p.lat() - la), Math.abs(p.lon() - lo));
            if (d <= bestD) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    private List<Place> places() throws IOException {
        List<Place> list = new ArrayList<>();
        if (!Files.isDirectory(dataDir)) return list;
        try (Stream<Path> files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator)
                if (f.getFileName().toString().endsWith(".place")) list.add(read(f));
        }
        return list;
    }

    // ---- units ----

    static double temp(double c, String unit) {
        switch (unit) {
            case "fahrenheit": case "imperial": return c * 9 / 5 + 32;
            case "standard": return c + 273.15;
            default: return c;
        }
    }

    static double wind(double kmh, String unit) {
        switch (unit) {
            case "ms": case "metric": case "standard": return kmh / 3.6;
            case "mph": case "imperial": return kmh / 1.609344;
            case "kn": return kmh / 1.852;
            default: return kmh;
        }
    }

    static boolean isTemp(String v) {
        return v.contains("temperature") || v.startsWith("dew_point");
    }

    static boolean isWind(String v) {
        return v.startsWith("wind_speed") || v.startsWith("wind_gusts");
    }

    static boolean isPrecip(String v) {
        return v.matches("(precipitation|rain|showers)(_sum)?");
    }

    static boolean isSnow(String v) {
        return v.matches("snowfall(_sum)?|snow_depth");
    }

    static boolean isTime(String v) {
        return v.equals("time") || v.equals("sunrise") || v.equals("sunset");
    }

    // ---- Open-Meteo forecast and air quality ----

    private Answer openMeteo(Map<String, String> q, boolean air) throws IOException {
        if (q.get("latitude") == null || q.get("longitude") == null)
            throw new BadRequest(400, map("error", true, "reason", "Parameter 'latitude' and 'longitude' are required"));
        Place p = place(q.get("latitude"), q.get("longitude"));
        // A place is found only within 0.05 degrees of a data file, so any other coordinates get a
        // 400 here, whereas Open-Meteo returns forecast and air-quality data for any valid
        // latitude and longitude.
        if (p == null || (air && p.table("air_quality") == null))
            throw new BadRequest(400, map("error", true, "reason", "No data is available for this location"));
        String tu = q.getOrDefault("temperature_unit", "celsius");
        String wu = q.getOrDefault("wind_speed_unit", q.getOrDefault("windspeed_unit", "kmh"));
        String pu = q.getOrDefault("precipitation_unit", "mm");
        boolean unix = "unixtime".equals(q.get("timeformat"));
        String tz = q.getOrDefault("timezone", "GMT");
        ZoneId out = tz.equals("auto") ? p.zone : tz.equals("GMT") || tz.equals("UTC") ? ZoneOffset.UTC : ZoneId.of(tz);
        // Every time window below is measured from the time in the place file's [current] section,
        // not from the clock, whereas Open-Meteo measures them from the present moment.
        Instant nowI = p.now.atZone(p.zone).toInstant();

        // generationtime_ms is fixed at 0.1 here, whereas Open-Meteo reports how long it took to
        // build the answer.
        Map<String, Object> r = map("latitude", p.lat(), "longitude", p.lon(), "generationtime_ms", 0.1,
                "utc_offset_seconds", out.getRules().getOffset(nowI).getTotalSeconds(),
                "timezone", out.equals(ZoneOffset.UTC) ? "GMT" : out.getId(),
                "timezone_abbreviation", out.equals(ZoneOffset.UTC) ? "GMT" : DateTimeFormatter.ofPattern("zzz", Locale.ROOT).format(nowI.atZone(out)),
                "elevation", Double.parseDouble(p.info.getOrDefault("elevation", "0")));
        // forecast_days, past_days and the hour counts are used without any range check, whereas
        // Open-Meteo answers values outside its allowed ranges with a 400 error.
        int days = intParam(q, "forecast_days", air ? 5 : 7);
        int pastDays = intParam(q, "past_days", 0);
        LocalDateTime today = p.now.toLocalDate().atStartOfDay();
        LocalDateTime nowHour = p.now.truncatedTo(ChronoUnit.HOURS);
        LocalDateTime from = q.containsKey("past_hours") ? nowHour.minusHours(intParam(q, "past_hours", 0))
                : q.containsKey("forecast_hours") ? nowHour : today.minusDays(pastDays);
        LocalDateTime to = q.containsKey("forecast_hours") ? nowHour.plusHours(intParam(q, "forecast_hours", 0)) : today.plusDays(days);
        String hourly = air ? "air_quality" : "hourly";

        if (q.containsKey("current")) {
            List<String> vars = vars(q.get("current"));
            Map<String, Object> units = map("time", unix ? "unixtime" : "iso8601", "interval", "seconds");
            Map<String, Object> cur = map("time", time(quarter(p.now).toString(), p, out, unix), "interval", 900);
            Table t = p.table(hourly);
            int row = t.find(nowHour);
            for (String v : vars) {
                String raw = air ? (row < 0 ? null : t.get(row, v)) : p.current.get(v);
                if (air ? !t.has(v) : !p.current.containsKey(v)) throw unknown(v, "current");
                units.put(v, unit(v, tu, wu, pu, air));
                cur.put(v, value(v, raw, p, out, unix, tu, wu, pu));
            }
            r.put("current_units", units);
            r.put("current", cur);
        }
        if (q.containsKey("hourly"))
            series(r, "hourly", p.table(hourly), vars(q.get("hourly")), p, out, unix, tu, wu, pu, air,
                    t -> !t.isBefore(from) && t.isBefore(to));
        if (q.containsKey("minutely_15") && !air) {
            LocalDateTime mFrom = q.containsKey("past_minutely_15") ? quarter(p.now).minusMinutes(15L * intParam(q, "past_minutely_15", 0)) : from;
            LocalDateTime mTo = q.containsKey("forecast_minutely_15") ? quarter(p.now).plusMinutes(15L * intParam(q, "forecast_minutely_15", 0)) : to;
            series(r, "minutely_15", p.table("minutely_15"), vars(q.get("minutely_15")), p, out, unix, tu, wu, pu, false,
                    t -> !t.isBefore(mFrom) && t.isBefore(mTo));
        }
        if (q.containsKey("daily") && !air) {
            LocalDate dFrom = p.now.toLocalDate().minusDays(pastDays), dTo = p.now.toLocalDate().plusDays(days);
            series(r, "daily", p.table("daily"), vars(q.get("daily")), p, out, unix, tu, wu, pu, false,
                    t -> !t.toLocalDate().isBefore(dFrom) && t.toLocalDate().isBefore(dTo));
        }
        return new Answer(200, "application/json", json(r));
    }

    interface TimeFilter {
        boolean keep(LocalDateTime t);
    }

    private static void series(Map<String, Object> r, String name, Table t, List<String> vars, Place p, ZoneId out,
                               boolean unix, String tu, String wu, String pu, boolean air, TimeFilter keep) {
        if (t == null) throw unknown(vars.isEmpty() ? name : vars.get(0), name);
        boolean daily = name.equals("daily");
        Map<String, Object> units = map("time", unix ? "unixtime" : "iso8601");
        Map<String, Object> data = map("time", new ArrayList<>());
        for (String v : vars) {
            if (!t.has(v)) throw unknown(v, name);
            units.put(v, unit(v, tu, wu, pu, air));
            data.put(v, new ArrayList<>());
        }
        for (int row = 0; row < t.rows.size(); row++) {
            String time = t.get(row, "time");
            LocalDateTime lt = daily ? LocalDate.parse(time).atStartOfDay() : LocalDateTime.parse(time);
            if (!keep.keep(lt)) continue;
            add(data, "time", daily ? (unix ? lt.atZone(p.zone).toEpochSecond() : time) : time(time, p, out, unix));
            for (String v : vars) add(data, v, value(v, t.get(row, v), p, out, unix, tu, wu, pu));
        }
        r.put(name + "_units", units);
        r.put(name, data);
    }

    @SuppressWarnings("unchecked")
    private static void add(Map<String, Object> data, String key, Object v) {
        ((List<Object>) data.get(key)).add(v);
    }

    private static BadRequest unknown(String v, String key) {
        return new BadRequest(400, map("error", true, "reason",
                "Cannot initialize WeatherVariable from invalid String value " + v + " for key " + key));
    }

    private static List<String> vars(String list) {
        List<String> v = new ArrayList<>();
        for (String s : list.split(",")) if (!s.isBlank()) v.add(s.trim());
        return v;
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        return v == null ? def : Integer.parseInt(v);
    }

    private static LocalDateTime quarter(LocalDateTime t) {
        return t.truncatedTo(ChronoUnit.HOURS).plusMinutes(t.getMinute() / 15 * 15);
    }

    private static String unit(String v, String tu, String wu, String pu, boolean air) {
        if (isTemp(v)) return tu.equals("fahrenheit") ? "°F" : "°C";
        if (isWind(v)) return wu.equals("ms") ? "m/s" : wu.equals("mph") ? "mp/h" : wu.equals("kn") ? "kn" : "km/h";
        if (isPrecip(v)) return pu.equals("inch") ? "inch" : "mm";
        if (isSnow(v)) return pu.equals("inch") ? "inch" : "cm";
        if (isTime(v)) return "iso8601";
        if (v.endsWith("_aqi")) return v.startsWith("european") ? "EAQI" : "USAQI";
        if (v.endsWith("_pollen")) return "grains/m³";
        if (air && !v.startsWith("uv_index") && !v.equals("aerosol_optical_depth")) return "μg/m³";
        if (v.contains("humidity") || v.contains("cloud_cover") || v.contains("probability")) return "%";
        if (v.contains("pressure")) return "hPa";
        if (v.equals("visibility")) return "m";
        if (v.contains("direction")) return "°";
        if (v.contains("duration")) return "s";
        if (v.equals("weather_code")) return "wmo code";
        if (v.equals("precipitation_hours")) return "h";
        return "";
    }

    private static Object value(String v, String raw, Place p, ZoneId out, boolean unix, String tu, String wu, String pu) {
        if (raw == null) return null;
        if (isTime(v)) return time(raw, p, out, unix);
        double d = Double.parseDouble(raw);
        if (isTemp(v)) d = temp(d, tu);
        else if (isWind(v)) d = wind(d, wu);
        else if (isPrecip(v) && pu.equals("inch")) d = d / 25.4;
        else if (isSnow(v) && pu.equals("inch")) d = d / 2.54;
        return d;
    }

    private static Object time(String local, Place p, ZoneId out, boolean unix) {
        java.time.ZonedDateTime z = LocalDateTime.parse(local).atZone(p.zone);
        if (unix) return z.toEpochSecond();
        return z.withZoneSameInstant(out).toLocalDateTime().toString();
    }

    // ---- OpenWeatherMap One Call 3.0 ----

    private Answer oneCall(Map<String, String> q) throws IOException {
        // Any non-blank appid is accepted here, whereas OpenWeatherMap answers a key that is not
        // valid with a 401.
        if (q.get("appid") == null || q.get("appid").isBlank())
            throw new BadRequest(401, map("cod", 401, "message", "Invalid API key."));
        if (q.get("lat") == null || q.get("lon") == null)
            throw new BadRequest(400, map("cod", "400", "message", "Nothing to geocode"));
        Place p = place(q.get("lat"), q.get("lon"));
        // Coordinates farther than 0.05 degrees from every data file get a 404 here, whereas One
        // Call returns data for any valid coordinates.
        if (p == null) throw new BadRequest(404, map("cod", "404", "message", "no data for this location"));
        String units = q.getOrDefault("units", "standard");
        Set<String> exclude = new TreeSet<>(vars(q.getOrDefault("exclude", "")));
        Instant nowI = p.now.atZone(p.zone).toInstant();
        Map<String, Object> r = map("lat", p.lat(), "lon", p.lon(), "timezone", p.zone.getId(),
                "timezone_offset", p.zone.getRules().getOffset(nowI).getTotalSeconds());
        Table hourly = p.table("hourly"), daily = p.table("daily"), min = p.table("minutely_15");
        int today = daily == null ? -1 : daily.find(p.now.toLocalDate());

        if (!exclude.contains("current")) {
            // dt is the place file's current time, not the moment of the request as in One Call.
            Map<String, Object> c = map("dt", nowI.getEpochSecond());
            if (today >= 0) {
                c.put("sunrise", epoch(daily.get(today, "sunrise"), p));
                c.put("sunset", epoch(daily.get(today, "sunset"), p));
            }
            owmValues(c, p.current::get, units);
            r.put("current", c);
        }
        if (!exclude.contains("minutely") && min != null) {
            List<Object> list = new ArrayList<>();
            LocalDateTime start = p.now.truncatedTo(ChronoUnit.MINUTES);
            for (int i = 0; i < 60; i++) {
                LocalDateTime t = start.plusMinutes(i);
                int row = min.find(quarter(t));
                if (row < 0) continue;
                double mmPerHour = min.num(row, "precipitation") * 4;
                list.add(map("dt", t.atZone(p.zone).toEpochSecond(), "precipitation", orZero(mmPerHour)));
            }
            r.put("minutely", list);
        }
        if (!exclude.contains("hourly") && hourly != null) {
            List<Object> list = new ArrayList<>();
            LocalDateTime start = p.now.truncatedTo(ChronoUnit.HOURS);
            for (int i = 0; i < 48; i++) {
                int row = hourly.find(start.plusHours(i));
                if (row < 0) continue;
                final int rr = row;
                Map<String, Object> h = map("dt", start.plusHours(i).atZone(p.zone).toEpochSecond());
                owmValues(h, v -> hourly.get(rr, v), units);
                h.put("pop", orZero(hourly.num(row, "precipitation_probability") / 100));
                list.add(h);
            }
            r.put("hourly", list);
        }
        if (!exclude.contains("daily") && daily != null && today >= 0) {
            List<Object> list = new ArrayList<>();
            for (int row = today; row < daily.rows.size() && row < today + 8; row++) {
                LocalDate date = LocalDate.parse(daily.get(row, "time"));
                list.add(owmDay(p, daily, row, date, units));
            }
            r.put("daily", list);
        }
        if (!exclude.contains("alerts") && !p.alerts.isEmpty()) {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> a : p.alerts) {
                if (LocalDateTime.parse(a.get("end")).isBefore(p.now)) continue;
                // tags is always an empty list here, whereas One Call lists the types of severe
                // weather the alert covers.
                list.add(map("sender_name", a.getOrDefault("sender", ""), "event", a.get("event"),
                        "start", epoch(a.get("start"), p), "end", epoch(a.get("end"), p),
                        "description", a.getOrDefault("description", ""), "tags", new ArrayList<>()));
            }
            r.put("alerts", list);
        }
        return new Answer(200, "application/json", json(r));
    }

    interface Source {
        String get(String name);
    }

    private static double num(Source s, String name) {
        String v = s.get(name);
        return v == null || v.isEmpty() ? Double.NaN : Double.parseDouble(v);
    }

    private static void owmValues(Map<String, Object> m, Source s, String units) {
        m.put("temp", temp(num(s, "temperature_2m"), units));
        m.put("feels_like", temp(num(s, "apparent_temperature"), units));
        m.put("pressure", Math.round(num(s, "pressure_msl")));
        m.put("humidity", Math.round(num(s, "relative_humidity_2m")));
        m.put("dew_point", temp(num(s, "dew_point_2m"), units));
        m.put("uvi", orZero(num(s, "uv_index")));
        m.put("clouds", Math.round(num(s, "cloud_cover")));
        m.put("visibility", Math.round(Math.min(10000, orZero(num(s, "visibility")))));
        m.put("wind_speed", wind(num(s, "wind_speed_10m"), units));
        m.put("wind_deg", Math.round(num(s, "wind_direction_10m")));
        double gust = num(s, "wind_gusts_10m");
        if (!Double.isNaN(gust)) m.put("wind_gust", wind(gust, units));
        m.put("weather", List.of(owmWeather((int) num(s, "weather_code"), !"0".equals(s.get("is_day")))));
        double rain = orZero(num(s, "rain")) + orZero(num(s, "showers"));
        if (rain == 0 && Double.isNaN(num(s, "rain"))) rain = orZero(num(s, "precipitation"));
        double snow = Math.max(0, orZero(num(s, "precipitation")) - rain);
        if (rain > 0) m.put("rain", map("1h", rain));
        if (snow > 0) m.put("snow", map("1h", snow));
    }

    private static Map<String, Object> owmDay(Place p, Table daily, int row, LocalDate date, String units) {
        Table h = p.table("hourly");
        Map<String, Object> d = map("dt", date.atTime(12, 0).atZone(p.zone).toEpochSecond(),
                "sunrise", epoch(daily.get(row, "sunrise"), p), "sunset", epoch(daily.get(row, "sunset"), p),
                "moonrise", epoch(daily.get(row, "moonrise"), p), "moonset", epoch(daily.get(row, "moonset"), p),
                "moon_phase", moonAge(date) / SYNODIC_MONTH);
        double max = daily.num(row, "temperature_2m_max"), min = daily.num(row, "temperature_2m_min");
        Map<String, Object> temp = map("day", temp(at(h, date, 12, "temperature_2m", max), units),
                "min", temp(min, units), "max", temp(max, units),
                "night", temp(at(h, date, 0, "temperature_2m", min), units),
                "eve", temp(at(h, date, 18, "temperature_2m", max), units),
                "morn", temp(at(h, date, 6, "temperature_2m", min), units));
        double feelsMax = daily.num(row, "apparent_temperature_max"), feelsMin = daily.num(row, "apparent_temperature_min");
        Map<String, Object> feels = map("day", temp(at(h, date, 12, "apparent_temperature", feelsMax), units),
                "night", temp(at(h, date, 0, "apparent_temperature", feelsMin), units),
                "eve", temp(at(h, date, 18, "apparent_temperature", feelsMax), units),
                "morn", temp(at(h, date, 6, "apparent_temperature", feelsMin), units));
        d.put("temp", temp);
        d.put("feels_like", feels);
        d.put("pressure", Math.round(orZero(at(h, date, 12, "pressure_msl", daily.num(row, "pressure_msl_mean")))));
        d.put("humidity", Math.round(orZero(at(h, date, 12, "relative_humidity_2m", daily.num(row, "relative_humidity_2m_mean")))));
        d.put("dew_point", temp(orZero(at(h, date, 12, "dew_point_2m", daily.num(row, "dew_point_2m_mean"))), units));
        d.put("wind_speed", wind(daily.num(row, "wind_speed_10m_max"), units));
        d.put("wind_deg", Math.round(orZero(daily.num(row, "wind_direction_10m_dominant"))));
        d.put("wind_gust", wind(daily.num(row, "wind_gusts_10m_max"), units));
        d.put("weather", List.of(owmWeather((int) daily.num(row, "weather_code"), true)));
        d.put("clouds", Math.round(orZero(at(h, date, 12, "cloud_cover", daily.num(row, "cloud_cover_mean")))));
        d.put("pop", orZero(daily.num(row, "precipitation_probability_max") / 100));
        double rain = orZero(daily.num(row, "rain_sum")) + orZero(daily.num(row, "showers_sum"));
        if (rain == 0 && Double.isNaN(daily.num(row, "rain_sum"))) rain = orZero(daily.num(row, "precipitation_sum"));
        double snow = Math.max(0, orZero(daily.num(row, "precipitation_sum")) - rain);
        if (rain > 0) d.put("rain", rain);
        if (snow > 0) d.put("snow", snow);
        d.put("uvi", orZero(daily.num(row, "uv_index_max")));
        return d;
    }

    private static double at(Table h, LocalDate date, int hour, String col, double fallback) {
        int row = h == null ? -1 : h.find(date.atTime(hour, 0));
        double v = row < 0 ? Double.NaN : h.num(row, col);
        return Double.isNaN(v) ? fallback : v;
    }

    private static double orZero(double d) {
        return Double.isNaN(d) ? 0 : d;
    }

    private static long epoch(String local, Place p) {
        return local == null ? 0 : LocalDateTime.parse(local).atZone(p.zone).toEpochSecond();
    }

    /** WMO weather code to OpenWeatherMap's condition id, group, description and icon. */
    private static Map<String, Object> owmWeather(int wmo, boolean day) {
        Object[] w;
        switch (wmo) {
            case 0: w = new Object[]{800, "Clear", "clear sky", "01"}; break;
            case 1: w = new Object[]{801, "Clouds", "few clouds", "02"}; break;
            case 2: w = new Object[]{802, "Clouds", "scattered clouds", "03"}; break;
            case 3: w = new Object[]{804, "Clouds", "overcast clouds", "04"}; break;
            case 45: case 48: w = new Object[]{741, "Fog", "fog", "50"}; break;
            case 51: case 56: w = new Object[]{300, "Drizzle", "light intensity drizzle", "09"}; break;
            case 53: w = new Object[]{301, "Drizzle", "drizzle", "09"}; break;
            case 55: case 57: w = new Object[]{302, "Drizzle", "heavy intensity drizzle", "09"}; break;
            case 61: w = new Object[]{500, "Rain", "light rain", "10"}; break;
            case 63: w = new Object[]{501, "Rain", "moderate rain", "10"}; break;
            case 65: w = new Object[]{502, "Rain", "heavy intensity rain", "10"}; break;
            case 66: case 67: w = new Object[]{511, "Rain", "freezing rain", "13"}; break;
            case 71: case 77: w = new Object[]{600, "Snow", "light snow", "13"}; break;
            case 73: w = new Object[]{601, "Snow", "snow", "13"}; break;
            case 75: w = new Object[]{602, "Snow", "heavy snow", "13"}; break;
            case 80: w = new Object[]{520, "Rain", "light intensity shower rain", "09"}; break;
            case 81: w = new Object[]{521, "Rain", "shower rain", "09"}; break;
            case 82: w = new Object[]{522, "Rain", "heavy intensity shower rain", "09"}; break;
            case 85: w = new Object[]{620, "Snow", "light shower snow", "13"}; break;
            case 86: w = new Object[]{621, "Snow", "shower snow", "13"}; break;
            case 96: w = new Object[]{201, "Thunderstorm", "thunderstorm with rain", "11"}; break;
            case 99: w = new Object[]{202, "Thunderstorm", "thunderstorm with heavy rain", "11"}; break;
            default: w = new Object[]{211, "Thunderstorm", "thunderstorm", "11"}; break;
        }
        // Descriptions are always English because no lang parameter is read, whereas One Call
        // translates them when lang is given.
        return map("id", w[0], "main", w[1], "description", w[2], "icon", w[3] + (day ? "d" : "n"));
    }

    static final double SYNODIC_MONTH = 29.530588853;

    /** Days since the last new moon, from a known new moon (2000-01-06 18:14 UTC). */
    static double moonAge(LocalDate date) {
        double days = (date.atTime(12, 0).toEpochSecond(ZoneOffset.UTC) - 947182440L) / 86400.0;
        return ((days % SYNODIC_MONTH) + SYNODIC_MONTH) % SYNODIC_MONTH;
    }

    // ---- Apple WeatherKit REST API ----

    private Answer weatherKit(String lang, String lat, String lon, Map<String, String> q, String auth) throws IOException {
        // Any non-blank bearer token passes here, whereas WeatherKit checks a signed JSON Web
        // Token and refuses one that is not valid with a 401.
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank())
            throw new BadRequest(401, map("reason", "NOT_ENABLED"));
        String sets = q.get("dataSets");
        if (sets == null || sets.isBlank()) throw new BadRequest(400, map("reason", "MISSING_DATA_SETS"));
        Place p = place(lat, lon);
        // Coordinates away from every data file get a 404 here, whereas WeatherKit answers for any
        // valid coordinates.
        if (p == null) throw new BadRequest(404, map("reason", "NOT_FOUND"));
        Table hourly = p.table("hourly"), daily = p.table("daily"), min = p.table("minutely_15");
        Map<String, Object> r = new LinkedHashMap<>();
        LocalDateTime nowHour = p.now.truncatedTo(ChronoUnit.HOURS);
        for (String set : vars(sets)) {
            switch (set) {
                case "currentWeather": {
                    Map<String, Object> c = map("name", "CurrentWeather", "metadata", metadata(p),
                            "asOf", iso(p.now, p));
                    int prev = hourly == null ? -1 : hourly.find(nowHour.minusHours(3));
                    kitValues(c, p.current::get, prev < 0 ? Double.NaN : hourly.num(prev, "pressure_msl"));
                    r.put("currentWeather", c);
                    break;
                }
                case "forecastHourly": {
                    if (hourly == null) break;
                    Instant from = q.containsKey("hourlyStart") ? Instant.parse(q.get("hourlyStart")) : nowHour.atZone(p.zone).toInstant();
                    Instant to = q.containsKey("hourlyEnd") ? Instant.parse(q.get("hourlyEnd")) : from.plus(24, ChronoUnit.HOURS);
                    List<Object> hours = new ArrayList<>();
                    for (int row = 0; row < hourly.rows.size(); row++) {
                        LocalDateTime t = LocalDateTime.parse(hourly.get(row, "time"));
                        Instant i = t.atZone(p.zone).toInstant();
                        if (i.isBefore(from) || !i.isBefore(to)) continue;
                        final int rr = row;
                        int prev = hourly.find(t.minusHours(3));
                        Map<String, Object> h = map("forecastStart", iso(t, p));
                        kitValues(h, v -> hourly.get(rr, v), prev < 0 ? Double.NaN : hourly.num(prev, "pressure_msl"));
                        h.put("precipitationAmount", orZero(hourly.num(row, "precipitation")));
                        h.put("precipitationType", precipitationType(hourly.num(row, "precipitation"), hourly.num(row, "snowfall")));
                        h.put("precipitationChance", orZero(hourly.num(row, "precipitation_probability") / 100));
                        h.put("snowfallAmount", orZero(hourly.num(row, "snowfall")) * 10);
                        hours.add(h);
                    }
                    r.put("forecastHourly", map("name", "HourlyForecast", "metadata", metadata(p), "hours", hours));
                    break;
                }
                case "forecastDaily": {
                    if (daily == null) break;
                    LocalDate today = p.now.toLocalDate();
                    Instant from = q.containsKey("dailyStart") ? Instant.parse(q.get("dailyStart")) : today.atStartOfDay(p.zone).toInstant();
                    Instant to = q.containsKey("dailyEnd") ? Instant.parse(q.get("dailyEnd")) : today.plusDays(10).atStartOfDay(p.zone).toInstant();
                    List<Object> days = new ArrayList<>();
                    for (int row = 0; row < daily.rows.size(); row++) {
                        LocalDate date = LocalDate.parse(daily.get(row, "time"));
                        Instant i = date.atStartOfDay(p.zone).toInstant();
                        if (i.isBefore(from) || !i.isBefore(to)) continue;
                        days.add(kitDay(p, daily, row, date));
                    }
                    r.put("forecastDaily", map("name", "DailyForecast", "metadata", metadata(p), "days", days));
                    break;
                }
                case "forecastNextHour": {
                    if (min == null || min.find(quarter(p.now)) < 0) break;
                    List<Object> minutes = new ArrayList<>();
                    List<Object> summary = new ArrayList<>();
                    LocalDateTime start = p.now.truncatedTo(ChronoUnit.MINUTES);
                    Map<String, Object> part = null;
                    for (int i = 0; i < 60; i++) {
                        LocalDateTime t = start.plusMinutes(i);
                        int row = min.find(quarter(t));
                        if (row < 0) break;
                        double intensity = orZero(min.num(row, "precipitation")) * 4;
                        double chance = orZero(min.num(row, "precipitation_probability") / 100);
                        minutes.add(map("startTime", iso(t, p), "precipitationChance", chance, "precipitationIntensity", intensity));
                        String condition = intensity > 0 ? "precipitation" : "clear";
                        if (part == null || !part.get("condition").equals(condition)) {
                            part = map("startTime", iso(t, p), "condition", condition, "precipitationChance", chance,
                                    "precipitationIntensity", intensity);
                            summary.add(part);
                        }
                        part.put("endTime", iso(t.plusMinutes(1), p));
                        part.put("precipitationChance", Math.max((double) part.get("precipitationChance"), chance));
                        part.put("precipitationIntensity", Math.max((double) part.get("precipitationIntensity"), intensity));
                    }
                    r.put("forecastNextHour", map("name", "NextHourForecast", "metadata", metadata(p), "summary", summary,
                            "forecastStart", iso(start, p), "forecastEnd", iso(start.plusMinutes(minutes.size()), p),
                            "minutes", minutes));
                    break;
                }
                case "weatherAlerts": {
                    List<Object> alerts = new ArrayList<>();
                    for (Map<String, String> a : p.alerts) {
                        if (LocalDateTime.parse(a.get("end")).isBefore(p.now)) continue;
                        Map<String, Object> al = map("id", a.get("id"), "areaName", a.getOrDefault("area", ""),
                                "certainty", a.getOrDefault("certainty", "likely"), "countryCode", p.info.getOrDefault("country", ""),
                                "description", a.get("event"), "effectiveTime", iso(LocalDateTime.parse(a.get("start")), p),
                                "expireTime", iso(LocalDateTime.parse(a.get("end")), p), "issuedTime", iso(LocalDateTime.parse(a.get("start")), p),
                                "eventOnsetTime", iso(LocalDateTime.parse(a.get("start")), p), "eventEndTime", iso(LocalDateTime.parse(a.get("end")), p),
                                "responses", new ArrayList<>(), "severity", a.getOrDefault("severity", "moderate"),
                                "source", a.getOrDefault("sender", ""), "urgency", a.getOrDefault("urgency", "expected"));
                        alerts.add(al);
                    }
                    r.put("weatherAlerts", map("name", "WeatherAlertCollection", "alerts", alerts));
                    break;
                }
                default:
                    throw new BadRequest(400, map("reason", "INVALID_DATA_SET " + set));
            }
        }
        return new Answer(200, "application/json", json(r));
    }

    private static String iso(LocalDateTime local, Place p) {
        return local.atZone(p.zone).toInstant().toString();
    }

    private static Map<String, Object> metadata(Place p) {
        String now = iso(p.now, p);
        return map("expireTime", iso(p.now.plusHours(1), p), "latitude", p.lat(), "longitude", p.lon(),
                "readTime", now, "reportedTime", now, "units", "m", "version", 1);
    }

    /** Conditions in WeatherKit's units: degrees C, km/h, hPa, m, mm/h, and fractions 0 to 1. */
    private static void kitValues(Map<String, Object> m, Source s, double pressure3hAgo) {
        m.put("cloudCover", orZero(num(s, "cloud_cover")) / 100);
        m.put("conditionCode", kitCondition((int) num(s, "weather_code")));
        m.put("daylight", !"0".equals(s.get("is_day")));
        m.put("humidity", orZero(num(s, "relative_humidity_2m")) / 100);
        m.put("precipitationIntensity", orZero(num(s, "precipitation")));
        double pressure = num(s, "pressure_msl");
        m.put("pressure", pressure);
        double change = pressure - pressure3hAgo;
        m.put("pressureTrend", Double.isNaN(change) || Math.abs(change) < 1 ? "steady" : change > 0 ? "rising" : "falling");
        m.put("temperature", num(s, "temperature_2m"));
        m.put("temperatureApparent", num(s, "apparent_temperature"));
        m.put("temperatureDewPoint", num(s, "dew_point_2m"));
        m.put("uvIndex", Math.round(orZero(num(s, "uv_index"))));
        m.put("visibility", orZero(num(s, "visibility")));
        m.put("windDirection", Math.round(orZero(num(s, "wind_direction_10m"))));
        double gust = num(s, "wind_gusts_10m");
        if (!Double.isNaN(gust)) m.put("windGust", gust);
        m.put("windSpeed", num(s, "wind_speed_10m"));
    }

    private static String precipitationType(double precipitation, double snowfall) {
        if (orZero(snowfall) > 0) return "snow";
        return orZero(precipitation) > 0 ? "rain" : "clear";
    }

    private static Map<String, Object> kitDay(Place p, Table daily, int row, LocalDate date) {
        double precip = orZero(daily.num(row, "precipitation_sum"));
        double snow = orZero(daily.num(row, "snowfall_sum"));
        Map<String, Object> d = map("forecastStart", iso(date.atStartOfDay(), p), "forecastEnd", iso(date.plusDays(1).atStartOfDay(), p),
                "conditionCode", kitCondition((int) daily.num(row, "weather_code")),
                "maxUvIndex", Math.round(orZero(daily.num(row, "uv_index_max"))),
                "moonPhase", moonPhase(date));
        if (daily.get(row, "moonrise") != null) d.put("moonrise", iso(LocalDateTime.parse(daily.get(row, "moonrise")), p));
        if (daily.get(row, "moonset") != null) d.put("moonset", iso(LocalDateTime.parse(daily.get(row, "moonset")), p));
        d.put("precipitationAmount", precip);
        d.put("precipitationChance", orZero(daily.num(row, "precipitation_probability_max")) / 100);
        d.put("precipitationType", precipitationType(precip, snow));
        d.put("snowfallAmount", snow * 10);
        if (daily.get(row, "sunrise") != null) d.put("sunrise", iso(LocalDateTime.parse(daily.get(row, "sunrise")), p));
        if (daily.get(row, "sunset") != null) d.put("sunset", iso(LocalDateTime.parse(daily.get(row, "sunset")), p));
        d.put("temperatureMax", daily.num(row, "temperature_2m_max"));
        d.put("temperatureMin", daily.num(row, "temperature_2m_min"));
        d.put("windGustSpeedMax", orZero(daily.num(row, "wind_gusts_10m_max")));
        d.put("windSpeedMax", orZero(daily.num(row, "wind_speed_10m_max")));
        d.put("daytimeForecast", kitPart(p, daily, row, date.atTime(7, 0), date.atTime(19, 0)));
        d.put("overnightForecast", kitPart(p, daily, row, date.atTime(19, 0), date.plusDays(1).atTime(7, 0)));
        return d;
    }

    /** A part of a day summed up from the hourly rows it covers, or from the day's values without them. */
    private static Map<String, Object> kitPart(Place p, Table daily, int day, LocalDateTime from, LocalDateTime to) {
        Table h = p.table("hourly");
        double cloud = 0, humidity = 0, precip = 0, snow = 0, chance = 0, wind = 0, windMax = 0, gustMax = 0;
        double tMax = Double.NaN, tMin = Double.NaN, dirX = 0, dirY = 0;
        int n = 0, code = 0;
        for (LocalDateTime t = from; h != null && t.isBefore(to); t = t.plusHours(1)) {
            int row = h.find(t);
            if (row < 0) continue;
            n++;
            cloud += orZero(h.num(row, "cloud_cover"));
            humidity += orZero(h.num(row, "relative_humidity_2m"));
            precip += orZero(h.num(row, "precipitation"));
            snow += orZero(h.num(row, "snowfall"));
            chance = Math.max(chance, orZero(h.num(row, "precipitation_probability")));
            double speed = orZero(h.num(row, "wind_speed_10m"));
            wind += speed;
            windMax = Math.max(windMax, speed);
            gustMax = Math.max(gustMax, orZero(h.num(row, "wind_gusts_10m")));
            double temp = h.num(row, "temperature_2m");
            tMax = Double.isNaN(tMax) || temp > tMax ? temp : tMax;
            tMin = Double.isNaN(tMin) || temp < tMin ? temp : tMin;
            double dir = Math.toRadians(orZero(h.num(row, "wind_direction_10m")));
            dirX += Math.cos(dir);
            dirY += Math.sin(dir);
            code = Math.max(code, (int) orZero(h.num(row, "weather_code")));
        }
        if (n == 0) {
            double dayPrecip = orZero(daily.num(day, "precipitation_sum")) / 2, daySnow = orZero(daily.num(day, "snowfall_sum")) / 2;
            return map("forecastStart", iso(from, p), "forecastEnd", iso(to, p),
                    "cloudCover", orZero(daily.num(day, "cloud_cover_mean")) / 100,
                    "conditionCode", kitCondition((int) daily.num(day, "weather_code")),
                    "humidity", orZero(daily.num(day, "relative_humidity_2m_mean")) / 100, "precipitationAmount", dayPrecip,
                    "precipitationChance", orZero(daily.num(day, "precipitation_probability_max")) / 100,
                    "precipitationType", precipitationType(dayPrecip, daySnow), "snowfallAmount", daySnow * 10,
                    "temperatureMax", daily.num(day, "temperature_2m_max"), "temperatureMin", daily.num(day, "temperature_2m_min"),
                    "windDirection", Math.round(orZero(daily.num(day, "wind_direction_10m_dominant"))),
                    "windGustSpeedMax", orZero(daily.num(day, "wind_gusts_10m_max")),
                    "windSpeed", orZero(daily.num(day, "wind_speed_10m_max")), "windSpeedMax", orZero(daily.num(day, "wind_speed_10m_max")));
        }
        long direction = Math.round((Math.toDegrees(Math.atan2(dirY, dirX)) + 360) % 360);
        return map("forecastStart", iso(from, p), "forecastEnd", iso(to, p), "cloudCover", cloud / n / 100,
                "conditionCode", kitCondition(code), "humidity", humidity / n / 100, "precipitationAmount", precip,
                "precipitationChance", chance / 100, "precipitationType", precipitationType(precip, snow),
                "snowfallAmount", snow * 10, "temperatureMax", tMax, "temperatureMin", tMin, "windDirection", direction,
                "windGustSpeedMax", gustMax, "windSpeed", wind / n, "windSpeedMax", windMax);
    }

    private static String kitCondition(int wmo) {
        switch (wmo) {
            case 0: return "Clear";
            case 1: return "MostlyClear";
            case 2: return "PartlyCloudy";
            case 3: return "Cloudy";
            case 45: case 48: return "Foggy";
            case 51: case 53: case 55: return "Drizzle";
            case 56: case 57: return "FreezingDrizzle";
            case 61: case 63: case 80: case 81: return "Rain";
            case 65: case 82: return "HeavyRain";
            case 66: case 67: return "FreezingRain";
            case 71: case 85: return "Flurries";
            case 73: case 77: case 86: return "Snow";
            case 75: return "HeavySnow";
            case 99: return "StrongStorms";
            default: return "Thunderstorms";
        }
    }

    private static String moonPhase(LocalDate date) {
        String[] names = {"new", "waxingCrescent", "firstQuarter", "waxingGibbous", "full", "waningGibbous", "thirdQuarter", "waningCrescent"};
        return names[(int) Math.round(moonAge(date) / SYNODIC_MONTH * 8) % 8];
    }

    // ---- rainbow.ai radar tiles ----

    /** A 256 px PNG tile with each place inside it drawn by its precipitation at the tile's time. */
    private Answer tile(String[] seg, Map<String, String> q) throws IOException {
        if (q.get("token") == null || q.get("token").isBlank())
            throw new BadRequest(401, map("error", "Unauthorized"));
        long time = Long.parseLong(seg[3]) + Long.parseLong(seg[4]);
        int z = Integer.parseInt(seg[5]), x = Integer.parseInt(seg[6]), y = Integer.parseInt(seg[7]);
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        double n = Math.pow(2, z);
        for (Place p : places()) {
            double px = ((p.lon() + 180) / 360 * n - x) * 256;
            double lat = Math.toRadians(p.lat());
            double py = ((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * n - y) * 256;
            if (px < 0 || px >= 256 || py < 0 || py >= 256) continue;
            LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochSecond(time), p.zone);
            Table min = p.table("minutely_15"), h = p.table("hourly");
            int row = min == null ? -1 : min.find(quarter(t));
            double mmPerHour = row >= 0 ? orZero(min.num(row, "precipitation")) * 4
                    : h != null && h.find(t.truncatedTo(ChronoUnit.HOURS)) >= 0
                    ? orZero(h.num(h.find(t.truncatedTo(ChronoUnit.HOURS)), "precipitation")) : 0;
            if (mmPerHour <= 0) continue;
            float level = (float) Math.min(1, mmPerHour / 10);
            g.setColor(new Color(level, 0.4f * (1 - level), 1 - level, 0.7f));
            g.fillOval((int) px - 16, (int) py - 16, 32, 32);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Answer(200, "image/png", out.toByteArray());
    }

    // ---- JSON ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, e.getKey().toString());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            for (int i = 0; i < ((List<?>) o).size(); i++) {
                if (i > 0) sb.append(',');
                write(sb, ((List<?>) o).get(i));
            }
            sb.append(']');
        } else if (o instanceof Double || o instanceof Float) {
            // two decimals at most; a whole number is written without a fraction
            double d = Math.round(((Number) o).doubleValue() * 100) / 100.0;
            if (Double.isNaN(((Number) o).doubleValue()) || Double.isInfinite(d)) sb.append("null");
            else if (d == Math.rint(d)) sb.append((long) d);
            else sb.append(d);
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
