package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.y0_2;

import flix.pro.player.components.RemoteImageView;

/**
 * Plain holder for a channel row. Its fields start null and must be assigned after construction.
 */
public final class ChannelViewHolder extends y0_2 {
    public RemoteImageView posterImage;
    public ImageView favImage;
    public TextView titleText;
    public TextView subtitleText;

    public ChannelViewHolder(View view) {
        super(view);
    }
}
