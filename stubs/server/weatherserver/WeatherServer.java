/*
 * WeatherServer: a stand-in for the WonderWeather app's weather server, for tests and the start
 * command. It answers the GET commands under /wonderweather/ that the app's model/api handlers
 * read. Every reply is derived from one row of the data file (cities.tsv, re-read on every request)
 * and today's date. Plain Java 17 on the JDK's com.sun.net.httpserver, no dependency.
 *
 * Usage: java weatherserver.WeatherServer [port] [dataFile]   (defaults: 0 = free port, stubs/server/cities.tsv)
 */
package weatherserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.Executors;

public final class WeatherServer {
    private static final String PREFIX = "/wonderweather/";
    private static final Set<String> CITY_COMMANDS = Set.of("current", "forecast5", "weather24", "index", "air", "feelslike");
    /** Weather of the alternate forecast days (yesterday, tomorrow, in 3 days); unlisted codes repeat. */
    private static final Map<String, String> ALTERNATE = Map.of("晴", "多云", "多云", "晴", "阴", "多云", "小雨", "阴",
            "中雨", "小雨", "雷阵雨", "多云", "小雪", "阴", "雾", "阴", "霾", "多云", "扬沙", "晴");

    /** A value that is already JSON and is written as is. */
    private record Raw(String json) {}

    private WeatherServer() {}

    /** Starts the server on 127.0.0.1 (port 0 = a free port); read the port from getAddress(). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, dataFile));
        // The app fires six requests at once; daemon workers so that stop() lets a test JVM exit.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "weatherserver-worker");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = Path.of(args.length > 1 ? args[1] : "stubs/server/cities.tsv");
        HttpServer server = start(port, dataFile);
        System.out.println("WeatherServer listening on http://127.0.0.1:" + server.getAddress().getPort());
        System.out.flush(); // the server's dispatcher thread keeps the JVM running
    }

    private static void handle(HttpExchange ex, Path dataFile) throws IOException {
        String body;
        try {
            body = reply(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()), dataFile);
        } catch (Exception e) {
            body = error(500, "服务器异常: " + e);
        }
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // One connection a request: the app's old client at times found a kept-alive one shut down.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, bytes.length); // errors too: the app reads "code"
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String reply(String path, Map<String, String> q, Path dataFile) throws IOException {
        String[] parts = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).split("/") : new String[] {""};
        String command = parts[0];
        if (command.equals("location")) return location(load(dataFile), q);
        if (!CITY_COMMANDS.contains(command)) return error(404, "接口未找到");
        // forecast5 carries the city id in the path, the others in city_code.
        String id = command.equals("forecast5") && parts.length > 1 ? parts[1] : q.get("city_code");
        if (id == null || id.isBlank()) return error(400, "缺少城市代码");
        Map<String, String> c = load(dataFile).stream().filter(r -> id.trim().equals(r.get("id"))).findFirst().orElse(null);
        if (c == null) return error(404, "城市不存在");
        String w = c.get("weather");
        int t = num(c, "temperature");
        switch (command) {
            case "current":
                return obj("code", 200, "id", c.get("id"), "city_name", c.get("name"), "province_name", c.get("province"),
                        "instant_weather", new Raw(obj("weather", w, "temperature", "" + t, "humidity", c.get("humidity"),
                                "wind", c.get("wind"), "wind_direction", c.get("wind_direction"),
                                "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")))));
            case "forecast5": {
                // weather1 = yesterday, weather2 = today, then 3 more days. Today: high t+4, low t-5;
                // the days next to it alternate to ALTERNATE's weather and are 2 degrees cooler.
                List<Object> kv = new ArrayList<>(List.of("code", 200));
                // No forecast data is read: all five days come from the row's one temperature and
                // weather. For t=20 and weather 晴, today and the day after tomorrow give high 24
                // and low 15. Yesterday, tomorrow and the day in three days give 22 and 13 with
                // ALTERNATE's weather, because d % 2 is -1 or 1 for d = -1, 1 and 3.
                for (int d = -1; d <= 3; d++) {
                    boolean alt = d % 2 != 0;
                    int shift = alt ? -2 : 0;
                    kv.add("weather" + (d + 2));
                    kv.add(new Raw(obj("time", LocalDate.now().plusDays(d).toString(), "weather", alt ? ALTERNATE.getOrDefault(w, w) : w,
                            "temp_high", "" + (t + 4 + shift), "temp_low", "" + (t - 5 + shift),
                            "day_wind", c.get("wind"), "day_wind_direction", c.get("wind_direction"))));
                }
                return obj(kv.toArray());
            }
            case "weather24": {
                // Hours 00:00..23:00 of today (the app labels entry i as hour i). Daily curve between
                // today's low t-5 at 02:00 and high t+4 at 14:00.
                List<String> hours = new ArrayList<>();
                for (int h = 0; h < 24; h++) {
                    // The hourly values follow one cosine curve rather than any measured series.
                    // For t=20, hour 14 gives round(19.5 + 4.5) = 24 and hour 2 gives round(19.5 -
                    // 4.5) = 15. Every hour repeats the current weather as its icon.
                    long temp = Math.round(t - 0.5 + 4.5 * Math.cos(Math.PI * (h - 14) / 12));
                    hours.add(obj("time", String.format("%02d:00", h), "icon", w, "temperature", "" + temp));
                }
                return obj("code", 200, "weather24", array(hours));
            }
            case "index":
                return obj("code", 200, "data", indexes(w, t));
            case "air":
                return obj("code", 200, "data", new Raw(obj("pm25", c.get("pm25"))));
            default: // feelslike: wind makes it cooler, humid heat warmer. The app reads the key "freesLike".
                // A formula on the row alone decides the value, and wind is halved by integer
                // division. For t=30, wind 6 and humidity 80 it gives 30 - 3 + 2 = 29. A missing
                // or non-numeric column counts as 0 through num.
                int feels = t - num(c, "wind") / 2 + (t >= 25 && num(c, "humidity") >= 70 ? 2 : 0);
                return obj("code", 200, "freesLike", "" + feels);
        }
    }

    /** The ten life indexes the app knows, with short advice from a few weather/temperature rules. */
    private static Raw indexes(String w, int t) {
        boolean wet = w.contains("雨") || w.contains("雪");
        boolean fine = !wet && !w.equals("雾") && !w.equals("霾") && !w.contains("沙") && !w.contains("尘");
        String[][] rows = {
            {"雨伞指数", wet ? "有降水，出门请带伞" : "无降水，无需带伞"},
            {"感冒指数", t < 10 || wet ? "较易发，注意添衣保暖" : "少发，天气舒适"},
            {"逛街指数", fine ? "适宜逛街" : "较不宜逛街"},
            {"舒适度指数", t < 10 ? "较冷" : t > 28 ? "较热" : "舒适"},
            {"穿衣指数", t < 5 ? "寒冷，建议穿羽绒服" : t < 15 ? "较凉，建议穿外套" : t < 25 ? "舒适，建议穿长袖" : "炎热，建议穿短袖"},
            {"旅游指数", fine ? "适宜出游" : "较不宜出游"},
            {"洗车指数", fine ? "适宜洗车" : "不宜洗车"},
            {"空调开启指数", t >= 28 ? "开启制冷" : t < 10 ? "开启制热" : "较少开启"},
            {"运动指数", fine && t >= 5 ? "适宜户外运动" : "较不宜，建议室内运动"},
            {"紫外线强度指数", w.equals("晴") ? "强，注意防晒" : w.equals("多云") ? "中等" : "弱"}};
        List<String> items = new ArrayList<>();
        for (String[] r : rows) items.add(obj("name", r[0], "content", r[1]));
        return array(items);
    }

