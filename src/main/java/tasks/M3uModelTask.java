/*
 * Builds the stored models for one of the app's three parsed stream lists when run as a background
 * load. Each StreamItem is copied into a JsonObject under the field names the model classes map,
 * and Gson converts that object into an EPGChannel, MovieModel or EpisodeModel. The JSON keys here
 * must therefore match the models' fields, and the returned list keeps the input order.
 */
package tasks;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import playlist.StreamItem;

/**
 * Turns the M3U entries split by FetchTask into the stored models: kind 0 live channels, 2 movies,
 * 1 episodes (series name and season from "Name S01 E02" titles). The position is the stream id.
 */
public class M3uModelTask extends BackgroundLoadTask {

    /**
     * matches() needs the whole name to fit; the lazy group 1 plus \\s* drops the spaces before
     * the marker, so "Show S02 E10 Finale" gives "Show", "02" and "10".
     */
    private static final Pattern EPISODE = Pattern.compile("(.*?)\\s*[Ss](\\d+)\\s*[Ee](\\d+).*");

    public final int kind;

    public M3uModelTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object computeResult() {
        XtreamPlayerAPP app = XtreamPlayerAPP.getInstance();
        // Every kind other than 0 and 2 reads seriesList and takes the episode branch below.
        List<StreamItem> items = kind == 0 ? app.liveList : kind == 2 ? app.vodList : app.seriesList;
        Gson gson = new Gson();
        List<Object> models = new ArrayList<>();
        int num = 0;
        for (StreamItem item : items) {
            // Incremented before use, so the first item gets 1.
            num++;
            JsonObject json = new JsonObject();
            json.addProperty("stream_icon", item.logo);
            json.addProperty("category_name", item.group);
            json.addProperty("url", item.url);
            if (kind == 1) {
                Matcher m = EPISODE.matcher(item.name);
                boolean numbered = m.matches();
                json.addProperty("id", String.valueOf(num));
                json.addProperty("title", item.name);
                json.addProperty("series_name", numbered ? m.group(1) : item.name);
                // parseInt drops leading zeros, so "02" becomes "Season 2"; names without the
                // marker get season 1, episode 1 and their full name as series name.
                json.addProperty("season_name", "Season " + (numbered ? Integer.parseInt(m.group(2)) : 1));
                json.addProperty("episode_num", numbered ? String.valueOf(Integer.parseInt(m.group(3))) : "1");
                models.add(gson.fromJson(json, EpisodeModel.class));
            } else {
                json.addProperty("num", num);
                json.addProperty("stream_id", String.valueOf(num));
                json.addProperty("name", item.name);
                models.add(gson.fromJson(json, kind == 0 ? EPGChannel.class : MovieModel.class));
            }
        }
        return models;
    }
}
