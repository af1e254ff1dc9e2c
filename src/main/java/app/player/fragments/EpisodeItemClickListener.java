/*
 * Forwards the tapped row's position, together with the fragment's title, to the fragment's
 * episodeCallback.
 */
package app.player.fragments;

import android.view.View;
import android.widget.AdapterView;

/** A tap on an episode of the in-player episode list plays that episode. */
public final class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
    public final EpisodeListFragment fragment;

    public EpisodeItemClickListener(EpisodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The title fills the keyword argument of select.
        fragment.episodeCallback.select(position, fragment.title);
    }
}
