/*
 * Gson target for an episode's info object: image, duration text and movie database id, all kept
 * as strings.
 */
package flix.pro.player.models;

/** The "info" object of an episode in get_series_info. */
public class EpisodeInfoModel {
    private String movie_image;
    private String duration;
    private String tmdb_id;

    public String getMovie_image() {
        return movie_image;
    }

    public String getDuration() {
        return duration;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }
}
