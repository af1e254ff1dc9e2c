/*
 * Reuses EpisodeListAdapter's row binding and selection but inflates every row from the
 * item_catch_up_channel layout.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.AbstractList;

import smarters.max.tv.R;

import app.listeners.ChannelSelectListener;

public final class CatchUpChannelAdapter extends EpisodeListAdapter {
    public CatchUpChannelAdapter(Context context, AbstractList list, ChannelSelectListener channelSelectListener) {
        super(context,list,channelSelectListener);
    }

    @Override
    public final LiveChannelViewHolder createLiveChannelViewHolder(ViewGroup viewGroup) {
        return new LiveChannelViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_catch_up_channel, viewGroup, false));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LiveChannelViewHolder holder = createLiveChannelViewHolder(viewGroup);
        return holder;
    }
}
