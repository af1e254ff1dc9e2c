/*
 * Gson target for a series episode. The JSON keys "id" and "season" map to stream_id and seasonId.
 * The extra names, icon and address are used for M3U episodes. The info object is attached
 * afterwards with setEpisodeInfoModel. getShortTitle removes the leading series name from the
 * title.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An episode of a series (from get_series_info "episodes", or from an M3U playlist). */
public class EpisodeModel implements Serializable {
    /**
     * Read from the JSON key "id". In other models the key is "stream_id".
     */
    @SerializedName("id")
    private String stream_id;
    private String title;
    private String episode_num;
    /**
     * Read from the JSON key "season". It stays a string.
     */
    @SerializedName("season")
    private String seasonId;
    private String container_extension;
    private String series_name;
    private String season_name;
    private String category_name;
    private String stream_icon;
    private String url;
    /**
     * Not filled from the episode's JSON by name here. It stays null until setEpisodeInfoModel is
     * called.
     */
    private EpisodeInfoModel episodeInfoModel;

    public String getStream_id() {
        return stream_id;
    }

    public String getTitle() {
        return title;
    }

    /** The title without the leading series name, e.g. "Show - S01E02 - Pilot" gives "S01E02 - Pilot". */
    public String getShortTitle() {
        // Only the first " - " is removed. Example: "A - B - C" gives "B - C". A title without it,
        // or a null title, is returned unchanged.
        if (title != null && title.contains(" - ")) {
            return title.substring(title.indexOf(" - ") + 3);
        }
        return title;
    }

    public String getEpisode_num() {
        return episode_num;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getSeason_name() {
        return season_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getUrl() {
        return url;
    }

    public EpisodeInfoModel getEpisodeInfoModel() {
        return episodeInfoModel;
    }

    public void setEpisodeInfoModel(EpisodeInfoModel episodeInfoModel) {
        this.episodeInfoModel = episodeInfoModel;
    }
}
