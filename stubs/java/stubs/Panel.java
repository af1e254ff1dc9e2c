/*
 * Replies are built from the "panel" data. Image URLs point back at this server's own base address
 * for the /images/ paths, and player_api, the M3U list and every stream path first check the
 * username and password against the accounts.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Stand-in for the IPTV panel (Xtream-Codes style), for tests and the start command:
 * player_api.php (account info and the actions the app calls), the M3U playlist of an account
 * (get.php, and playlist.m3u?u=&p= for a plain M3U link), and the live, movie, series and
 * timeshift stream paths. Serves the "panel" part of services.json and checks username/password.
 */
final class Panel {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private Panel() {
    }

    static JsonObject panel() {
        return StandIns.data.getAsJsonObject("panel");
    }

    /** The account with this username and password, or null. */
    static JsonObject account(String username, String password) {
        for (JsonElement e : panel().getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("username").getAsString().equals(username) && a.get("password").getAsString().equals(password)) return a;
        }
        return null;
    }

    static long expiry(JsonObject account) {
        return LocalDate.parse(account.get("exp_date").getAsString()).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
    }

    static void api(StandIns.Req r) throws IOException {
        JsonObject account = account(r.param("username"), r.param("password"));
        if (account == null) {
            JsonObject denied = new JsonObject();
            JsonObject user = new JsonObject();
            user.addProperty("auth", 0);
            denied.add("user_info", user);
            r.json(200, denied);
            return;
        }
        String action = r.param("action");
        String category = r.param("category_id");
        switch (action) {
            case "":
                r.json(200, login(r, account));
                break;
            case "get_live_categories":
                r.json(200, panel().get("live_categories"));
                break;
            case "get_vod_categories":
                r.json(200, panel().get("vod_categories"));
                break;
            case "get_series_categories":
                r.json(200, panel().get("series_categories"));
                break;
            case "get_live_streams":
                r.json(200, list(r, "live", category));
                break;
            case "get_vod_streams":
                r.json(200, list(r, "vod", category));
                break;
            case "get_series":
                r.json(200, list(r, "series", category));
                break;
            case "get_vod_info":
                r.json(200, vodInfo(r, find("vod", "stream_id", r.param("vod_id"))));
                break;
            case "get_series_info":
                r.json(200, seriesInfo(r, find("series", "series_id", r.param("series_id"))));
                break;
            case "get_short_epg":
                r.json(200, epg(find("live", "stream_id", r.param("stream_id")), true,
                        r.param("limit").isEmpty() ? 4 : Integer.parseInt(r.param("limit"))));
                break;
            case "get_simple_data_table":
                r.json(200, epg(find("live", "stream_id", r.param("stream_id")), false, Integer.MAX_VALUE));
                break;
            default:
                r.json(200, new JsonArray());
        }
    }

    private static JsonObject login(StandIns.Req r, JsonObject account) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject user = new JsonObject();
        user.addProperty("username", account.get("username").getAsString());
        user.addProperty("password", account.get("password").getAsString());
        user.addProperty("message", "");
        user.addProperty("auth", 1);
        user.addProperty("status", expiry(account) < now ? "Expired" : account.get("status").getAsString());
        user.addProperty("exp_date", expiry(account));
        user.addProperty("is_trial", account.get("is_trial").getAsInt());
        // This is fixed at 0 and nothing counts connections, so max_connections is never enforced,
        // unlike on a real panel.
        user.addProperty("active_cons", 0);
        user.addProperty("created_at", LocalDate.parse(account.get("created_at").getAsString()).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        user.addProperty("max_connections", account.get("max_connections").getAsInt());
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        user.add("allowed_output_formats", formats);
        String host = r.base.substring("http://".length());
        JsonObject server = new JsonObject();
        server.addProperty("url", host.substring(0, host.lastIndexOf(':')));
        server.addProperty("port", host.substring(host.lastIndexOf(':') + 1));
        // The HTTP port is copied here, where a real panel reports its own HTTPS port.
        server.addProperty("https_port", host.substring(host.lastIndexOf(':') + 1));
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", "0");
        server.addProperty("timezone", TimeZone.getDefault().getID());
        server.addProperty("timestamp_now", now);
        server.addProperty("time_now", new SimpleDateFormat(TIME).format(new Date(now * 1000)));
        server.addProperty("process", true);
        JsonObject reply = new JsonObject();
        reply.add("user_info", user);
        reply.add("server_info", server);
        return reply;
    }

    /** The item of panel list "kind" ("live", "vod", "series") whose field has this id, or null. */
    static JsonObject find(String kind, String field, String id) {
        for (JsonElement e : panel().getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static String categoryName(String kind, String id) {
        for (JsonElement e : panel().getAsJsonArray(kind + "_categories")) {
            if (e.getAsJsonObject().get("category_id").getAsString().equals(id)) return e.getAsJsonObject().get("category_name").getAsString();
        }
        return "";
    }

    /** The list "kind" as the panel sends it, filtered by category when one is given. */
    private static JsonArray list(StandIns.Req r, String kind, String category) {
        JsonArray out = new JsonArray();
        for (JsonElement e : panel().getAsJsonArray(kind)) {
            JsonObject item = e.getAsJsonObject();
            if (!category.isEmpty() && !item.get("category_id").getAsString().equals(category)) continue;
            JsonObject o = new JsonObject();
            for (String key : item.keySet()) {
                if (!key.equals("programmes") && !key.equals("info") && !key.equals("seasons")) o.add(key, item.get(key));
            }
            if (kind.equals("series")) {
                o.addProperty("cover", r.base + "/images/series_" + item.get("series_id").getAsString() + ".png");
                o.add("backdrop_path", backdrops(r, "series_" + item.get("series_id").getAsString()));
                o.add("tmdb", item.get("tmdb_id"));
            } else {
                o.addProperty("stream_type", kind.equals("live") ? "live" : "movie");
                o.addProperty("stream_icon", r.base + "/images/" + kind + "_" + item.get("stream_id").getAsString() + ".png");
                o.addProperty("custom_sid", "");
                o.addProperty("direct_source", "");
                if (kind.equals("vod")) o.add("tmdb_id", item.getAsJsonObject("info").get("tmdb_id"));
            }
            out.add(o);
        }
        return out;
    }

    private static JsonArray backdrops(StandIns.Req r, String name) {
        JsonArray a = new JsonArray();
        a.add(r.base + "/images/" + name + "_bg.png");
        return a;
    }

    private static JsonElement vodInfo(StandIns.Req r, JsonObject movie) {
        if (movie == null) return new JsonArray();
        JsonObject info = movie.getAsJsonObject("info").deepCopy();
        String id = movie.get("stream_id").getAsString();
        info.addProperty("name", movie.get("name").getAsString());
        info.addProperty("movie_image", r.base + "/images/vod_" + id + ".png");
        info.add("backdrop_path", backdrops(r, "vod_" + id));
        info.add("rating", movie.get("rating"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"stream_id", "name", "added", "category_id", "container_extension"}) data.add(key, movie.get(key));
        data.addProperty("custom_sid", "");
        data.addProperty("direct_source", "");
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        reply.add("movie_data", data);
        return reply;
    }

    private static JsonElement seriesInfo(StandIns.Req r, JsonObject series) {
        if (series == null) return new JsonArray();
        String id = series.get("series_id").getAsString();
        JsonObject info = new JsonObject();
        for (String key : series.keySet()) {
            if (!key.equals("seasons") && !key.equals("num") && !key.equals("series_id")) info.add(key, series.get(key));
        }
        info.addProperty("cover", r.base + "/images/series_" + id + ".png");
        info.add("backdrop_path", backdrops(r, "series_" + id));
        info.add("tmdb", series.get("tmdb_id"));
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement s : series.getAsJsonArray("seasons")) {
            JsonObject season = s.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonArray list = season.getAsJsonArray("episodes");
            JsonObject so = new JsonObject();
            so.addProperty("id", number);
            so.addProperty("season_number", number);
            so.add("name", season.get("name"));
            so.add("air_date", season.get("air_date"));
            so.add("overview", season.get("overview"));
            so.addProperty("episode_count", list.size());
            so.addProperty("cover", r.base + "/images/series_" + id + "_s" + number + ".png");
            seasons.add(so);
            JsonArray eps = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                JsonObject ep = list.get(i).getAsJsonObject();
                JsonObject eo = new JsonObject();
                eo.addProperty("id", ep.get("id").getAsString());
                eo.addProperty("episode_num", i + 1);
                eo.add("title", ep.get("title"));
                eo.add("container_extension", ep.get("container_extension"));
                eo.addProperty("season", number);
                eo.add("added", series.get("last_modified"));
                eo.addProperty("custom_sid", "");
                eo.addProperty("direct_source", "");
                JsonObject ei = new JsonObject();
                ei.add("tmdb_id", ep.get("tmdb_id"));
                ei.add("plot", ep.get("plot"));
                ei.addProperty("movie_image", r.base + "/images/episode_" + ep.get("id").getAsString() + ".png");
                int secs = ep.get("duration_secs").getAsInt();
                ei.addProperty("duration_secs", secs);
                ei.addProperty("duration", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
                ei.addProperty("season", number);
                eo.add("info", ei);
                eps.add(eo);
            }
            episodes.add(String.valueOf(number), eps);
        }
        JsonObject reply = new JsonObject();
        reply.add("seasons", seasons);
        reply.add("info", info);
        reply.add("episodes", episodes);
        return reply;
    }

    /**
     * EPG of a channel: programmes of "programme_minutes" cycling through its titles, from the
     * start of the day "tv_archive_duration" days back to the end of tomorrow (server time zone).
     * Short EPG: from the programme now playing on, at most "limit". Titles and descriptions are
     * base64, as the panel sends them.
     */
    private static JsonObject epg(JsonObject channel, boolean shortEpg, int limit) {
        JsonArray listings = new JsonArray();
        JsonObject reply = new JsonObject();
        reply.add("epg_listings", listings);
        if (channel == null) return reply;
        long slot = panel().get("programme_minutes").getAsLong() * 60;
        int archiveDays = channel.get("tv_archive").getAsInt() == 1 ? channel.get("tv_archive_duration").getAsInt() : 0;
        long now = System.currentTimeMillis() / 1000;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -archiveDays);
        long from = day.getTimeInMillis() / 1000;
        day.add(Calendar.DAY_OF_MONTH, archiveDays + 2);
        long to = day.getTimeInMillis() / 1000;
        JsonArray titles = channel.getAsJsonArray("programmes");
        SimpleDateFormat format = new SimpleDateFormat(TIME);
        Base64.Encoder b64 = Base64.getEncoder();
        for (long start = from - from % slot; start < to && listings.size() < limit; start += slot) {
            long stop = start + slot;
            if (shortEpg && stop <= now) continue;
            JsonArray title = titles.get((int) ((start / slot) % titles.size())).getAsJsonArray();
            JsonObject p = new JsonObject();
            p.addProperty("id", channel.get("stream_id").getAsString() + start);
            p.add("epg_id", channel.get("epg_channel_id"));
            p.addProperty("title", b64.encodeToString(title.get(0).getAsString().getBytes(StandardCharsets.UTF_8)));
            p.addProperty("lang", "en");
            p.addProperty("start", format.format(new Date(start * 1000)));
            p.addProperty("end", format.format(new Date(stop * 1000)));
            p.addProperty("description", b64.encodeToString(title.get(1).getAsString().getBytes(StandardCharsets.UTF_8)));
            p.add("channel_id", channel.get("epg_channel_id"));
            p.addProperty("start_timestamp", start);
            p.addProperty("stop_timestamp", stop);
            p.addProperty("stream_id", channel.get("stream_id").getAsString());
            if (!shortEpg) {
                p.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                p.addProperty("has_archive", archiveDays > 0 && stop <= now && start >= now - archiveDays * 86400L ? 1 : 0);
            }
            listings.add(p);
        }
        return reply;
    }

    /** The account's playlist in M3U (m3u_plus) form; live URLs end in .m3u8 for output=m3u8/hls. */
    static void m3u(StandIns.Req r) throws IOException {
        String user = r.params.containsKey("u") ? r.param("u") : r.param("username");
        String pass = r.params.containsKey("p") ? r.param("p") : r.param("password");
        if (account(user, pass) == null) {
            r.text(403, "forbidden");
            return;
        }
        String liveExt = r.param("output").equals("m3u8") || r.param("output").equals("hls") ? "m3u8" : "ts";
        String prefix = "/" + user + "/" + pass + "/";
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (JsonElement e : panel().getAsJsonArray("live")) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("stream_id").getAsString();
            entry(sb, c.get("name").getAsString(), r.base + "/images/live_" + id + ".png", categoryName("live", c.get("category_id").getAsString()),
                    r.base + "/live" + prefix + id + "." + liveExt);
        }
        for (JsonElement e : panel().getAsJsonArray("vod")) {
            JsonObject m = e.getAsJsonObject();
            String id = m.get("stream_id").getAsString();
            entry(sb, m.get("name").getAsString(), r.base + "/images/vod_" + id + ".png", categoryName("vod", m.get("category_id").getAsString()),
                    r.base + "/movie" + prefix + id + "." + m.get("container_extension").getAsString());
        }
        for (JsonElement e : panel().getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement season : s.getAsJsonArray("seasons")) {
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject o = ep.getAsJsonObject();
                    entry(sb, o.get("title").getAsString(), r.base + "/images/series_" + s.get("series_id").getAsString() + ".png",
                            categoryName("series", s.get("category_id").getAsString()),
                            r.base + "/series" + prefix + o.get("id").getAsString() + "." + o.get("container_extension").getAsString());
                }
            }
        }
        r.send(200, "audio/x-mpegurl; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void entry(StringBuilder sb, String name, String logo, String group, String url) {
        // tvg-id is always empty here, where a real m3u_plus list carries the channel's EPG id.
        sb.append("#EXTINF:-1 tvg-id=\"\" tvg-name=\"").append(name).append("\" tvg-logo=\"").append(logo)
                .append("\" group-title=\"").append(group).append("\",").append(name).append('\n').append(url).append('\n');
    }

    /**
     * Stream paths: /live|movie|series/u/p/id.ext, /timeshift/u/p/duration/start/id.ts and
     * /streaming/timeshift.php?username=&password=&stream=&start=&duration=. The stream must exist
     * with that extension; timeshift needs a channel with archive and a start inside it.
     */
    static void stream(StandIns.Req r) throws IOException {
        String[] seg = r.path.split("/");
        boolean php = r.path.equals("/streaming/timeshift.php");
        String kind = php ? "timeshift" : seg[1];
        if (!php && seg.length != (kind.equals("timeshift") ? 7 : 5)) {
            r.text(404, "not found");
            return;
        }
        if (account(php ? r.param("username") : seg[2], php ? r.param("password") : seg[3]) == null) {
            r.text(403, "forbidden");
            return;
        }
        String file = php ? r.param("stream") + ".ts" : seg[seg.length - 1];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1);
        boolean found;
        switch (kind) {
            case "live":
                found = find("live", "stream_id", id) != null && (ext.equals("ts") || ext.equals("m3u8"));
                break;
            case "movie":
                JsonObject movie = find("vod", "stream_id", id);
                found = movie != null && movie.get("container_extension").getAsString().equals(ext);
                break;
            case "series":
                found = episodeExtension(id).equals(ext);
                break;
            default:
                // The duration, from the path or the duration parameter, is never read, so every
                // timeshift gets the same short answer whatever length is asked for.
                found = inArchive(find("live", "stream_id", id), php ? r.param("start") : seg[5]) && (ext.equals("ts") || ext.equals("m3u8"));
        }
        if (!found) {
            r.text(404, "not found");
            return;
        }
        if (ext.equals("m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n" + id + ".ts\n";
            r.send(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        } else {
            r.send(200, Media.videoType(ext), Media.videoBytes(ext));
        }
    }

    private static String episodeExtension(String id) {
        for (JsonElement s : panel().getAsJsonArray("series")) {
            for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement ep : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (ep.getAsJsonObject().get("id").getAsString().equals(id)) return ep.getAsJsonObject().get("container_extension").getAsString();
                }
            }
        }
        return "\0";
    }

    /** Start in the panel's "yyyy-MM-dd:HH-mm" form, inside the channel's archive window. */
    private static boolean inArchive(JsonObject channel, String start) {
        if (channel == null || channel.get("tv_archive").getAsInt() != 1) return false;
        try {
            long at = new SimpleDateFormat("yyyy-MM-dd:HH-mm").parse(start).getTime();
            long now = System.currentTimeMillis();
            return at <= now && at >= now - channel.get("tv_archive_duration").getAsLong() * 86400000L;
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
