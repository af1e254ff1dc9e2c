package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.y0_2;

import flix.pro.player.components.RemoteImageView;

/**
 * subtitleView shows the rating. All fields are null until MovieAdapter.g assigns them after
 * inflation.
 */
public final class MovieViewHolder extends y0_2 {
    public RemoteImageView imageView;
    public ImageView favIcon;
    public TextView subtitleView;
    public TextView titleView;

    public MovieViewHolder(View view) {
        super(view);
    }
}
