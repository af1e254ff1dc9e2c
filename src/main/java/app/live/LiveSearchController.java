/*
 * Carries a search pick from the live player into LiveTvFragment.
 */
package app.live;

import app.player.fragments.SearchController;

/**
 * The in-player search of the live screen: the channels of the selected category are filtered by
 * the typed text and the picked one plays.
 */
public final class LiveSearchController implements SearchController {
    private final LiveTvFragment fragment;

    public LiveSearchController(LiveTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void select(int position, String keyword) {
        // The query is set and the channels reloaded before selecting, so position points into the
        // filtered list rather than the full one.
        fragment.searchQuery = keyword;
        fragment.reloadChannels();
        fragment.selectChannel(position);
    }
}
