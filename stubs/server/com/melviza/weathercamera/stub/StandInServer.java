/*
 * Stand-in for the app's servers: its own map server (weather, registration, dictionary, event, face
 * score), the ad server, Foursquare venue search and category icons, Wunderground, Google's reverse
 * geocode, the event page and its share callback, the wiki page and the Tencent script-bundle update
 * host with its bundle zip. Every answer is computed from the request and the data files beside this
 * class (places.csv, content.json, bundle/), in the formats the app's beans parse.
 * Point the settings at url(): AppState.mapServerUrl, wikiUrl, adServerUrl, foursquareUrl,
 * wundergroundUrl, googleMapsUrl, googleDituUrl and JsUpdater.checkServerUrl.
 */
package com.melviza.weathercamera.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class StandInServer {
    /** Where the data files are read from when they are not on the class path (surefire runs in the project root). */
    public static final String DATA_DIR = System.getProperty("standin.data", "stubs/server/com/melviza/weathercamera/stub");
    private static final double NEAR_KM = 150, REGION_KM = 500, VENUE_KM = 50;

    static final class Place {
        String kind, name, region, country, tz;
        double lat, lng, elevation, meanTemp, seasonAmp, dayRange, wet, pm25;
        int index;
        boolean isCity() { return "city".equals(kind); }
    }

    /** Registrations received, by channelId/userId: the parameters sent. */
    public final Map<String, Map<String, String>> registrations = new ConcurrentHashMap<String, Map<String, String>>();
    /** executed.do reports per ad id, and event share callbacks per path. */
    public final Map<Integer, Integer> executed = new ConcurrentHashMap<Integer, Integer>();
    public final Map<String, Integer> callbacks = new ConcurrentHashMap<String, Integer>();

    private final List<Place> places = new ArrayList<Place>();
    private final JsonObject content;
    private final Gson gson = new Gson();
    private HttpServer server;

    private StandInServer() throws IOException {
        for (String line : new String(read("places.csv"), StandardCharsets.UTF_8).split("\r?\n")) {
            if (line.trim().isEmpty() || line.startsWith("#") || line.startsWith("kind,")) continue;
            String[] f = line.split(",", -1);
            Place p = new Place();
            p.kind = f[0]; p.name = f[1]; p.region = f[2]; p.country = f[3];
            p.lat = Double.parseDouble(f[4]); p.lng = Double.parseDouble(f[5]); p.tz = f[6];
            if (p.isCity()) {
                p.elevation = Double.parseDouble(f[7]); p.meanTemp = Double.parseDouble(f[8]); p.seasonAmp = Double.parseDouble(f[9]);
                p.dayRange = Double.parseDouble(f[10]); p.wet = Double.parseDouble(f[11]); p.pm25 = Double.parseDouble(f[12]);
            }
            p.index = places.size();
            places.add(p);
        }
        content = JsonParser.parseString(new String(read("content.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        final StandInServer s = new StandInServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; }));
        s.server.createContext("/", ex -> {
            try { s.handle(ex); } catch (Throwable t) { t.printStackTrace(); s.send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); }
        });
        s.server.start();
        return s;
    }

    /** Base URL with the trailing slash the settings expect, e.g. http://127.0.0.1:40123/ */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) q.putAll(params(new String(body, StandardCharsets.UTF_8)));
        Object reply;
        if (path.equals("/weather/getWeather.do")) reply = weather(q);
        else if (path.equals("/weather/regist.do")) reply = regist(q);
        else if (path.equals("/dic.do")) reply = dic();
        else if (path.equals("/huodong.do")) reply = huodong(q);
        else if (path.equals("/face/match.do")) reply = face(type, body);
        else if (path.equals("/AdvertisementPublishAction/getSetting.do")) reply = ad(q);
        else if (path.equals("/AdvertisementExecutedAction/executed.do")) reply = executed(q);
        else if (path.equals("/v2/venues/search")) reply = venues(q);
        else if (path.startsWith("/api/") && path.contains("/q/")) reply = wunderground(path);
        else if (path.equals("/maps/api/geocode/json")) reply = geocode(q);
        else if (path.equals("/pub/check_bizup")) reply = bundleCheck(q);
        else if (path.startsWith("/pub/bundle/") && path.endsWith(".zip")) { send(ex, 200, "application/zip", bundleZip()); return; }
        else if (path.startsWith("/img/categories/") && path.endsWith(".png")) { send(ex, 200, "image/png", icon(path.substring(16, path.length() - 4))); return; }
        else if (path.matches("/event/\\d+/shared/\\w+")) reply = callback(path);
        else if (path.matches("/event/\\d+")) { html(ex, eventPage(Integer.parseInt(path.substring(7)))); return; }
        else if (path.equals("/wiki/wikis.jsp")) { html(ex, wikiPage()); return; }
        else { send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8)); return; }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    // ---- own map server -------------------------------------------------------------------

    private Object weather(Map<String, String> q) {
        double[] ll = latLng(q.get("latlng"));
        if (ll == null) return map("result", 1, "errorIofo", "latlng missing or not lat,lng");
        Place p = nearest(ll[0], ll[1], true);
        double km = distanceM(ll[0], ll[1], p.lat, p.lng) / 1000;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (km > NEAR_KM) {
            data.put("state", "-1"); // no data for this spot: the app falls back to Wunderground
            return map("result", 0, "data", data);
        }
        Sky w = sky(p, ZonedDateTime.now(ZoneId.of(p.tz)));
        boolean zh = String.valueOf(q.get("lang")).startsWith("zh");
        data.put("state", "0"); data.put("cityId", p.index); data.put("cityName", p.name); data.put("curTrueCityName", p.name);
        data.put("curTemp", w.temp); data.put("high", w.high); data.put("low", w.low);
        data.put("curCode", w.code); data.put("code", w.code);
        data.put("curCodeInfo", zh ? w.zh : w.en); data.put("codeInfo", zh ? w.zh : w.en);
        data.put("sunriseTime", w.sunrise); data.put("sunsetTime", w.sunset);
        data.put("unixTime", System.currentTimeMillis() / 1000);
        data.put("pm25", w.pm25);
        if (w.pm25 >= 0) { data.put("pm25Info", "PM2.5 " + w.pm25); data.put("pm25LevelInfo", pmLevel(w.pm25, zh)); }
        return map("result", 0, "data", data);
    }

    private Object regist(Map<String, String> q) {
        List<String> missing = new ArrayList<String>();
        for (String k : new String[] {"latlng", "deviceType", "osVersion", "appVersion", "language", "userId", "channelId"}) {
            String v = q.get(k);
            if (v == null || v.isEmpty() || v.equals("null")) missing.add(k);
        }
        if (missing.isEmpty() && latLng(q.get("latlng")) == null) missing.add("latlng");
        if (!missing.isEmpty()) return map("result", 1, "errorInfo", "missing or bad: " + String.join(",", missing), "data", map("state", 0));
        String key = q.get("channelId") + "/" + q.get("userId");
        synchronized (registrations) {
            Map<String, String> before = registrations.get(key);
            Map<String, String> rec = new LinkedHashMap<String, String>(q);
            rec.put("id", before != null ? before.get("id") : String.valueOf(registrations.size() + 1));
            registrations.put(key, rec);
            return map("result", 0, "data", map("userId", Integer.parseInt(rec.get("id")), "state", 1, "templets", new ArrayList<Object>()));
        }
    }

    private Object dic() {
        List<Object> list = new ArrayList<Object>();
        for (JsonElement e : content.getAsJsonArray("dic")) {
            JsonObject o = e.getAsJsonObject();
            long created = day(o.get("created").getAsString());
            long updated = o.has("updated") ? day(o.get("updated").getAsString()) : created;
            list.add(map("code", o.get("code").getAsString(), "content", o.get("content").getAsString(), "updateDate", updated, "createDate", created));
        }
        return map("result", 0, "data", map("dic", list));
    }

    private Object huodong(Map<String, String> q) {
        String lang = q.get("language"), platform = q.get("platformType");
        if (lang == null || lang.isEmpty() || platform == null || platform.isEmpty()) return map("result", 1, "data", map("state", 1, "msg", "language and platformType required"));
        for (JsonElement e : content.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            for (JsonElement l : o.getAsJsonArray("languages"))
                if (lang.toLowerCase().startsWith(l.getAsString().toLowerCase()))
                    return map("result", 0, "data", map("state", 0, "huodong", map("url", url() + "event/" + o.get("id").getAsInt(), "n", o.get("title").getAsString())));
        }
        return map("result", 0, "data", map("state", 1, "msg", "no event for " + lang));
    }

    /** The score follows the uploaded picture: exposure, contrast and warmth of its pixels (byte statistics if it is no image). */
    private Object face(String type, byte[] body) throws IOException {
        byte[] photo = multipartPart(type, body, "photo");
        if (photo == null || photo.length == 0) return map("result", 1, "data", map("state", 0));
        double mean, sd, warm;
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(photo));
        if (img != null) {
            double sum = 0, sq = 0, rb = 0; int n = img.getWidth() * img.getHeight();
            for (int y = 0; y < img.getHeight(); y++)
                for (int x = 0; x < img.getWidth(); x++) {
                    int c = img.getRGB(x, y), r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                    double l = 0.299 * r + 0.587 * g + 0.114 * b;
                    sum += l; sq += l * l; rb += r - b;
                }
            mean = sum / n; sd = Math.sqrt(Math.max(0, sq / n - mean * mean)); warm = rb / n;
        } else {
            double sum = 0, sq = 0;
            for (byte b : photo) { sum += b & 255; sq += (b & 255) * (b & 255); }
            mean = sum / photo.length; sd = Math.sqrt(Math.max(0, sq / photo.length - mean * mean)) / 2; warm = 0;
        }
        double exposure = 1 - Math.min(1, Math.abs(mean - 135) / 135), contrast = Math.min(1, sd / 64), warmth = Math.max(0, Math.min(1, warm / 40));
        int score = (int) Math.round(40 + 25 * exposure + 20 * contrast + 15 * warmth);
        String word = score >= 85 ? "Radiant" : score >= 70 ? "Bright" : score >= 55 ? "Fair" : "Cloudy";
        return map("result", 0, "data", map("state", 1, "comment1", "Face score " + score + ": " + word + " today",
                "comment2", "My face scored " + score + " (" + word + ") on Weather Camera"));
    }

    // ---- ad server -------------------------------------------------------------------------

    private Object ad(Map<String, String> q) {
        String lang = q.get("language");
        if (lang == null || lang.isEmpty() || latLng(q.get("latlng")) == null) return map("result", 1);
        JsonObject pick = null;
        for (JsonElement e : content.getAsJsonArray("ads")) {
            JsonObject o = e.getAsJsonObject();
            String l = o.get("language").getAsString();
            if (lang.toLowerCase().startsWith(l.toLowerCase())) { pick = o; break; }
            if (pick == null && l.equals("*")) pick = o;
        }
        if (pick == null) return map("result", 1);
        Map<String, Object> setting = new LinkedHashMap<String, Object>();
        for (String k : new String[] {"network", "confirmOpenType", "confirmUrl", "confirmButtonFunc", "confirmButtonName", "cancelButtonVisiable", "cancelButtonName", "effectiveTime"}) {
            String v = pick.get(k).getAsString();
            setting.put(k, k.equals("confirmUrl") && v.startsWith("/") ? url() + v.substring(1) : v);
        }
        setting.put("displayRate", pick.get("displayRate").getAsFloat());
        setting.put("displayTimes", pick.get("displayTimes").getAsInt());
        return map("result", 0, "data", map("id", pick.get("id").getAsInt(), "title", pick.get("title").getAsString(), "content", pick.get("content").getAsString(), "setting", setting));
    }

    private Object executed(Map<String, String> q) {
        int id;
        try { id = Integer.parseInt(q.get("id")); } catch (Exception e) { return map("result", 1); }
        boolean known = false;
        for (JsonElement e : content.getAsJsonArray("ads")) known |= e.getAsJsonObject().get("id").getAsInt() == id;
        if (!known || !"WeatherPhotos".equals(q.get("appCode"))) return map("result", 1);
        return map("result", 0, "data", map("id", id, "count", executed.merge(id, 1, Integer::sum)));
    }

    // ---- Foursquare, Wunderground, Google ----------------------------------------------------

    private Object venues(Map<String, String> q) {
        final double[] ll = latLng(q.get("ll"));
        if (ll == null) return map("meta", map("code", 400, "errorType", "param_error", "errorDetail", "Must provide a valid ll"), "response", map());
        // No client id, secret or version is checked, and query, radius and limit are ignored,
        // while Foursquare requires credentials and honours those parameters; the answer is always
        // the nearest places of any kind within 50 km, at most 10.
        List<Place> sorted = new ArrayList<Place>(places);
        Collections.sort(sorted, Comparator.comparingDouble((Place p) -> distanceM(ll[0], ll[1], p.lat, p.lng)));
        List<Object> list = new ArrayList<Object>();
        for (Place p : sorted) {
            int d = (int) Math.round(distanceM(ll[0], ll[1], p.lat, p.lng));
            if (d > VENUE_KM * 1000 || list.size() == 10) break;
            Place city = nearest(p.lat, p.lng, true);
            // Foursquare puts a pixel size between prefix and suffix and serves that size; here
            // the size only becomes part of the name that picks the colour, and every icon is
            // 32x32.
            Map<String, Object> icon = map("prefix", url() + "img/categories/" + p.kind + "_", "suffix", ".png");
            // The id is the hex of the name's hash, so two places with the same name share one id;
            // Foursquare ids are unique 24-digit hex strings.
            list.add(map("id", Integer.toHexString(p.name.hashCode()), "name", p.name,
                    "location", map("distance", d, "lat", p.lat, "lng", p.lng, "city", city.name, "state", city.region, "cc", city.country),
                    "categories", Collections.singletonList(map("id", p.kind, "name", p.kind, "pluralName", p.isCity() ? "cities" : p.kind + "s", "shortName", p.kind, "icon", icon, "primary", true))));
        }
        return map("meta", map("code", 200), "response", map("venues", list));
    }

    private Object wunderground(String path) {
        String qs = path.substring(path.indexOf("/q/") + 3).replace(".json", "");
        double[] ll = latLng(qs);
        // Only a lat,lng query is understood and the key and feature segments of the path are not
        // checked; queries Wunderground resolves by place name get querynotfound here.
        if (ll == null) return map("response", map("error", map("type", "querynotfound", "description", "No cities match your search query")));
        // lang:TW gets the same simplified Chinese words as lang:CN, while Wunderground answers TW
        // in traditional characters.
        boolean zh = path.contains("/lang:CN/") || path.contains("/lang:TW/");
        Place p = nearest(ll[0], ll[1], true);
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(p.tz));
        Sky w = sky(p, now);
        String night = w.day ? "" : "nt_";
        ZonedDateTime rise = ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(w.sunrise), ZoneId.of(p.tz));
        ZonedDateTime set = ZonedDateTime.ofInstant(java.time.Instant.ofEpochSecond(w.sunset), ZoneId.of(p.tz));
        Map<String, Object> display = map("full", p.name + ", " + p.region, "city", p.name, "state", p.region, "state_name", p.region,
                "country_iso3166", p.country, "elevation", String.valueOf((int) p.elevation));
        Map<String, Object> day = map("high", map("celsius", String.valueOf(w.high), "fahrenheit", String.valueOf(toFahrenheit(w.high))),
                "low", map("celsius", String.valueOf(w.low), "fahrenheit", String.valueOf(toFahrenheit(w.low))));
        // Every section comes back whatever features the path asks for, and forecastday holds only
        // today; Wunderground returns just the features requested, and its forecast lists several
        // days.
        return map("location", map("lat", ll[0], "lon", ll[1], "city", p.name),
                "current_observation", map("display_location", display, "temp_c", w.temp, "temp_f", toFahrenheit(w.temp),
                        "weather", zh ? w.zh : w.en, "icon", night + w.icon),
                "forecast", map("simpleforecast", map("forecastday", Collections.singletonList(day))),
                "moon_phase", map("sunrise", map("hour", String.valueOf(rise.getHour()), "minute", String.format("%02d", rise.getMinute())),
                        "sunset", map("hour", String.valueOf(set.getHour()), "minute", String.format("%02d", set.getMinute()))));
    }

    private Object geocode(Map<String, String> q) {
        double[] ll = latLng(q.get("latlng"));
        // No API key is checked here, while Google's geocoder answers a request without a valid
        // key with REQUEST_DENIED.
        if (ll == null) return map("status", "INVALID_REQUEST", "results", new ArrayList<Object>());
        // The language parameter is never read, so names come exactly as stored for the place,
        // while Google localises them by that parameter.
        Place p = nearest(ll[0], ll[1], true);
        double km = distanceM(ll[0], ll[1], p.lat, p.lng) / 1000;
        // Points over 500 km from every city get ZERO_RESULTS here, though Google finds an address
        // for almost any point on land.
        if (km > REGION_KM) return map("status", "ZERO_RESULTS", "results", new ArrayList<Object>());
        List<Object> comps = new ArrayList<Object>();
        if (km <= NEAR_KM) comps.add(map("long_name", p.name, "short_name", p.name, "types", java.util.Arrays.asList("locality", "political")));
        comps.add(map("long_name", p.region, "short_name", p.region, "types", java.util.Arrays.asList("administrative_area_level_1", "political")));
        comps.add(map("long_name", p.country, "short_name", p.country, "types", java.util.Arrays.asList("country", "political")));
        String addr = (km <= NEAR_KM ? p.name + ", " : "") + p.region + ", " + p.country;
        // Always one result whose short_name equals long_name, while Google often returns several
        // results, abbreviates short_name and adds geometry and place_id.
        return map("status", "OK", "results", Collections.singletonList(map("address_components", comps, "formatted_address", addr)));
    }

    // ---- Tencent script bundle ---------------------------------------------------------------

    private Object bundleCheck(Map<String, String> q) {
        int asked;
        try { asked = Integer.parseInt(q.get("hver")); } catch (Exception e) { return map("r", 1, "msg", "hver must be a number"); }
        int current = content.getAsJsonObject("bundle").get("version").getAsInt();
        if (asked >= current) return map("r", 0, "type", 0);
        return map("r", 0, "type", 1, "url", url() + "pub/bundle/js-" + current + ".zip");
    }

    /** The bundle's files plus config.json with its version and check frequency (minutes). */
    private byte[] bundleZip() throws IOException {
        JsonObject b = content.getAsJsonObject("bundle");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        for (JsonElement f : b.getAsJsonArray("files")) {
            zip.putNextEntry(new ZipEntry(f.getAsString()));
            zip.write(read("bundle/" + f.getAsString()));
            zip.closeEntry();
        }
        zip.putNextEntry(new ZipEntry("config.json"));
        zip.write(gson.toJson(map("version", b.get("version").getAsString(), "frequency", b.get("frequency").getAsLong())).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    // ---- pages, callback, icons --------------------------------------------------------------

    private String eventPage(int id) throws IOException {
        for (JsonElement e : content.getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() != id) continue;
            String title = o.get("title").getAsString(), text = o.get("content").getAsString();
            String share = URLEncoder.encode(gson.toJson(map("title", title, "content", text)), "UTF-8");
            String page = url() + "event/" + id;
            return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p>"
                    + "<a href=\"tianqi://pengyou?shareContent=" + share + "&shareUrl=" + page + "&calback=" + page + "/shared/pengyou\">WeChat</a> "
                    + "<a href=\"tianqi://qqzone?shareContent=" + share + "&shareUrl=" + page + "&calback=" + page + "/shared/qqzone\">Qzone</a></body></html>";
        }
        return "<html><head><title>No event</title></head><body>No event " + id + "</body></html>";
    }

    private Object callback(String path) {
        return map("result", 0, "count", callbacks.merge(path, 1, Integer::sum));
    }

    private String wikiPage() {
        StringBuilder sb = new StringBuilder("<html><head><title>Weather wiki</title></head><body><dl>");
        for (JsonElement e : content.getAsJsonArray("dic"))
            sb.append("<dt>").append(e.getAsJsonObject().get("code").getAsString()).append("</dt><dd>").append(e.getAsJsonObject().get("content").getAsString()).append("</dd>");
        return sb.append("</dl></body></html>").toString();
    }

    /** A 32x32 PNG: a disc in a colour taken from the category name. */
    private static byte[] icon(String name) throws IOException {
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.9f);
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 32; y++)
            for (int x = 0; x < 32; x++)
                img.setRGB(x, y, (x - 15.5) * (x - 15.5) + (y - 15.5) * (y - 15.5) <= 15 * 15 ? rgb | 0xff000000 : 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- weather model: season, day, sun -----------------------------------------------------

    static final class Sky { int temp, high, low, code, pm25; String en, zh, icon; long sunrise, sunset; boolean day; }

    /** Temperature from the place's climate for the day of year and local hour; sky from a hash of place and date. */
    private Sky sky(Place p, ZonedDateTime now) {
        Sky s = new Sky();
        LocalDate date = now.toLocalDate();
        double peak = p.lat >= 0 ? 200 : 17;
        double season = p.meanTemp + p.seasonAmp * Math.cos(2 * Math.PI * (date.getDayOfYear() - peak) / 365.25);
        double hour = now.getHour() + now.getMinute() / 60.0;
        s.temp = (int) Math.round(season + p.dayRange / 2 * Math.cos(2 * Math.PI * (hour - 15) / 24));
        s.high = (int) Math.round(season + p.dayRange / 2);
        s.low = (int) Math.round(season - p.dayRange / 2);
        long[] sun = sun(p.lat, p.lng, date);
        s.sunrise = sun[0]; s.sunset = sun[1];
        long t = now.toEpochSecond();
        s.day = t >= s.sunrise && t < s.sunset;
        double u = unit(p.name + date + (now.getHour() / 6)), u2 = unit(date + p.name);
        if (u < p.wet) {
            if (season <= 1) set(s, 16, "Snow", "雪", "snow");
            else if (season >= 24 && u < p.wet * 0.3) set(s, 4, "Thunderstorms", "雷阵雨", "tstorms");
            else set(s, 11, "Rain", "雨", "rain");
        } else if (u < p.wet + (1 - p.wet) * 0.35) set(s, 26, "Cloudy", "阴", "cloudy");
        else if (u < p.wet + (1 - p.wet) * 0.6) set(s, s.day ? 30 : 29, "Partly Cloudy", "多云", "partlycloudy");
        else if (s.day) set(s, 32, "Sunny", "晴", "sunny");
        else set(s, 31, "Clear", "晴", "clear");
        s.pm25 = p.pm25 < 0 ? -1 : (int) Math.round(p.pm25 * (0.6 + 0.8 * u2));
        return s;
    }

    private static void set(Sky s, int code, String en, String zh, String icon) { s.code = code; s.en = en; s.zh = zh; s.icon = icon; }

    /** Sunrise and sunset (epoch seconds) for a place and local date: declination, equation of time, -0.833 deg horizon. */
    static long[] sun(double lat, double lng, LocalDate date) {
        int n = date.getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365.0);
        double b = 2 * Math.PI * (n - 81) / 364.0;
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double phi = Math.toRadians(lat);
        double cosW = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(decl)) / (Math.cos(phi) * Math.cos(decl));
        double w = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosW))));
        double noon = 720 - 4 * lng - eot; // minutes after 00:00 UTC of that date
        long midnight = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        return new long[] {midnight + Math.round((noon - 4 * w) * 60), midnight + Math.round((noon + 4 * w) * 60)};
    }

    static double distanceM(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private Place nearest(double lat, double lng, boolean cityOnly) {
        Place best = null; double bestD = Double.MAX_VALUE;
        for (Place p : places) {
            if (cityOnly && !p.isCity()) continue;
            double d = distanceM(lat, lng, p.lat, p.lng);
            if (d < bestD) { bestD = d; best = p; }
        }
        return best;
    }

    private static String pmLevel(int pm, boolean zh) {
        if (pm <= 35) return zh ? "优" : "Good";
        if (pm <= 75) return zh ? "良" : "Moderate";
        if (pm <= 115) return zh ? "轻度污染" : "Unhealthy for some";
        if (pm <= 150) return zh ? "中度污染" : "Unhealthy";
        return zh ? "重度污染" : "Very unhealthy";
    }

    private static int toFahrenheit(int c) { return (int) Math.round(c * 9 / 5.0 + 32); }

    private static double unit(String s) { return ((s.hashCode() * 2654435761L) & 0xffffL) / 65536.0; }

    private static long day(String iso) { return LocalDate.parse(iso).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(); }

    // ---- plumbing ----------------------------------------------------------------------------

    private static double[] latLng(String s) {
        if (s == null) return null;
        String[] f = s.split(",");
        try {
            double lat = Double.parseDouble(f[0].trim()), lng = Double.parseDouble(f[1].trim());
            return f.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[] {lat, lng} : null;
        } catch (Exception e) { return null; }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            try { v = URLDecoder.decode(v, "UTF-8"); } catch (Exception e) { /* keep raw text */ }
            m.put(k, v);
        }
        return m;
    }

    /** The bytes of one named part of a multipart/form-data body, or null. */
    private static byte[] multipartPart(String type, byte[] body, String name) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return null;
        String boundary = type.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delim))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"" + name + "\"")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void html(HttpExchange ex, String page) throws IOException { send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)); }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** A data file from the class path beside this class, else from DATA_DIR. */
    private static byte[] read(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) in = new FileInputStream(new File(DATA_DIR, name));
        try { return readAll(in); } finally { in.close(); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
