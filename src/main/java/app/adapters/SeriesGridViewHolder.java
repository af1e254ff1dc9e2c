/*
 * Plain ViewHolder for a series tile with name, rating, poster and favourite icon, which are
 * assigned after construction.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * A series tile of the series grid (MovieSeriesAdapter mode 1).
 * This holder only declares its views. Each stays null until the code that creates the holder
 * assigns it.
 */
public final class SeriesGridViewHolder extends ViewHolder {
    public TextView nameText;
    public TextView ratingText;
    public ImageView posterImage;

    /**
     * Favourite marker, declared apart from the content views.
     */
    public ImageView favIcon;

    public SeriesGridViewHolder(View itemView) {
        super(itemView);
    }
}
