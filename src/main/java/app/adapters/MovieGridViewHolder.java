/*
 * Plain ViewHolder for a movie tile with poster, two text lines, a badge and watch progress. The
 * constructor only stores the item view.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds the movie grid's tile views, including a badge and a progress bar. All fields are null until
 * assigned after inflation.
 */
public final class MovieGridViewHolder extends ViewHolder {
    public ImageView imageView;
    public TextView subtitleView;
    public TextView titleView;
    /**
     * Badge image drawn over the tile.
     */
    public ImageView badgeView;
    public ProgressBar progressBar;

    public MovieGridViewHolder(View view) {
        super(view);
    }
}
