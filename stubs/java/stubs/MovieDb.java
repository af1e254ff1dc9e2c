/*
 * Movies and people are looked up by id in the "moviedb" data and reshaped into the service's
 * reply forms.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Stand-in for the movie-database service (v3 paths under /3/), for tests and the start command:
 * movie/{id}/credits (cast), person/{id}/movie_credits (an actor's films) and movie/{id}/videos
 * (trailers), from the "moviedb" part of services.json. Asks for an api_key like the service.
 */
final class MovieDb {

    private MovieDb() {
    }

    static void handle(StandIns.Req r) throws IOException {
        String[] seg = r.path.split("/");
        // Any non-empty key passes here, while the service rejects keys it did not issue.
        if (r.param("api_key").isEmpty()) {
            r.json(401, error(7, "Invalid API key: You must be granted a valid key."));
            return;
        }
        JsonObject reply = null;
        if (seg.length == 5 && seg[2].equals("movie") && seg[4].equals("credits")) reply = credits(seg[3]);
        else if (seg.length == 5 && seg[2].equals("movie") && seg[4].equals("videos")) reply = videos(seg[3]);
        else if (seg.length == 5 && seg[2].equals("person") && seg[4].equals("movie_credits")) reply = personCredits(seg[3]);
        if (reply == null) r.json(404, error(34, "The resource you requested could not be found."));
        else r.json(200, reply);
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("status_code", code);
        o.addProperty("status_message", message);
        return o;
    }

    private static JsonObject db() {
        return StandIns.data.getAsJsonObject("moviedb");
    }

    private static JsonObject find(String list, String id) {
        for (JsonElement e : db().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject credits(String movieId) {
        JsonObject movie = find("movies", movieId);
        if (movie == null) return null;
        JsonArray cast = new JsonArray();
        for (JsonElement e : movie.getAsJsonArray("cast")) {
            JsonArray role = e.getAsJsonArray();
            JsonObject person = find("people", role.get(0).getAsString());
            JsonObject c = new JsonObject();
            c.add("id", person.get("id"));
            // The service gives cast_id its own number, not the person id used here.
            c.add("cast_id", person.get("id"));
            c.add("name", person.get("name"));
            c.add("original_name", person.get("name"));
            c.add("profile_path", person.get("profile_path"));
            c.add("character", role.get(1));
            c.addProperty("known_for_department", "Acting");
            c.addProperty("order", cast.size());
            c.addProperty("credit_id", movieId + "-" + person.get("id").getAsString());
            cast.add(c);
        }
        return withId(movie.get("id"), "cast", cast);
    }

    private static JsonObject personCredits(String personId) {
        if (find("people", personId) == null) return null;
        JsonArray cast = new JsonArray();
        for (JsonElement e : db().getAsJsonArray("movies")) {
            JsonObject movie = e.getAsJsonObject();
            for (JsonElement role : movie.getAsJsonArray("cast")) {
                if (!role.getAsJsonArray().get(0).getAsString().equals(personId)) continue;
                JsonObject m = new JsonObject();
                for (String key : new String[]{"id", "title", "overview", "release_date", "vote_average", "poster_path", "backdrop_path"}) m.add(key, movie.get(key));
                m.add("original_title", movie.get("title"));
                m.add("character", role.getAsJsonArray().get(1));
                m.addProperty("credit_id", movie.get("id").getAsString() + "-" + personId);
                cast.add(m);
            }
        }
        return withId(find("people", personId).get("id"), "cast", cast);
    }

    private static JsonObject videos(String movieId) {
        JsonObject movie = find("movies", movieId);
        if (movie == null) return null;
        JsonArray results = new JsonArray();
        for (JsonElement e : movie.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("id", "video-" + v.get("key").getAsString());
            // Language, region, size and official are fixed here but vary per video at the
            // service.
            v.addProperty("iso_639_1", "en");
            v.addProperty("iso_3166_1", "US");
            v.addProperty("size", 1080);
            v.addProperty("official", true);
            results.add(v);
        }
        return withId(movie.get("id"), "results", results);
    }

    private static JsonObject withId(JsonElement id, String name, JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("id", id);
        o.add(name, list);
        // Crew is always empty here, while the service lists the crew.
        if (name.equals("cast")) o.add("crew", new JsonArray());
        return o;
    }
}
