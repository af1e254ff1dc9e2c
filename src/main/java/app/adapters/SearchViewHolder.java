/*
 * Holds the single name view of a search result row, filled by SearchResultsAdapter when the row
 * is inflated.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SearchViewHolder extends ViewHolder {
    public TextView nameText;

    public SearchViewHolder(View view) {
        super(view);
    }
}
