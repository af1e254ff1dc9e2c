/*
 * Plain ViewHolder for a film tile in an actor's filmography. Its title, rating and poster fields
 * are null until the adapter assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.components.RemoteImageView;

/**
 * A film of an actor (MultiViewAdapter type 0); the adapter fills the fields after inflation.
 */
public final class CastMovieViewHolder extends ViewHolder {
    /**
     * Text views for the film's title and its rating.
     */
    public TextView titleView, ratingView;
    public RemoteImageView posterImage;

    public CastMovieViewHolder(View view) {
        super(view);
    }
}
