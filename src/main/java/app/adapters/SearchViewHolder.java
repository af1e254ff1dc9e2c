package app.adapters;

import android.view.View;
import android.widget.TextView;

import e1.y0_2;

/**
 * Holds the single name view of item_search. It is assigned by SearchResultsAdapter after
 * construction.
 */
public final class SearchViewHolder extends y0_2 {
    public TextView nameText;

    public SearchViewHolder(View view) {
        super(view);
    }
}
