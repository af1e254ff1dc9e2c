/*
 * Plain ViewHolder for a channel row in search results: number, name, logo, favourite mark and
 * catch-up mark, all assigned by the adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * A channel row of the search results; LiveChannelHorizontalAdapter assigns the views after
 * inflation.
 */
public final class LiveChannelHorizontalViewHolder extends ViewHolder {
    public TextView numText;
    public TextView nameText;
    public ImageView logoImage;
    /**
     * Favourite and catch-up indicators are separate image views, so the adapter can show each on
     * its own.
     */
    public ImageView favImage;
    public ImageView catchUpImage;

    public LiveChannelHorizontalViewHolder(View view) {
        super(view);
    }
}
