package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.components.RemoteImageView;

/**
 * subtitleView shows the rating. All fields are null until MovieAdapter.onCreateViewHolder assigns them after
 * inflation.
 */
public final class MovieViewHolder extends ViewHolder {
    public RemoteImageView imageView;
    public ImageView favIcon;
    public TextView subtitleView;
    public TextView titleView;

    public MovieViewHolder(View view) {
        super(view);
    }
}
