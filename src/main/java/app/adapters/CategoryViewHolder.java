package app.adapters;

import android.view.View;
import android.widget.TextView;

import e1.y0_2;

/**
 * A category row: its name and its item count. CategoryAdapter assigns both views after
 * inflation.
 */
public final class CategoryViewHolder extends y0_2 {
    public TextView nameText;
    public TextView sizeText;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
