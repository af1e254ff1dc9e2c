package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * This holder only declares its views. Each stays null until the code that creates the holder
 * assigns it.
 */
public final class MovieDetailViewHolder extends ViewHolder {
    public TextView nameText;
    public TextView ratingText;
    public ImageView posterImage;

    public ImageView favIcon;

    public MovieDetailViewHolder(View itemView) {
        super(itemView);
    }
}
