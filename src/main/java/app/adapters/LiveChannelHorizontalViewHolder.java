package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.y0_2;

/**
 * A channel row of the search results; LiveChannelHorizontalAdapter assigns the views after
 * inflation.
 */
public final class LiveChannelHorizontalViewHolder extends y0_2 {
    public TextView numText;
    public TextView nameText;
    public ImageView logoImage;
    public ImageView favImage;
    public ImageView catchUpImage;

    public LiveChannelHorizontalViewHolder(View view) {
        super(view);
    }
}
