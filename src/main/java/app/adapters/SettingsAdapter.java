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

/**
 * items, listener and activity are assigned by the owner. A null items list counts as empty.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<ViewHolder> {
    public ArrayList items;
    public ActionDispatcher listener;
    public SettingsActivity activity;
    public boolean focusPending;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        final SettingItemViewHolder handler = (SettingItemViewHolder) holder;
        final SettingItemModel item = (SettingItemModel) items.get(position);
        TextView nameText = handler.nameText;
        View rootView = handler.itemView;
        nameText.setText(item.getName());

        if (AppUtils.isNotTelevision(activity)) {
            nameText.setSelected(true);
        }
        handler.iconView.setImageResource(item.getIcon());
        // The listeners are rebuilt per bind so they capture this row's item and position.
        rootView.setOnClickListener(new ClickListener(this, item, position, 12));
        rootView.setOnFocusChangeListener(new FocusChangeListener(this, handler, item, position, 13));

        // This is a one-shot focus request on row 0. The flag is cleared first, so later rebinds
        // of row 0 do not take focus again.
        if (focusPending && position == 0) {
            focusPending = false;
            rootView.requestFocus();
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_item, parent, false);
        SettingItemViewHolder handler = new SettingItemViewHolder(itemView);
        handler.nameText = itemView.findViewById(R.id.txt_name);
        handler.iconView = itemView.findViewById(R.id.image_icon);
        return handler;
    }
}
