/*
 * Holds the two fields read from a series info reply, the tmdb id and the backdrop list, and
 * exposes only the first backdrop image.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The "info" object of get_series_info. */
public class SeriesInfoModel {
    @SerializedName("tmdb")
    private String tmdb_id;
    @SerializedName("backdrop_path")
    private List<String> backDropPath;

    public String getTmdb_id() {
        return tmdb_id;
    }

    /** The first backdrop image, or null. */
    public String getBackDropPath() {
        // Covers both a missing key (null list) and an empty array, so callers get null and never
        // an IndexOutOfBoundsException; ["a.jpg","b.jpg"] yields "a.jpg".
        return backDropPath == null || backDropPath.isEmpty() ? null : backDropPath.get(0);
    }
}
