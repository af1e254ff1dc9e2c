/*
 * Shows a list of menu entries, each with a name and an icon, and sends clicks to an
 * ActionDispatcher through ClickListener type 6. Menu rows get no focus listener, so only clicks
 * reach the dispatcher.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ActionDispatcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.models.MenuModel;

import java.util.ArrayList;

import smarters.max.tv.R;

public final class MenuAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Null is allowed and reads as an empty list in getItemCount.
     */
    public ArrayList items;
    public ActionDispatcher listener;

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        MenuModel menuModel = (MenuModel) this.items.get(position);
        menuViewHolder.titleView.setText(menuModel.getName());
        menuViewHolder.iconView.setImageResource(menuModel.getIcon());
        // Position is captured at bind time; if items change without a rebind, the click still
        // reports the old position.
        menuViewHolder.itemView.setOnClickListener(new ClickListener(this, menuModel, position, 6));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu, parent, false);
        MenuViewHolder menuViewHolder = new MenuViewHolder(itemView);
        menuViewHolder.titleView = (TextView) itemView.findViewById(R.id.txt_name);
        menuViewHolder.iconView = (ImageView) itemView.findViewById(R.id.image_icon);
        return menuViewHolder;
    }
}
