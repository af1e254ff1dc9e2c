/*
 * Plain ViewHolder for a cast member's name and photo. Both fields stay null until the adapter
 * sets them after inflation.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * A cast member on the movie details (DetailListAdapter mode 0); the adapter fills the fields
 * after inflation.
 */
public final class CastViewHolder extends ViewHolder {
    /**
     * Set by the adapter, never by this constructor.
     */
    public TextView nameText;
    public ImageView imageView;

    public CastViewHolder(View view) {
        super(view);
    }
}
