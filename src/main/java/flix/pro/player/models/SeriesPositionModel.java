/*
 * Tracks how far a viewer got in one series. setRecentEpisodeData records the last played episode
 * and either updates or adds a position record keyed by season and episode name.
 * getCurrentPosition reads a saved position back, and 0 means the episode has never been recorded.
 */
package flix.pro.player.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The resume state of one series (a list of these is saved as JSON under "series_position_model"):
 * the episode watched last and the saved position of every episode played.
 */
public class SeriesPositionModel {
    private String seriesName;
    private String recentEpisodeName;
    private int episodePosition;
    /**
     * A copy of the recorded episode's getPro value, taken on each setRecentEpisodeData call;
     * later changes to other records do not update it.
     */
    private int pro;
    /**
     * Holds one record per distinct season and episode pair, because a new record is added only
     * when the lookup finds no match.
     */
    private List<EpisodePositionModel> positionModels = new ArrayList<>();

    /** Records the episode just played (its index in the season, position and duration in ms). */
    public void setRecentEpisodeData(String seriesName, String seasonName, String episodeName, int episodePosition, long position, long duration) {
        this.seriesName = seriesName;
        this.recentEpisodeName = episodeName;
        this.episodePosition = episodePosition;
        // Reusing the existing record means replaying an episode overwrites its saved position
        // instead of adding a duplicate entry that later lookups would shadow.
        EpisodePositionModel model = getCurrentPositionModel(seasonName, episodeName);
        if (model == null) {
            model = new EpisodePositionModel(seasonName, episodeName);
            positionModels.add(model);
        }
        model.setPosition(position, duration);
        // Read only after setPosition, so pro reflects the position and duration passed in this
        // call.
        this.pro = model.getPro();
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getRecentEpisodeName() {
        return recentEpisodeName;
    }

    public int getEpisodePosition() {
        return episodePosition;
    }

    public int getPro() {
        return pro;
    }

    public EpisodePositionModel getCurrentPositionModel(String seasonName, String episodeName) {
        // Linear scan that returns the first matching record, or null when the list has none for
        // this season and episode.
        for (EpisodePositionModel model : positionModels) {
            if (model.matches(seasonName, episodeName)) {
                return model;
            }
        }
        return null;
    }

    /** The saved position (ms) of an episode, 0 when it has none. */
    public long getCurrentPosition(String seasonName, String episodeName) {
        EpisodePositionModel model = getCurrentPositionModel(seasonName, episodeName);
        // For example, an episode never played returns 0, which a player would treat as starting
        // from the beginning.
        return model != null ? model.getPosition() : 0;
    }
}
