/*
 * Gson target for a movie's detail info. It holds the movie database id, description, release
 * date, genre, duration, trailer and backdrop images, all read as received. Only the first
 * backdrop is offered to callers.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The "info" object of get_vod_info. */
public class MovieInfo {
    /**
     * All kept as the raw strings of the reply. Nothing here parses them.
     */
    private String tmdb_id;
    private String description;
    private String releasedate;
    private String genre;
    private String duration;
    private String youtube_trailer;
    /**
     * The JSON key is "backdrop_path" and holds a list of addresses.
     */
    @SerializedName("backdrop_path")
    private List<String> backDropPath;

    public String getTmdb_id() {
        return tmdb_id;
    }

    public String getDescription() {
        return description;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getGenre() {
        return genre;
    }

    public String getDuration() {
        return duration;
    }

    public String getYoutube_trailer() {
        return youtube_trailer;
    }

    /** The first backdrop image, or null. */
    public String getBackDropPath() {
        // A missing or empty list both give null, so callers check only one case.
        return backDropPath == null || backDropPath.isEmpty() ? null : backDropPath.get(0);
    }
}
