package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.image.AppUtils;
import flix.pro.player.models.EpisodeModel;

import java.util.List;

import smarters.max.tv.R;

/**
 * The mode is fixed at construction and picks both the row layout and the meaning of the Object
 * fields. Binding with a holder from the other mode fails at the cast.
 */
public final class MultiModePickerAdapter extends RecyclerView.Adapter<ViewHolder> {
    // In mode 0 this holds the hosting activity, in mode 1 the speed labels.
    public Object activityOrLabels;
    // 0: episode picker, 1: player settings option list.
    public final int mode;
    /**
     * In mode 0 this is the episode List, and null counts as empty. In mode 1 it holds the float
     * speeds passed with the labels.
     */
    public Object episodesOrSpeeds;
    /**
     * In mode 0 the episode callback (an ActionDispatcher), in mode 1 the control view.
     * onCreateViewHolder needs its context to inflate option rows, so it must be non-null
     * there.
     */
    public Object callbackOrControlView;
    /**
     * This defaults to 0, so the first row starts highlighted in both modes until it is changed.
     */
    public int selected;
    // The same choice and float speeds as selected and episodesOrSpeeds, under the names the mode 1
    // click (SearchClickListener) reads.
    public int selectedIndex;
    public Object playbackSpeeds;

    /**
     * The mode 0 constructor leaves every field null. activityOrLabels and episodesOrSpeeds must be
     * assigned before binding.
     */
    public MultiModePickerAdapter() {
        this.mode = 0;
    }


    public MultiModePickerAdapter(exoplayer.StyledPlayerControlView controlView, String[] labels, float[] speeds) {
        super();
        this.mode = 1;

        this.callbackOrControlView = controlView;
        this.activityOrLabels = labels;
        this.episodesOrSpeeds = speeds;
        this.playbackSpeeds = speeds;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                List list = (List) this.episodesOrSpeeds;
                if (list == null) {
                    return 0;
                }
                return list.size();
            default:
                // The mode 1 count is the label array length; the float speeds array is not used
                // for it.
                return ((String[]) this.activityOrLabels).length;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        switch (this.mode) {
            case 0:
                final EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
                final EpisodeModel episode = (EpisodeModel) ((List) this.episodesOrSpeeds).get(position);
                TextView nameText = episodeHolder.titleText;
                View episodeView = episodeHolder.itemView;
                nameText.setText(episode.getShortTitle());
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) this.activityOrLabels;
                if (AppUtils.isNotTelevision(activity)) {
                    nameText.setSelected(true);
                }
                // With no info model, the image URL passed on is null rather than the lookup
                // throwing here.
                String imageUrl = episode.getEpisodeInfoModel() != null ? episode.getEpisodeInfoModel().getMovie_image() : null;
                episodeHolder.posterImage.setImageAndScale(imageUrl, ImageView.ScaleType.CENTER_CROP);
                episodeView.setOnFocusChangeListener(new FocusChangeListener(this, episodeHolder, episode, position, 3));
                episodeView.setSelected(this.selected == position);
                episodeView.setOnClickListener(new ClickListener(this, episode, position, 4));
                return;
            default:
                final exoplayer.SubSettingViewHolder viewHolder = (exoplayer.SubSettingViewHolder) holder;
                View check = viewHolder.checkView;
                View optionView = viewHolder.itemView;
                String[] speedTexts = (String[]) this.activityOrLabels;
                if (position < speedTexts.length) {
                    viewHolder.textView.setText(speedTexts[position]);
                }
                // Only the selected option shows its check mark. The others use INVISIBLE, not
                // GONE, so every row keeps the same layout space.
                if (position == this.selected) {
                    optionView.setSelected(true);
                    check.setVisibility(View.VISIBLE);
                } else {
                    optionView.setSelected(false);
                    check.setVisibility(View.INVISIBLE);
                }
                optionView.setOnClickListener(new SearchClickListener(this, position, 1));
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_episode, parent, false);
                EpisodeViewHolder episodeHolder = new EpisodeViewHolder(itemView);
                episodeHolder.titleText = itemView.findViewById(R.id.movie_name);
                episodeHolder.posterImage = itemView.findViewById(R.id.movie_image);
                return episodeHolder;
            default:
                View layout = LayoutInflater.from(((exoplayer.StyledPlayerControlView) this.callbackOrControlView).getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
                return new exoplayer.SubSettingViewHolder(layout);
        }
    }
}
