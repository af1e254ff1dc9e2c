package app.adapters;

import android.view.View;
import android.widget.TextView;

import e1.y0_2;

import flix.pro.player.components.RemoteImageView;

/**
 * An episode of the series player's episode strip (item_picker_episode). MultiModePickerAdapter
 * assigns the views after construction.
 */
public final class EpisodePickerViewHolder extends y0_2 {
    public TextView titleText;
    public RemoteImageView imageView;

    public EpisodePickerViewHolder(View view) {
        super(view);
    }
}
