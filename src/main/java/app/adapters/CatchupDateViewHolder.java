package app.adapters;

import android.view.View;
import android.widget.TextView;

import e1.y0_2;

/**
 * Views of item_date: the weekday and the date. CatchupDateAdapter assigns them after construction.
 */
public final class CatchupDateViewHolder extends y0_2 {
    public TextView weekText;
    public TextView dateText;

    public CatchupDateViewHolder(View view) {
        super(view);
    }
}
