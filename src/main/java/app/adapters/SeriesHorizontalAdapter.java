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

/**
 * Rows come from the items field, not from the collection given to the constructor. Both items and
 * activity must be set before binding.
 */
public final class SeriesHorizontalAdapter extends RealmRecyclerViewAdapter<SeriesModel, ViewHolder> {
    public SearchActivity activity;
    public io.realm.RealmResults items;
    public SearchResultHandler listener;
    public boolean focusOnFirst;

    public SeriesHorizontalAdapter(OrderedRealmCollection collection) {
        super(collection, false);
    }

    @Override
    public final int getItemCount() {
        // A null items field counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, final int position) {
        final ChannelViewHolder handler = (ChannelViewHolder) holder;
        final SeriesModel item = (SeriesModel) items.get(position);
        TextView nameText = handler.titleText;
        View rootView = handler.itemView;
        nameText.setText(item.getName());

        if (AppUtils.isNotTelevision(activity)) {
            nameText.setSelected(true);
        }
        handler.subtitleText.setText(AppUtils.formatOneDecimal(String.valueOf(item.getRating_5based())));
        handler.posterImage.setAttributes(item.getStream_icon());

        int iconVisibility = item.isIs_favorite() ? View.VISIBLE : View.GONE;
        handler.favImage.setVisibility(iconVisibility);
        // The listeners are rebuilt on every bind, so they hold this row's item and position and
        // not those of a row this view showed before.
        rootView.setOnFocusChangeListener(new FocusChangeListener(this, handler, item, position, 11));

        // This is a one-shot request. The flag is cleared before requestFocus, so only the first
        // bind of row 0 after it is set takes focus.
        if (focusOnFirst && position == 0) {
            focusOnFirst = false;
            rootView.requestFocus();
        }

        rootView.setOnClickListener(new ClickListener(this, item, position, 10));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_horizontal_child, parent, false);
        final ChannelViewHolder handler = new ChannelViewHolder(itemView);
        handler.titleText = itemView.findViewById(R.id.movie_name);
        handler.subtitleText = itemView.findViewById(R.id.txt_rating);
        handler.posterImage = itemView.findViewById(R.id.movie_image);
        handler.favImage = itemView.findViewById(R.id.image_fav);
        return handler;
    }
}
