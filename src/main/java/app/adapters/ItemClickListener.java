package app.adapters;

import android.view.View;

import e1.y0_2;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;

import java.io.Serializable;

import app.listeners.ActionDispatcher;
import app.listeners.ChannelSelectListener;

/**
 * One click listener shared by several adapters. The type decides how adapter, holder and model
 * are cast, so the constructor arguments must match the type.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final e1.c0 adapter;
    public final Object holder;
    public final Object model;
    public final int position;

    public ItemClickListener(e1.c0 adapter, y0_2 holder, Serializable model, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 is a category, 1 a multi-view category, 2 a horizontal live channel, 3 an
        // episode-list channel. Any other type is a string item in MultiViewAdapter.
        switch (type) {
            case 0: {
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                CategoryModel categoryModel = (CategoryModel) model;
                categoryViewHolder.a.setSelected(true);
                categoryViewHolder.nameText.setActivated(true);
                // TRUE marks a click. The focus handlers in these adapters pass FALSE.
                categoryAdapter.listener.dispatch(categoryModel, position, Boolean.TRUE);
                categoryAdapter.selectItem(position, false);
                return;
            }
            case 1: {
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) adapter;
                CheckItemViewHolder multiViewHolder = (CheckItemViewHolder) holder;
                CategoryModel categoryModel = (CategoryModel) model;
                multiViewHolder.a.setSelected(true);
                multiViewHolder.titleView.setActivated(true);
                ((ActionDispatcher) multiViewAdapter.callback).dispatch(categoryModel, position, Boolean.TRUE);
                // The old index is kept so both the old and new rows get d. A previous value of -1
                // means nothing was selected, so it is skipped.
                int previous = multiViewAdapter.selectedPosition;
                multiViewAdapter.selectedPosition = position;
                if (previous != -1) {
                    multiViewAdapter.d(previous);
                }
                multiViewAdapter.d(multiViewAdapter.selectedPosition);
                return;
            }
            case 2: {
                LiveChannelHorizontalAdapter livechannelhorizontaladapter = (LiveChannelHorizontalAdapter) adapter;
                EPGChannel livechannelc = (EPGChannel) holder;
                y0_2 livechannelviewholder = (LiveChannelHorizontalViewHolder) model;
                // The listener is told before the row state and selectedIndex change.
                livechannelhorizontaladapter.listener.onChannelSelected(livechannelc, position, Boolean.TRUE);
                livechannelviewholder.a.setSelected(true);
                int previous = livechannelhorizontaladapter.selectedIndex;
                livechannelhorizontaladapter.selectedIndex = position;
                livechannelhorizontaladapter.focusPending = Boolean.FALSE;
                if (previous != -1) {
                    livechannelhorizontaladapter.d(previous);
                }
                livechannelhorizontaladapter.d(livechannelhorizontaladapter.selectedIndex);
                return;
            }
            case 3: {
                EpisodeListAdapter episodelistadapter = (EpisodeListAdapter) adapter;
                EPGChannel livechannelc = (EPGChannel) holder;
                LiveChannelViewHolder livechannelviewholder = (LiveChannelViewHolder) model;
                ((ChannelSelectListener) episodelistadapter.listener).onChannelSelected(livechannelc, position, Boolean.TRUE);
                livechannelviewholder.a.setSelected(true);
                livechannelviewholder.nameText.setActivated(true);
                episodelistadapter.setSelection(position, Boolean.FALSE);
                return;
            }
            default: {
                MultiViewAdapter checkItemAdapter = (MultiViewAdapter) adapter;
                CheckItemViewHolder checkItemViewHolder = (CheckItemViewHolder) holder;
                String item = (String) model;
                checkItemViewHolder.a.setSelected(true);
                checkItemViewHolder.titleView.setActivated(true);
                checkItemAdapter.callback.dispatch(item, position, Boolean.TRUE);
                int previous = checkItemAdapter.selectedPosition;
                checkItemAdapter.selectedPosition = position;
                // As in type 1, -1 means there is no earlier row to pass to d.
                if (previous != -1) {
                    checkItemAdapter.d(previous);
                }
                checkItemAdapter.d(checkItemAdapter.selectedPosition);
                return;
            }
        }
    }

    // Channel clicks keep the channel in holder and the view holder in model
    public ItemClickListener(e1.c0 adapter, EPGChannel channel, int position, y0_2 holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = channel;
        this.position = position;
        this.model = holder;
    }
}
