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

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.List;

import smarters.max.tv.R;

/**
 * Mode 0 binds episode tiles with a resume-progress bar, and mode 1 binds live channel rows. The
 * Object fields change meaning with the mode. Mode 1 sets them in the three-argument constructor;
 * mode 0 relies on the owner to assign them.
 */
public class EpisodeListAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final int mode;
    public int selectedIndex;
    public List items;
    // In mode 0 these hold the position lookup keys and the repository instead.
    public Object listener;
    /**
     * In mode 0 this is the DataRepository. In mode 1 it is a Boolean read from the
     * visible_archive_icon preference, defaulting to true.
     */
    public Object showArchiveIcon;
    /**
     * Used only in mode 1. It is a Boolean one-shot flag asking the selected row to take focus on
     * its next bind.
     */
    public Object focusPending;
    /**
     * In mode 0 this is the String series key given to getSeriesPosition. In mode 1 it is the
     * Context.
     */
    public Object context;

    /**
     * The mode 0 constructor sets only the mode. items and the three lookup fields must be
     * assigned before binding, and selectedIndex starts at 0, so the first episode is highlighted.
     */
    public EpisodeListAdapter() {
        super();
        this.mode = 0;
    }

    @Override
    public final int getItemCount() {
        // Both modes treat a null list as empty.
        switch (this.mode) {
            case 0:
                List list = this.items;
                if (list == null) {
                    return 0;
                }
                return list.size();
            default:
                List list2 = this.items;
                if (list2 == null) {
                    return 0;
                }
                return list2.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        switch (this.mode) {
            case 0:
                final EpisodeViewHolder handler = (EpisodeViewHolder) holder;
                final EpisodeModel item = (EpisodeModel) this.items.get(position);
                TextView nameText = handler.titleText;
                ProgressBar positionBar = handler.progressBar;
                nameText.setText(item.getShortTitle());
                View rootView = handler.itemView;
                rootView.setOnFocusChangeListener(new ItemFocusListener(position, 2, this, item));

                String imageUrl = item.getEpisodeInfoModel() != null ? item.getEpisodeInfoModel().getMovie_image() : null;
                handler.posterImage.setImageAndScale(imageUrl, ImageView.ScaleType.CENTER_CROP);

                Object repository = this.showArchiveIcon;
                Object positionKey = this.listener;
                Object seriesKey = this.context;
                EpisodePositionModel episodePosition = null;
                SeriesPositionModel seriesPosition = ((DataRepository) repository).getSeriesPosition((String) seriesKey);
                // The bar is hidden first so a recycled tile never shows a previous episode's
                // progress. It reappears only when a stored position above zero is found.
                positionBar.setVisibility(View.GONE);


                // Saved progress is found by the series key, then by the position key plus the
                // episode title. An episode whose title changes loses its stored progress.
                if (seriesPosition != null && (episodePosition = seriesPosition.getCurrentPositionModel((String) positionKey, item.getTitle())) != null) {
                    positionBar.setProgress(episodePosition.getPro());
                    if (episodePosition.getPro() > 0) {
                        positionBar.setVisibility(View.VISIBLE);
                    }
                }


                if (item.getEpisodeInfoModel() != null) {
                    handler.durationText.setText(item.getEpisodeInfoModel().getDuration());
                } else {
                    handler.durationText.setText("");
                }

                rootView.setOnClickListener(new ClickListener(this, item, position, 5));
                // the tile's look and the episode's info both follow its focus
                View.OnFocusChangeListener episodeFocus = rootView.getOnFocusChangeListener(), tileFocus = new FocusHandler(handler, 0);
                rootView.setOnFocusChangeListener((view, focused) -> { tileFocus.onFocusChange(view, focused); episodeFocus.onFocusChange(view, focused); });
                rootView.setSelected(position == this.selectedIndex);
                return;
            default:
                final LiveChannelViewHolder handler2 = (LiveChannelViewHolder) holder;
                final EPGChannel item2 = (EPGChannel) this.items.get(position);
                TextView numText = handler2.numText;
                RemoteImageView logoImage = handler2.logoImage;
                View rootView2 = handler2.itemView;
                numText.setText(String.valueOf(item2.getNum()));
                TextView channelNameText = handler2.nameText;
                channelNameText.setText(item2.getName());
                Context context = (Context) this.context;
                if (AppUtils.isNotTelevision(context)) {
                    channelNameText.setSelected(true);
                }

                logoImage.setPlaceHolderPadding(2);
                logoImage.setImageAndScale(item2.getStream_icon(), ImageView.ScaleType.FIT_CENTER);

                handler2.favIcon.setVisibility(item2.is_favorite() ? View.VISIBLE : View.GONE);


                // 8 is View.GONE. The archive icon shows only when the preference allows it and
                // tv_archive is exactly "1".
                int archiveVisibility = 8;
                Object showArchiveIcon = this.showArchiveIcon;
                if (((Boolean) showArchiveIcon).booleanValue() && item2.getTv_archive().equals("1")) {
                    archiveVisibility = View.VISIBLE;
                }

                handler2.catchUpIcon.setVisibility(archiveVisibility);
                rootView2.setOnFocusChangeListener(new FocusChangeListener(this, handler2, item2, position, 6));
                int selectedIndex = this.selectedIndex;

                // The selected and activated states are written on every bind, so recycled rows
                // drop an earlier highlight.
                rootView2.setSelected(selectedIndex == position);
                channelNameText.setActivated(selectedIndex == position);
                // This is a one-shot request. focusPending is cleared before requestFocus, so
                // later rebinds of the selected row do not pull focus back.
                if (this.selectedIndex == position && (Boolean) this.focusPending) {
                    this.focusPending = false;
                    rootView2.requestFocus();
                }
                rootView2.setOnClickListener(new ItemClickListener(this, item2, position, handler2, 3));
                return;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
                EpisodeViewHolder handler = new EpisodeViewHolder(itemView);
                handler.titleText = itemView.findViewById(R.id.movie_name);
                handler.titleText = itemView.findViewById(R.id.movie_name);
                handler.durationText = itemView.findViewById(R.id.movie_duration);
                handler.posterImage = itemView.findViewById(R.id.movie_image);
                handler.progressBar = itemView.findViewById(R.id.progress_bar);
                handler.borderView = itemView.findViewById(R.id.list_item_border);
                return handler;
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
        LiveChannelViewHolder handler = new LiveChannelViewHolder(itemView);
        return handler;
    }

    /**
     * -1 means there was no earlier selection, so only the new index is passed to notifyItemChanged. The focused
     * value is stored as focusPending and is used up by the next bind of the selected row.
     */
    public void setSelection(int index, Boolean focused) {
        int previousIndex = this.selectedIndex;
        this.selectedIndex = index;
        this.focusPending = focused;
        if (previousIndex != -1) {
            notifyItemChanged(previousIndex);
        }
        notifyItemChanged(this.selectedIndex);
    }

    /**
     * The mode 1 constructor starts the selection at -1, so no row is highlighted. The
     * archive-icon preference is read only here, so a later change to it needs a new adapter.
     */
    public EpisodeListAdapter(Context context, AbstractList items, ChannelSelectListener listener) {
        super();
        this.mode = 1;
        this.selectedIndex = -1;
        this.focusPending = false;
        this.context = context;
        this.items = items;
        this.listener = listener;
        new com.google.gson.Gson();
        new SimpleDateFormat("yyyy-MM-dd");
        this.showArchiveIcon = context.getSharedPreferences("PREF", 0).getBoolean("visible_archive_icon", true);
    }
}
