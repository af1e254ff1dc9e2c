/*
 * Shows series search results as horizontal poster tiles with name, rating and favourite badge.
 * Rows come from the items RealmResults field, not the constructor's collection, and auto-update
 * is off, so changes appear only after a notify call. focusOnFirst lets the first row take focus
 * once. Focus and click go to FocusChangeListener (kind 11) and ClickListener (kind 10).
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.image.AppUtils;
import app.listeners.SearchResultHandler;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.models.SeriesModel;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import smarters.max.tv.R;

public final class SeriesHorizontalAdapter extends RealmRecyclerViewAdapter<SeriesModel, ViewHolder> {
    public SearchActivity activity;
    /**
     * Source of rows; null counts as zero.
     */
    public io.realm.RealmResults items;
    public SearchResultHandler listener;
    /**
     * Set true to give row 0 focus on its next bind; that bind clears it, so focus moves only
     * once.
     */
    public boolean focusOnFirst;

    public SeriesHorizontalAdapter(OrderedRealmCollection collection) {
        super(collection, false);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        final SeriesHorizontalViewHolder seriesHolder = (SeriesHorizontalViewHolder) holder;
        final SeriesModel series = (SeriesModel) items.get(position);
        TextView nameText = seriesHolder.titleText;
        View rootView = seriesHolder.itemView;
        nameText.setText(series.getName());

        if (AppUtils.isNotTelevision(activity)) {
            nameText.setSelected(true);
        }
        // The 5-based rating is turned into text with String.valueOf before formatting, so 3.75 is
        // passed on as "3.75".
        seriesHolder.subtitleText.setText(AppUtils.formatOneDecimal(String.valueOf(series.getRating_5based())));
        seriesHolder.posterImage.setImageUrl(series.getStream_icon());

        // Set both ways so a reused tile drops the badge of a series it showed before.
        int iconVisibility = series.isIs_favorite() ? View.VISIBLE : View.GONE;
        seriesHolder.favImage.setVisibility(iconVisibility);
        // The listeners are rebuilt on every bind, so they hold this row's series and position and
        // not those of a row this view showed before.
        rootView.setOnFocusChangeListener(new FocusChangeListener(this, seriesHolder, series, position, 11));

        // Only the bind of position 0 checks and clears the flag; while row 0 is not bound it
        // stays set.
        if (focusOnFirst && position == 0) {
            focusOnFirst = false;
            rootView.requestFocus();
        }

        rootView.setOnClickListener(new ClickListener(this, series, position, 10));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_horizontal_child, parent, false);
        final SeriesHorizontalViewHolder seriesHolder = new SeriesHorizontalViewHolder(itemView);
        seriesHolder.titleText = itemView.findViewById(R.id.movie_name);
        seriesHolder.subtitleText = itemView.findViewById(R.id.txt_rating);
        seriesHolder.posterImage = itemView.findViewById(R.id.movie_image);
        seriesHolder.favImage = itemView.findViewById(R.id.image_fav);
        return seriesHolder;
    }
}
