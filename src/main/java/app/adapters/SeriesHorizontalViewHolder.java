/*
 * Plain ViewHolder for a series row in search results: poster, favourite mark and two lines of
 * text.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.components.RemoteImageView;

/**
 * Plain holder for a series row of the search. Its fields start null and must be assigned after
 * construction.
 */
public final class SeriesHorizontalViewHolder extends ViewHolder {
    /**
     * Poster loaded through RemoteImageView.
     */
    public RemoteImageView posterImage;
    public ImageView favImage;
    public TextView titleText;
    public TextView subtitleText;

    public SeriesHorizontalViewHolder(View view) {
        super(view);
    }
}
