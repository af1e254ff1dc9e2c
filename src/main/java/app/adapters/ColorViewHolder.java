package app.adapters;

import android.view.View;

import e1.y0_2;

/**
 * A colour swatch of ColorAdapter with its check mark; the adapter fills the fields after inflation.
 */
public final class ColorViewHolder extends y0_2 {
    public View cardView, checkbox;

    public ColorViewHolder(View view) {
        super(view);
    }
}
