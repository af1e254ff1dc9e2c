/*
 * Plain ViewHolder for one colour choice, holding the swatch and its check mark.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * A colour swatch of ColorAdapter with its check mark; the adapter fills the fields after inflation.
 */
public final class ColorViewHolder extends ViewHolder {
    /**
     * Both are untyped Views; the adapter decides how each is shown.
     */
    public View cardView, checkbox;

    public ColorViewHolder(View view) {
        super(view);
    }
}