    /** The city nearest to lat/lng (longitude scaled by cos(lat)). */
    private static String location(List<Map<String, String>> cities, Map<String, String> q) {
        double lat, lng;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lng = Double.parseDouble(q.get("lng"));
        } catch (RuntimeException e) {
            return error(400, "缺少或错误的经纬度参数");
        }
        double scale = Math.cos(Math.toRadians(lat));
        Map<String, String> best = cities.stream().min(Comparator.comparingDouble(c -> Math.pow(dbl(c, "lat") - lat, 2)
                + Math.pow((dbl(c, "lng") - lng) * scale, 2))).orElse(null);
        if (best == null) return error(404, "城市不存在");
        return obj("code", 200, "data", new Raw(obj("namecn", best.get("name"), "areaid", best.get("id"), "provcn", best.get("province"))));
    }

    /** Rows of the tab-separated data file as column-name -> value maps. */
    static List<Map<String, String>> load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, UTF_8);
        List<Map<String, String>> rows = new ArrayList<>();
        if (lines.isEmpty()) return rows;
        String[] header = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < header.length && i < cells.length; i++) row.put(header[i].trim(), cells[i].trim());
            rows.add(row);
        }
        return rows;
    }

    /** Query parameters; tolerates a leading "&" or "?" (the app sends "location?&lng=..&lat=.."). */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("[&?]")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            q.putIfAbsent(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return q;
    }

    private static double dbl(Map<String, String> row, String key) {
        try {
            return Double.parseDouble(row.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return Double.NaN; // a city without coordinates is never the nearest
        }
    }

    private static int num(Map<String, String> row, String key) {
        double v = dbl(row, key);
        return Double.isNaN(v) ? 0 : (int) Math.round(v);
    }

    static String error(int code, String description) {
        return obj("code", code, "description", description);
    }

    /** {"k1":v1,...}: Raw is written as is, numbers bare, anything else as a string (null as ""). */
    static String obj(Object... kv) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add(str(kv[i].toString()) + ":"
                    + (v instanceof Raw r ? r.json() : v instanceof Number ? v.toString() : str(v == null ? "" : v.toString())));
        }
        return j.toString();
    }

    private static Raw array(List<String> items) {
        return new Raw("[" + String.join(",", items) + "]");
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }
}
