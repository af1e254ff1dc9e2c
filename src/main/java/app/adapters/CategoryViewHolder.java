/*
 * Plain ViewHolder for a category row. It declares its two text views and leaves both null until
 * set.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * A category row: its name and its item count. CategoryAdapter assigns both views after
 * inflation.
 */
public final class CategoryViewHolder extends ViewHolder {
    public TextView nameText;
    public TextView sizeText;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
