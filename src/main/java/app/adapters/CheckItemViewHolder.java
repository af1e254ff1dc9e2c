package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import e1.y0_2;

/**
 * Both views are null until MultiViewAdapter.g assigns them after inflation.
 */
public final class CheckItemViewHolder extends y0_2 {
    public CheckBox checkBox;
    public TextView titleView;

    public CheckItemViewHolder(View  view) {
        super(view);
    }
}
