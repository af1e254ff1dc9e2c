/*
 * Lists settings entries, each a SettingItemModel with a name and an icon resource, and routes
 * clicks to ClickListener (kind 12) and focus to FocusChangeListener (kind 13). focusPending moves
 * focus to the first row once, on its next bind. activity must be set before binding, and a null
 * items list shows no rows.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.image.AppUtils;
import app.listeners.ActionDispatcher;
import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.models.SettingItemModel;

import java.util.ArrayList;

import smarters.max.tv.R;

public final class SettingsAdapter extends RecyclerView.Adapter<ViewHolder> {
    public ArrayList items;
    public ActionDispatcher listener;
    public SettingsActivity activity;
    /**
     * One-shot request for row 0 to take focus; the bind that acts on it clears it.
     */
    public boolean focusPending;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        final SettingItemViewHolder settingHolder = (SettingItemViewHolder) holder;
        final SettingItemModel setting = (SettingItemModel) items.get(position);
        TextView nameText = settingHolder.nameText;
        View rootView = settingHolder.itemView;
        nameText.setText(setting.getName());

        if (AppUtils.isNotTelevision(activity)) {
            nameText.setSelected(true);
        }
        // getIcon is used as a drawable resource id.
        settingHolder.iconView.setImageResource(setting.getIcon());
        // The listeners are rebuilt per bind so they capture this row's setting and position.
        rootView.setOnClickListener(new ClickListener(this, setting, position, 12));
        rootView.setOnFocusChangeListener(new FocusChangeListener(this, settingHolder, setting, position, 13));

        // Example: with focusPending true, binding row 3 leaves the flag set, while binding row 0
        // clears it and focuses that row.
        if (focusPending && position == 0) {
            focusPending = false;
            rootView.requestFocus();
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; parent only supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_item, parent, false);
        SettingItemViewHolder settingHolder = new SettingItemViewHolder(itemView);
        settingHolder.nameText = itemView.findViewById(R.id.txt_name);
        settingHolder.iconView = itemView.findViewById(R.id.image_icon);
        return settingHolder;
    }
}
