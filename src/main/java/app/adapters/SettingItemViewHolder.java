/*
 * Holds the name and icon views of one settings row; both fields start null and the adapter
 * assigns them right after construction.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SettingItemViewHolder extends ViewHolder {
    public TextView nameText;
    public ImageView iconView;

    public SettingItemViewHolder(View itemView) {
        super(itemView);
    }
}
