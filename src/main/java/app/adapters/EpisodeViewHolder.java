/*
 * Plain ViewHolder shared by two adapters for episode tiles. It holds the title, duration, poster,
 * watch progress and a border view, all null until the adapter assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.components.RemoteImageView;

/**
 * An episode tile of a season (EpisodeListAdapter mode 0) or of the series player's episode strip
 * (MultiModePickerAdapter mode 0); the adapter fills the fields after inflation.
 */
public final class EpisodeViewHolder extends ViewHolder {
    public TextView titleText, durationText;
    public RemoteImageView posterImage;
    /**
     * Bar showing how much of the episode has been watched.
     */
    public ProgressBar progressBar;
    /**
     * Separate view used as the tile's border.
     */
    public View borderView;

    public EpisodeViewHolder(View view) {
        super(view);
    }
}
