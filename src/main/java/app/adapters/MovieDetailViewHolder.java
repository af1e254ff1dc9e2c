package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.y0_2;

/**
 * This holder only declares its views. Each stays null until the code that creates the holder
 * assigns it.
 */
public final class MovieDetailViewHolder extends y0_2 {
    public TextView nameText;
    public TextView ratingText;
    public ImageView posterImage;

    public ImageView favIcon;

    public MovieDetailViewHolder(View itemView) {
        super(itemView);
    }
}
