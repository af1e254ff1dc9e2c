/*
 * A series season that can be read from JSON or built from its episodes. The "cover" key maps to
 * icon. The name constructor and the setters let a season be put together from episodes. The
 * episode list starts empty, so a new season can be filled at once.
 */
package flix.pro.player.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A season of a series (from get_series_info "seasons", or built from the episodes). */
public class SeasonModel {
    private String id;
    private String name;
    /**
     * Set through setSeason_number when the season is built locally. 0 if the JSON lacks it.
     */
    private int season_number;
    @SerializedName("cover")
    private String icon;
    /**
     * Has a setter but no getter in this class.
     */
    private String category_name;
    /**
     * A count set from outside. It is not worked out from the episode list.
     */
    private int total;
    /**
     * Starts as an empty list, so getEpisodeModels is not null unless setEpisodeModels is given
     * null.
     */
    private List<EpisodeModel> episodeModels = new ArrayList<>();

    /**
     * Used when Gson builds a season from the reply.
     */
    public SeasonModel() {
    }

    /**
     * Used when seasons are built from episodes that carry only a season name.
     */
    public SeasonModel(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeason_number() {
        return season_number;
    }

    public void setSeason_number(int season_number) {
        this.season_number = season_number;
    }

    public String getIcon() {
        return icon;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<EpisodeModel> getEpisodeModels() {
        return episodeModels;
    }

    public void setEpisodeModels(List<EpisodeModel> episodeModels) {
        this.episodeModels = episodeModels;
    }
}
