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
    // In mode 0 this holds the hosting activity, in mode 1 the option labels.
    public Object labels;
    // 0: episode picker, 1: player settings option list.
    public final int mode;
    /**
     * In mode 0 this is the episode List, and null counts as empty. In mode 1 it holds the float
     * values passed with the labels.
     */
    public Object episodes;
    /**
     * Set only in mode 1. onCreateViewHolder needs its context to inflate option rows, so it must be non-null
     * there.
     */
    public Object owner;
    /**
     * This defaults to 0, so the first row starts highlighted in both modes until it is changed.
     */
    public int selected;
    // The same choice and float values as selected and episodes, under the names the mode 1 click
    // (SearchClickListener) reads.
    public int selectedIndex;
    public Object values;

    /**
     * The mode 0 constructor leaves every field null. labels (the activity) and episodes must be
     * assigned before binding.
     */
    public MultiModePickerAdapter() {
        this.mode = 0;
    }


    public MultiModePickerAdapter(exoplayer.StyledPlayerControlView owner, String[] labels, float[] values) {
        super();
        this.mode = 1;

        this.owner = owner;
        this.labels = labels;
        this.episodes = values;
        this.values = values;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                List list = (List) this.episodes;
                if (list == null) {
                    return 0;
                }
                return list.size();
            default:
                // The mode 1 count is the label array length; the float values array is not used
                // for it.
                return ((String[]) this.labels).length;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        switch (this.mode) {
            case 0:
                final EpisodeViewHolder handler = (EpisodeViewHolder) holder;
                final EpisodeModel item = (EpisodeModel) ((List) this.episodes).get(position);
                TextView nameText = handler.titleText;
                View rootView = handler.itemView;
                nameText.setText(item.getShortTitle());
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) this.labels;
                if (AppUtils.isNotTelevision(activity)) {
                    nameText.setSelected(true);
                }
                // With no info model, the image URL passed on is null rather than the lookup
                // throwing here.
                String imageUrl = item.getEpisodeInfoModel() != null ? item.getEpisodeInfoModel().getMovie_image() : null;
                handler.posterImage.setImageAndScale(imageUrl, ImageView.ScaleType.CENTER_CROP);
                rootView.setOnFocusChangeListener(new FocusChangeListener(this, handler, item, position, 3));
                rootView.setSelected(this.selected == position);
                rootView.setOnClickListener(new ClickListener(this, item, position, 4));
                return;
            default:
                final exoplayer.SubSettingViewHolder viewHolder = (exoplayer.SubSettingViewHolder) holder;
                View check = viewHolder.checkView;
                View rootView2 = viewHolder.itemView;
                String[] strArr = (String[]) this.labels;
                if (position < strArr.length) {
                    viewHolder.textView.setText(strArr[position]);
                }
                // Only the selected option shows its check mark. The others use INVISIBLE, not
                // GONE, so every row keeps the same layout space.
                if (position == this.selected) {
                    rootView2.setSelected(true);
                    check.setVisibility(View.VISIBLE);
                } else {
                    rootView2.setSelected(false);
                    check.setVisibility(View.INVISIBLE);
                }
                rootView2.setOnClickListener(new SearchClickListener(this, position, 1));
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_episode, parent, false);
                EpisodeViewHolder handler = new EpisodeViewHolder(itemView);
                handler.titleText = itemView.findViewById(R.id.movie_name);
                handler.posterImage = itemView.findViewById(R.id.movie_image);
                return handler;
            default:
                View layout = LayoutInflater.from(((exoplayer.StyledPlayerControlView) this.owner).getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
                return new exoplayer.SubSettingViewHolder(layout);
        }
    }
}
