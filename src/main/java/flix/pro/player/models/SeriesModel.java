/*
 * Plain data holder for one series that Gson fills from a list entry by field name, except where
 * @SerializedName maps another JSON key. Setters let other code build an entry or complete it
 * afterwards, for example its category, backdrop or favourite flag. Realm code in this program
 * queries and bulk-deletes these rows by class and by field name.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

/** A series of the panel's get_series list (or one grouped from M3U episodes). */
public class SeriesModel {
    private int num;
    private String name;
    private String series_id;
    /**
     * Filled from the JSON key cover and not from stream_icon, while the getter and setter keep
     * the field's name.
     */
    @SerializedName("cover")
    private String stream_icon;
    private String plot;
    private String director;
    private String genre;
    private String releaseDate;
    private String last_modified;
    private String rating;
    /**
     * Primitive float, so a reply without this key leaves 0.0 rather than null.
     */
    private float rating_5based;
    /**
     * Filled from the JSON key youtube_trailer; getYoutube returns that value.
     */
    @SerializedName("youtube_trailer")
    private String youtube;
    private String tmdb;
    /**
     * AssignCategoryTransaction sets this on M3U import for rows whose category_name matches a
     * category's name. It queries the field by the literal string "category_name", so renaming
     * either field breaks that query.
     */
    private String category_id;
    private String category_name;
    private String backDropUrl;
    /**
     * Primitive boolean, so it starts false and a reply without the key never marks the series as
     * a favourite.
     */
    private boolean is_favorite;
    private boolean is_recent;

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getPlot() {
        return plot;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public float getRating_5based() {
        return rating_5based;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getTmdb() {
        return tmdb;
    }

    public void setTmdb(String tmdb) {
        this.tmdb = tmdb;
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

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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
}
