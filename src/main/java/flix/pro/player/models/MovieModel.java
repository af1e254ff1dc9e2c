/*
 * Gson target for a movie of the panel list or an M3U playlist. The JSON gives its identity, icon,
 * rating, category, container extension and movie database id. Locally set fields add a backdrop
 * address, favourite and recent flags, and the resume time and progress. Setters exist only for
 * the category, movie database id and the local fields.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

/** A movie of the panel's get_vod_streams list (or of an M3U playlist), with its local resume state. */
public class MovieModel {
    /**
     * Not read anywhere in this class. Gson fills it from "num".
     */
    private int num;
    private String name;
    private String stream_id;
    private String stream_icon;
    /**
     * Kept as a string next to the numeric five-star value. Only rating_5based has a getter.
     */
    private String rating;
    private float rating_5based;
    private String added;
    private String category_id;
    private String category_name;
    /**
     * The JSON key is "container_extension". It is used as the file extension of the stream
     * address.
     */
    @SerializedName("container_extension")
    private String extension;
    private String tmdb_id;
    private String url;
    /**
     * Null until setBackDropUrl is called, because the list reply does not carry it.
     */
    private String backDropUrl;
    private boolean is_favorite;
    /**
     * Written through setIs_recent only. This class has no getter for it.
     */
    private boolean is_recent;
    /**
     * Both 0 until they are set locally, which means the movie has not been started.
     */
    private long time;
    private int progress;

    public String getName() {
        return name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public float getRating_5based() {
        return rating_5based;
    }

    public String getAdded() {
        return added;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getExtension() {
        return extension;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public String getUrl() {
        return url;
    }

    public String getBackDropUrl() {
        return backDropUrl;
    }

    public void setBackDropUrl(String backDropUrl) {
        this.backDropUrl = backDropUrl;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
