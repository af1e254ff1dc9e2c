/*
 * One adapter with two row kinds fixed at construction. Mode 0, from the no-arg constructor, shows
 * episode tiles with poster, duration and a watch-progress bar. Mode 1 shows live channel rows
 * with number, logo, favourite and archive icons. The Object fields change meaning with the mode
 * and are cast at use, so they must hold the right types for the active mode before binding.
 * setSelection moves the highlight by rebinding the old and new rows and can ask the new row to
 * take focus once. Focus and click events are handed to listener classes along with a kind number
 * that names the case.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.preferences.DataRepository;
import app.image.AppUtils;
import app.listeners.ChannelSelectListener;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.EpisodePositionModel;
import flix.pro.player.models.SeriesPositionModel;

import java.util.AbstractList;
import java.util.List;

import smarters.max.tv.R;

public class EpisodeListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * 0 for episodes, 1 for channels; being final, an instance never switches row kind.
     */
    public final int mode;
    /**
     * -1 means no row; only the mode 1 constructor sets that, so in mode 0 it starts at 0 and the
     * first episode is drawn selected.
     */
    public int selectedIndex;
    /**
     * EpisodeModel items in mode 0, EPGChannel items in mode 1; null counts as zero rows.
     */
    public List items;
    // In mode 0 these hold the position lookup keys and the repository instead.
    public Object seasonNameOrListener;
    /**
     * In mode 1 this is the Boolean read from preferences that gates the archive icon.
     */
    public Object repositoryOrShowArchiveIcon;
    /**
     * In mode 0 the SeasonEpisodeHandler that episode clicks and focus go to. In mode 1 a Boolean
     * one-shot flag asking the selected row to take focus on
     * its next bind.
     */
    public Object episodeHandlerOrFocusPending;
    /**
     * Mode 0: the series key passed to getSeriesPosition. Mode 1: the Context used for the
     * television check.
     */
    public Object seriesNameOrContext;

    public EpisodeListAdapter() {
        super();
        this.mode = 0;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                List list = this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            default:
                List channels = this.items;
                if (channels == null) {
                    return 0;
                }
                return channels.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        switch (this.mode) {
            case 0:
                final EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
                final EpisodeModel episode = (EpisodeModel) this.items.get(position);
                TextView nameText = episodeHolder.titleText;
                ProgressBar positionBar = episodeHolder.progressBar;
                nameText.setText(episode.getShortTitle());
                View episodeView = episodeHolder.itemView;
                // Set first so the composite listener built at the end of this bind can read it
                // back and chain it.
                episodeView.setOnFocusChangeListener(new ItemFocusListener(position, 2, this, episode));

                // A missing info model yields a null URL instead of a NullPointerException.
                String imageUrl = episode.getEpisodeInfoModel() != null ? episode.getEpisodeInfoModel().getMovie_image() : null;
                episodeHolder.posterImage.setImageAndScale(imageUrl, ImageView.ScaleType.CENTER_CROP);

                Object repository = this.repositoryOrShowArchiveIcon;
                Object positionKey = this.seasonNameOrListener;
                Object seriesKey = this.seriesNameOrContext;
                EpisodePositionModel episodePosition = null;
                // Looked up on every bind; null when the series has no saved positions.
                SeriesPositionModel seriesPosition = ((DataRepository) repository).getSeriesPosition((String) seriesKey);
                // Hidden before the lookup so a recycled tile never keeps another episode's bar.
                positionBar.setVisibility(View.GONE);


                // The lookup uses the season key and the episode's full title, not the short title
                // shown. Example: a saved progress of 0 sets the bar but leaves it hidden, while
                // 35 shows it filled to 35.
                if (seriesPosition != null && (episodePosition = seriesPosition.getCurrentPositionModel((String) positionKey, episode.getTitle())) != null) {
                    positionBar.setProgress(episodePosition.getPro());
                    if (episodePosition.getPro() > 0) {
                        positionBar.setVisibility(View.VISIBLE);
                    }
                }


                if (episode.getEpisodeInfoModel() != null) {
                    episodeHolder.durationText.setText(episode.getEpisodeInfoModel().getDuration());
                } else {
                    // Cleared explicitly so a recycled tile does not keep a previous duration.
                    episodeHolder.durationText.setText("");
                }

                episodeView.setOnClickListener(new ClickListener(this, episode, position, 5));
                // the tile's look and the episode's info both follow its focus
                View.OnFocusChangeListener episodeFocus = episodeView.getOnFocusChangeListener(), tileFocus = new FocusHandler(episodeHolder, 0);
                episodeView.setOnFocusChangeListener((view, focused) -> { tileFocus.onFocusChange(view, focused); episodeFocus.onFocusChange(view, focused); });
                episodeView.setSelected(position == this.selectedIndex);
                return;
            default:
                final LiveChannelViewHolder channelHolder = (LiveChannelViewHolder) holder;
                final EPGChannel channel = (EPGChannel) this.items.get(position);
                TextView numText = channelHolder.numText;
                RemoteImageView logoImage = channelHolder.logoImage;
                View channelView = channelHolder.itemView;
                numText.setText(String.valueOf(channel.getNum()));
                TextView channelNameText = channelHolder.nameText;
                channelNameText.setText(channel.getName());
                Context context = (Context) this.seriesNameOrContext;
                if (AppUtils.isNotTelevision(context)) {
                    channelNameText.setSelected(true);
                }

                // The logo is fitted whole with FIT_CENTER rather than cropped, with 2 of padding
                // around its placeholder.
                logoImage.setPlaceHolderPadding(2);
                logoImage.setImageAndScale(channel.getStream_icon(), ImageView.ScaleType.FIT_CENTER);

                channelHolder.favIcon.setVisibility(channel.is_favorite() ? View.VISIBLE : View.GONE);


                // The archive icon shows only when the preference allows it and
                // tv_archive is exactly "1".
                int archiveVisibility = View.GONE;
                Object showArchiveIcon = this.repositoryOrShowArchiveIcon;
                // Unboxing needs a non-null Boolean, which the mode 1 constructor always stores;
                // tv_archive must also be non-null since equals is called on it.
                if (((Boolean) showArchiveIcon).booleanValue() && channel.getTv_archive().equals("1")) {
                    archiveVisibility = View.VISIBLE;
                }

                channelHolder.catchUpIcon.setVisibility(archiveVisibility);
                channelView.setOnFocusChangeListener(new FocusChangeListener(this, channelHolder, channel, position, 6));
                // Selected drives the row's state and activated drives the name text, both from
                // the same index.
                int selectedIndex = this.selectedIndex;

                channelView.setSelected(selectedIndex == position);
                channelNameText.setActivated(selectedIndex == position);
                // This is a one-shot request. The flag is cleared before requestFocus, so
                // later rebinds of the selected row do not pull focus back.
                if (this.selectedIndex == position && (Boolean) this.episodeHandlerOrFocusPending) {
                    this.episodeHandlerOrFocusPending = false;
                    channelView.requestFocus();
                }
                channelView.setOnClickListener(new ItemClickListener(this, channel, position, channelHolder, 3));
                return;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // Mode 0 holders get their views assigned here, right after construction.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
                EpisodeViewHolder episodeHolder = new EpisodeViewHolder(itemView);
                episodeHolder.titleText = itemView.findViewById(R.id.movie_name);
                episodeHolder.titleText = itemView.findViewById(R.id.movie_name);
                episodeHolder.durationText = itemView.findViewById(R.id.movie_duration);
                episodeHolder.posterImage = itemView.findViewById(R.id.movie_image);
                episodeHolder.progressBar = itemView.findViewById(R.id.progress_bar);
                episodeHolder.borderView = itemView.findViewById(R.id.list_item_border);
                return episodeHolder;
            default:
                return createLiveChannelViewHolder(parent);
        }
    }

    /**
     * This holder finds its own views in its constructor. The mode 0 holder instead has its views
     * assigned in onCreateViewHolder.
     */
    public LiveChannelViewHolder createLiveChannelViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel, parent, false);
        LiveChannelViewHolder channelHolder = new LiveChannelViewHolder(itemView);
        return channelHolder;
    }

    /**
     * -1 means there was no earlier selection, so only the new index is passed to notifyItemChanged. The focused
     * value is stored as the mode 1 focus flag and is used up by the next bind of the selected row.
     */
    public void setSelection(int index, Boolean focused) {
        // Example: moving from 2 to 5 rebinds rows 2 and 5; moving from -1 to 5 rebinds only row
        // 5.
        int previousIndex = this.selectedIndex;
        this.selectedIndex = index;
        this.episodeHandlerOrFocusPending = focused;
        if (previousIndex != -1) {
            notifyItemChanged(previousIndex);
        }
        // If index equals the previous one, the same row is notified twice, which only rebinds it
        // again.
        notifyItemChanged(this.selectedIndex);
    }

    public EpisodeListAdapter(Context context, AbstractList items, ChannelSelectListener listener) {
        super();
        this.mode = 1;
        // No row starts selected, so the first setSelection notifies only the new row.
        this.selectedIndex = -1;
        // No focus request until setSelection asks for one.
        this.episodeHandlerOrFocusPending = false;
        this.seriesNameOrContext = context;
        this.items = items;
        this.seasonNameOrListener = listener;
        // Read once here, so a later change to visible_archive_icon is not seen by this adapter;
        // the default is true when the key is absent.
        this.repositoryOrShowArchiveIcon = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("visible_archive_icon", true);
    }
}
