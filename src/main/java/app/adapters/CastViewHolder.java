package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.y0_2;

/**
 * A cast member on the movie details (DetailListAdapter mode 0); the adapter fills the fields
 * after inflation.
 */
public final class CastViewHolder extends y0_2 {
    public TextView nameText;
    public ImageView imageView;

    public CastViewHolder(View view) {
        super(view);
    }
}
