/*
 * Shows live channels in the search activity as horizontal rows with number, name, logo and
 * favourite and archive badges. Although it extends RealmRecyclerViewAdapter, it counts and binds
 * from the separate channels list, not the collection given to the constructor. selectedIndex
 * marks the selected row, and focusPending lets that row take focus once on its next bind. Focus
 * and click are forwarded through FocusChangeListener (kind 5) and ItemClickListener (kind 2) with
 * this adapter, the holder, the channel and its position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.image.AppUtils;
import app.image.ImageRequestBuilder;
import app.image.ImageRequestManager;
import app.listeners.ChannelSelectListener;
import com.bumptech.glide.Glide;

import flix.pro.player.activities.SearchActivity;
import flix.pro.player.models.EPGChannel;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

import smarters.max.tv.R;

public final class LiveChannelHorizontalAdapter extends RealmRecyclerViewAdapter<EPGChannel, ViewHolder> {
    /**
     * Rows are read from here; null counts as empty.
     */
    public List channels;
    public SearchActivity activity;
    /**
     * Must be non-null before binding, since it is unboxed in the archive check.
     */
    public Boolean showArchiveIcon;
    public ChannelSelectListener listener;
    public int selectedIndex;
    /**
     * Also unboxed in onBindViewHolder, so it must be non-null; the bind that gives the selected
     * row focus resets it to false.
     */
    public Boolean focusPending;

    public LiveChannelHorizontalAdapter(OrderedRealmCollection data) {
        // false turns off auto-updates from the Realm collection, so changes show only after an
        // explicit notify call.
        super(data, false);
    }

    @Override
    public final int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        final LiveChannelHorizontalViewHolder channelHolder = (LiveChannelHorizontalViewHolder) holder;
        final EPGChannel channel = (EPGChannel) channels.get(position);
        TextView numText = channelHolder.numText;
        ImageView logoImage = channelHolder.logoImage;
        View rootView = channelHolder.itemView;
        numText.setText(String.valueOf(channel.getNum()));
        TextView nameText = channelHolder.nameText;
        nameText.setText(channel.getName());

        SearchActivity activity = this.activity;
        if (AppUtils.isNotTelevision(activity)) {
            nameText.setSelected(true);
        }

        // A null or empty icon URL falls back to the launcher icon; both loads use the application
        // context, so they follow the application's lifecycle, not the activity's.
        if (channel.getStream_icon() != null && !channel.getStream_icon().isEmpty()) {
            ((ImageRequestManager) Glide.with(activity.getApplicationContext())).loadUrl(channel.getStream_icon()).into(logoImage);
        } else {
            ((ImageRequestBuilder) ((ImageRequestManager) Glide.with(activity.getApplicationContext())).asDrawable().load(Integer.valueOf(R.mipmap.ic_launcher))).into(logoImage);
        }

        channelHolder.favImage.setVisibility(channel.is_favorite() ? View.VISIBLE : View.GONE);
        int archiveVisibility = View.GONE;
        // Example: showArchiveIcon true with tv_archive "1" shows the badge; "0" or any other text
        // hides it.
        if (showArchiveIcon && channel.getTv_archive().equals("1")) {
            archiveVisibility = View.VISIBLE;
        }
        channelHolder.catchUpImage.setVisibility(archiveVisibility);
        rootView.setOnFocusChangeListener(new FocusChangeListener(this, channelHolder, channel, position, 5));
        rootView.setSelected(selectedIndex == position);
        // Clearing the flag before requestFocus keeps later rebinds of the selected row from
        // pulling focus back.
        if (selectedIndex == position && focusPending) {
            focusPending = false;
            rootView.requestFocus();
        }
        rootView.setOnClickListener(new ItemClickListener(this, channel, position, channelHolder, 2));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel_horizontal, parent, false);
        LiveChannelHorizontalViewHolder channelHolder = new LiveChannelHorizontalViewHolder(itemView);
        channelHolder.numText = itemView.findViewById(R.id.txt_num);
        channelHolder.nameText = itemView.findViewById(R.id.txt_name);
        channelHolder.logoImage = itemView.findViewById(R.id.image_logo);
        channelHolder.favImage = itemView.findViewById(R.id.image_fav);
        channelHolder.catchUpImage = itemView.findViewById(R.id.image_catch_up);
        return channelHolder;
    }
}
