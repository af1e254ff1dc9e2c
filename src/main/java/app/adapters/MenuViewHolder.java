package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.y0_2;

/**
 * Both views are null until MenuAdapter.g assigns them after inflation.
 */
public final class MenuViewHolder extends y0_2 {
    public TextView titleView;
    public ImageView iconView;

    public MenuViewHolder(View view) {
        super(view);
    }
}
