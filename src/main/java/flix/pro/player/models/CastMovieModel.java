/*
 * Gson target for one film of an actor's credits. It turns the relative image paths into full
 * addresses and the 10-point vote into a five-star value. It is Serializable, so it can be passed
 * between screens as one object.
 */
package flix.pro.player.models;

import app.api.ServiceHost;

import java.io.Serializable;

/** One film of an actor's movie credits (movie database). */
public class CastMovieModel implements Serializable {
    /**
     * Image base address that goes in front of poster_path and backdrop_path.
     */
    private static final String IMAGE_URL = "https://image.tmdb.org/t/p/w500";

    private int id;
    private String title;
    private String overview;
    private String release_date;
    private String poster_path;
    private String backdrop_path;
    private float vote_average;

    public int getId() {
        return id;
    }

    public String get_Title() {
        return title;
    }

    public String get_Overview() {
        return overview;
    }

    /** The release day ("yyyy-MM-dd") as "yyyy-MM-dd HH:mm:ss". */
    public String get_Release_date() {
        // The JSON gives only a day, and a zero time is added to fit the longer format that
        // callers parse.
        return release_date + " 00:00:00";
    }

    public String getPoster_path() {
        // A missing path stays null, so callers can show a placeholder. The base address goes
        // through ServiceHost.resolve before the relative path is appended.
        return poster_path == null ? null : ServiceHost.resolve(IMAGE_URL) + poster_path;
    }

    public String get_Backdrop_path() {
        return backdrop_path == null ? null : ServiceHost.resolve(IMAGE_URL) + backdrop_path;
    }

    /** The vote average (out of 10) on a five-star scale. */
    public float getRating_5based() {
        // Example: a vote average of 8.4 gives 4.2.
        return vote_average / 2;
    }
}
