package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Both views are null until MultiViewAdapter.onCreateViewHolder assigns them after inflation.
 */
public final class CheckItemViewHolder extends ViewHolder {
    public CheckBox checkBox;
    public TextView titleView;

    public CheckItemViewHolder(View  view) {
        super(view);
    }
}
