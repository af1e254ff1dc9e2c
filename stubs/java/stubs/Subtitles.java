/*
 * Serves login, search, download and SRT files from the "subtitles" data; login tokens live only
 * in memory and are never removed, so they last until the process ends.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the online subtitle service, for tests and the start command: POST /api/v1/login
 * ({username, password} with header Api-Key) gives a token; GET /api/v1/subtitles?tmdb_id= (or
 * parent_tmdb_id=&season_number=&episode_number=) lists the subtitles held for it; POST
 * /api/v1/download ({file_id}, Api-Key and "Authorization: Bearer token") gives the link of the
 * SRT, served at /subtitles/files/{file_id}.srt. From the "subtitles" part of services.json.
 */
final class Subtitles {

    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private Subtitles() {
    }

    private static JsonObject service() {
        return StandIns.data.getAsJsonObject("subtitles");
    }

    static void handle(StandIns.Req r) throws IOException {
        if (r.path.startsWith("/subtitles/files/")) {
            JsonObject file = file(r.path.substring("/subtitles/files/".length()).replace(".srt", ""));
            if (file == null) r.text(404, "not found");
            else r.send(200, "application/x-subrip; charset=utf-8", file.get("srt").getAsString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!r.header("Api-Key").equals(service().get("api_key").getAsString())) {
            r.json(403, message(403, "You cannot consume this service"));
            return;
        }
        switch (r.path) {
            case "/api/v1/login":
                login(r);
                break;
            case "/api/v1/subtitles":
                search(r);
                break;
            case "/api/v1/download":
                download(r);
                break;
            default:
                r.json(404, message(404, "Not found"));
        }
    }

    private static JsonObject message(int status, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        o.addProperty("status", status);
        return o;
    }

    private static void login(StandIns.Req r) throws IOException {
        JsonObject body = r.jsonBody();
        for (JsonElement e : service().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (body.has("username") && body.has("password") && u.get("username").getAsString().equals(body.get("username").getAsString())
                    && u.get("password").getAsString().equals(body.get("password").getAsString())) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject user = new JsonObject();
                // Every matching account gets these same fixed user values, whereas the real
                // service reports each account's own allowance and level.
                user.addProperty("allowed_downloads", 100);
                user.addProperty("level", "Sub leecher");
                user.addProperty("user_id", 1);
                user.addProperty("vip", false);
                JsonObject reply = new JsonObject();
                reply.add("user", user);
                reply.addProperty("base_url", r.base.substring("http://".length()));
                reply.addProperty("token", token);
                reply.addProperty("status", 200);
                r.json(200, reply);
                return;
            }
        }
        r.json(401, message(401, "Error, invalid username/password"));
    }

    private static void search(StandIns.Req r) throws IOException {
        JsonArray data = new JsonArray();
        for (JsonElement e : service().getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            boolean match = r.params.containsKey("parent_tmdb_id")
                    ? f.has("parent_tmdb_id") && f.get("parent_tmdb_id").getAsString().equals(r.param("parent_tmdb_id"))
                    && f.get("season_number").getAsString().equals(r.param("season_number"))
                    && f.get("episode_number").getAsString().equals(r.param("episode_number"))
                    : !r.param("tmdb_id").isEmpty() && f.get("tmdb_id").getAsString().equals(r.param("tmdb_id"));
            if (!match) continue;
            JsonObject file = new JsonObject();
            file.add("file_id", f.get("file_id"));
            file.addProperty("cd_number", 1);
            file.add("file_name", f.get("file_name"));
            JsonArray files = new JsonArray();
            files.add(file);
            JsonObject attributes = new JsonObject();
            attributes.addProperty("subtitle_id", f.get("file_id").getAsString());
            attributes.add("language", f.get("language"));
            attributes.add("release", f.get("file_name"));
            attributes.add("files", files);
            JsonObject item = new JsonObject();
            item.addProperty("id", f.get("file_id").getAsString());
            item.addProperty("type", "subtitle");
            item.add("attributes", attributes);
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        // Paging is fixed at one page however many files match, and parameters other than the TMDB
        // ids, season and episode (a language filter, for example) are ignored.
        reply.addProperty("total_pages", 1);
        reply.addProperty("total_count", data.size());
        reply.addProperty("per_page", 60);
        reply.addProperty("page", 1);
        reply.add("data", data);
        r.json(200, reply);
    }

    private static void download(StandIns.Req r) throws IOException {
        String auth = r.header("Authorization");
        if (!auth.startsWith("Bearer ") || !tokens.contains(auth.substring("Bearer ".length()).trim())) {
            r.json(401, message(401, "Unauthorized"));
            return;
        }
        JsonObject body = r.jsonBody();
        JsonObject file = body.has("file_id") ? file(body.get("file_id").getAsString()) : null;
        if (file == null) {
            r.json(404, message(404, "Invalid file_id"));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("link", r.base + "/subtitles/files/" + file.get("file_id").getAsString() + ".srt");
        reply.add("file_name", file.get("file_name"));
        // The quota figures are constants, so repeated downloads never run the count down as the
        // real service would.
        reply.addProperty("requests", 1);
        reply.addProperty("remaining", 99);
        reply.addProperty("message", "Your quota will be renewed in 23 hours");
        r.json(200, reply);
    }

    private static JsonObject file(String id) {
        for (JsonElement e : service().getAsJsonArray("files")) {
            if (e.getAsJsonObject().get("file_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
