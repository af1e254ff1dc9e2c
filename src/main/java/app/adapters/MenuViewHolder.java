package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Both views are null until MenuAdapter.onCreateViewHolder assigns them after inflation.
 */
public final class MenuViewHolder extends ViewHolder {
    public TextView titleView;
    public ImageView iconView;

    public MenuViewHolder(View view) {
        super(view);
    }
}
