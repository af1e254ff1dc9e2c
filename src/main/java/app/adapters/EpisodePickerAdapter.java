/*
 * Feeds a list of episodes to a picker: each row shows an EpisodeModel's full title and poster,
 * and the row at selectedIndex has its playing icon selected. The view passed back by the list is
 * reused when present. inflater and episodes must be set before use, since getCount calls size()
 * on episodes with no null check.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.EpisodeModel;

import java.util.List;

import smarters.max.tv.R;

public final class EpisodePickerAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List episodes;
    /**
     * Row whose playing icon is drawn selected; a change appears only after the list redraws its
     * rows.
     */
    public int selectedIndex;

    public TextView titleView;


    /**
     * Like titleView, overwritten by each getView, so it refers to the last row bound.
     */
    public RemoteImageView imageView;

    @Override
    public final int getCount() { return episodes.size(); }

    @Override
    public final Object getItem(int position) { return episodes.get(position); }

    @Override
    public final long getItemId(int position) { return position; }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_picker_episode, parent, false);
        }
        EpisodeModel episode = (EpisodeModel) episodes.get(position);

        TextView nameText = titleView = view.findViewById(R.id.movie_name);
        // Selected state lets a marquee-ellipsized title scroll.
        nameText.setSelected(true);

        imageView = view.findViewById(R.id.movie_image);

        titleView.setText(episode.getTitle());

        String imageUrl = episode.getEpisodeInfoModel() != null ? episode.getEpisodeInfoModel().getMovie_image() : null;
        imageView.setImageAndScale(imageUrl, ImageView.ScaleType.CENTER_CROP);

        ImageView playingIcon = view.findViewById(R.id.playing_icon);
        // Set on every row, true or false, so a reused view drops the icon state of the row it
        // showed before.
        playingIcon.setSelected(position == selectedIndex);

        return view;
    }
}
