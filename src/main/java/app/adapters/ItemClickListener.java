/*
 * Handles row clicks for several adapters, using type to decide how the stored adapter, holder and
 * model are cast. Most branches mark the clicked row as selected and report the item and position
 * with Boolean.TRUE to that adapter's callback. They then move the adapter's selected index so the
 * old and new rows rebind. Branches 2 and 3 are built with the second constructor, which stores
 * the channel in holder and the view holder in model.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;

import java.io.Serializable;

import app.listeners.ActionDispatcher;
import app.listeners.ChannelSelectListener;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. 0 is the category list, 1 is category rows in
     * MultiViewAdapter, 2 is horizontal live channels, 3 is EpisodeListAdapter channels, and any
     * other value is string options in MultiViewAdapter.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object holder;
    public final Object model;
    public final int position;

    /**
     * Used by the non-channel branches, where holder is the view holder and model is the item.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, ViewHolder holder, Serializable model, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                CategoryModel categoryModel = (CategoryModel) model;
                // The row is styled directly, then selectItem is called with focus false. The
                // highlight moves without asking the rebind to request focus.
                categoryViewHolder.itemView.setSelected(true);
                categoryViewHolder.nameText.setActivated(true);
                // The callback runs before selectItem, so it still sees the adapter's previous
                // selectedPosition.
                categoryAdapter.listener.dispatch(categoryModel, position, Boolean.TRUE);
                categoryAdapter.selectItem(position, false);
                return;
            }
            case 1: {
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) adapter;
                CheckItemViewHolder multiViewHolder = (CheckItemViewHolder) holder;
                CategoryModel categoryModel = (CategoryModel) model;
                multiViewHolder.itemView.setSelected(true);
                multiViewHolder.titleView.setActivated(true);
                ((ActionDispatcher) multiViewAdapter.callback).dispatch(categoryModel, position, Boolean.TRUE);
                // The old index is kept so both the old and new rows get notifyItemChanged. A previous value of -1
                // means nothing was selected, so it is skipped.
                int previous = multiViewAdapter.selectedPosition;
                multiViewAdapter.selectedPosition = position;
                if (previous != -1) {
                    multiViewAdapter.notifyItemChanged(previous);
                }
                multiViewAdapter.notifyItemChanged(multiViewAdapter.selectedPosition);
                return;
            }
            case 2: {
                LiveChannelHorizontalAdapter channelAdapter = (LiveChannelHorizontalAdapter) adapter;
                EPGChannel channel = (EPGChannel) holder;
                ViewHolder channelHolder = (LiveChannelHorizontalViewHolder) model;
                channelAdapter.listener.onChannelSelected(channel, position, Boolean.TRUE);
                channelHolder.itemView.setSelected(true);
                // Same -1 rule as case 1: only a real earlier index is rebound.
                int previous = channelAdapter.selectedIndex;
                channelAdapter.selectedIndex = position;
                channelAdapter.focusPending = Boolean.FALSE;
                if (previous != -1) {
                    channelAdapter.notifyItemChanged(previous);
                }
                channelAdapter.notifyItemChanged(channelAdapter.selectedIndex);
                return;
            }
            case 3: {
                EpisodeListAdapter channelListAdapter = (EpisodeListAdapter) adapter;
                EPGChannel channel = (EPGChannel) holder;
                LiveChannelViewHolder channelHolder = (LiveChannelViewHolder) model;
                ((ChannelSelectListener) channelListAdapter.seasonNameOrListener).onChannelSelected(channel, position, Boolean.TRUE);
                channelHolder.itemView.setSelected(true);
                channelHolder.nameText.setActivated(true);
                // For this branch the index change and rebinds are left to
                // EpisodeListAdapter.setSelection rather than done here.
                channelListAdapter.setSelection(position, Boolean.FALSE);
                return;
            }
            default: {
                MultiViewAdapter checkItemAdapter = (MultiViewAdapter) adapter;
                CheckItemViewHolder optionHolder = (CheckItemViewHolder) holder;
                String item = (String) model;
                optionHolder.itemView.setSelected(true);
                optionHolder.titleView.setActivated(true);
                // Here the model passed to the callback is the option string itself, not a
                // category.
                checkItemAdapter.callback.dispatch(item, position, Boolean.TRUE);
                int previous = checkItemAdapter.selectedPosition;
                checkItemAdapter.selectedPosition = position;
                // As in type 1, -1 means there is no earlier row to pass to notifyItemChanged.
                if (previous != -1) {
                    checkItemAdapter.notifyItemChanged(previous);
                }
                checkItemAdapter.notifyItemChanged(checkItemAdapter.selectedPosition);
                return;
            }
        }
    }

    // Channel clicks keep the channel in holder and the view holder in model
    public ItemClickListener(RecyclerView.Adapter adapter, EPGChannel channel, int position, ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = channel;
        this.position = position;
        this.model = holder;
    }
}
