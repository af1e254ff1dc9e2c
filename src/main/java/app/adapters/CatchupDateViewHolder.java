/*
 * Plain ViewHolder for one catch-up date cell. Its two fields are null until the adapter fills
 * them.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Views of item_date: the weekday and the date. CatchupDateAdapter assigns them after construction.
 */
public final class CatchupDateViewHolder extends ViewHolder {
    public TextView weekText;
    public TextView dateText;

    public CatchupDateViewHolder(View view) {
        super(view);
    }
}
