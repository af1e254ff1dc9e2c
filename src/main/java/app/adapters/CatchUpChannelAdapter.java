package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import e1.y0_2;

import java.util.AbstractList;

import smarters.max.tv.R;

import app.listeners.ChannelSelectListener;

/**
 * Keeps EpisodeListAdapter's binding but inflates item_catch_up_channel for every row.
 */
public final class CatchUpChannelAdapter extends EpisodeListAdapter {
    public CatchUpChannelAdapter(Context context, AbstractList list, ChannelSelectListener channelSelectListener) {
        super(context,list,channelSelectListener);
    }

    @Override
    public final LiveChannelViewHolder createLiveChannelViewHolder(ViewGroup viewGroup) {
        return new LiveChannelViewHolder(android.support.v4.media.session.a_2.k(viewGroup, R.layout.item_catch_up_channel, viewGroup, false));
    }

    @Override
    public final y0_2 g(ViewGroup viewGroup) {
        // Routed through the overridden factory so the catch-up layout is used.
        LiveChannelViewHolder ViewHolder = createLiveChannelViewHolder(viewGroup);
        return ViewHolder;
    }
}
