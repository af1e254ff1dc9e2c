package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e1.y0_2;

/**
 * Fields are null until the creating adapter assigns them after construction.
 */
public final class SettingItemViewHolder extends y0_2 {
    public TextView nameText;
    public ImageView iconView;

    public SettingItemViewHolder(View itemView) {
        super(itemView);
    }
}
