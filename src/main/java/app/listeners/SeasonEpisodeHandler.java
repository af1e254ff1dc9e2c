/*
 * Handles taps on the season screen's episode list. It plays the episode at the given index only
 * when the item is selected, and records the index every time, including on focus.
 */
package app.listeners;

import app.callbacks.SelectionCallback;

import flix.pro.player.activities.SeasonActivity;

import java.io.Serializable;

public final class SeasonEpisodeHandler implements SelectionCallback {
    private final SeasonActivity activity;

    public SeasonEpisodeHandler(SeasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object dispatch(Object item, Object position, Serializable selected) {
        Integer index = (Integer) position;
        Boolean isSelected = (Boolean) selected;
        SeasonActivity seasonActivity = this.activity;
        // selected and position must be non-null, because both are unboxed here.
        if (isSelected) {
            seasonActivity.playEpisode(index.intValue());
        }
        // This is written after playEpisode, so during playback start the field still holds the
        // previous index.
        seasonActivity.selectedSeasonIndex = index;
        return null;
    }
}
