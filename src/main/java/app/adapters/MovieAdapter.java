/*
 * Binds movie results from Realm into horizontal poster rows with name, one-decimal rating, poster
 * image and a favourite marker. Focus and click events go through FocusChangeListener type 8 and
 * ClickListener type 7 to the SearchResultHandler in listener. Rows are counted and read from
 * realmItems, which is assigned separately from the collection given to the constructor.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.AppUtils;
import app.listeners.SearchResultHandler;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.activities.SearchActivity;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.MovieModel;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import smarters.max.tv.R;

public final class MovieAdapter extends RealmRecyclerViewAdapter<MovieModel, ViewHolder> {

    public SearchActivity activity;
    /**
     * Source of every bound row; while null the adapter reports zero items.
     */
    public io.realm.RealmResults realmItems;
    public SearchResultHandler listener;

    public MovieAdapter(OrderedRealmCollection orderedRealmCollection) {
        // false turns off Realm's automatic change notifications, so the list refreshes only when
        // notify methods are called on this adapter.
        super(orderedRealmCollection, false);
    }

    @Override
    public int getItemCount() {
        io.realm.RealmResults realmResults = this.realmItems;
        return realmResults == null ? 0 : realmResults.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
        MovieModel movieModel = (MovieModel) this.realmItems.get(position);
        TextView titleView = movieViewHolder.titleView;
        View itemView = movieViewHolder.itemView;
        titleView.setText(movieModel.getName());
        // On devices that are not televisions the title is kept selected all the time rather than
        // only while focused.
        if (AppUtils.isNotTelevision(this.activity)) {
            titleView.setSelected(true);
        }
        // The 5-based rating goes through String.valueOf before AppUtils.formatOneDecimal.
        movieViewHolder.subtitleView.setText(AppUtils.formatOneDecimal(String.valueOf(movieModel.getRating_5based())));
        movieViewHolder.imageView.setImageUrl(movieModel.getStream_icon());
        // The marker is set on every bind, so a recycled holder never keeps the previous movie's
        // favourite state; GONE removes it from layout.
        movieViewHolder.favIcon.setVisibility(movieModel.isIs_favorite() ? View.VISIBLE : View.GONE);
        itemView.setOnFocusChangeListener(new FocusChangeListener(this, movieViewHolder, movieModel, position, 8));
        itemView.setOnClickListener(new ClickListener(this, movieModel, position, 7));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_horizontal_child, parent, false);
        MovieViewHolder movieViewHolder = new MovieViewHolder(itemView);
        movieViewHolder.titleView = (TextView) itemView.findViewById(R.id.movie_name);
        movieViewHolder.subtitleView = (TextView) itemView.findViewById(R.id.txt_rating);
        movieViewHolder.imageView = (RemoteImageView) itemView.findViewById(R.id.movie_image);
        movieViewHolder.favIcon = (ImageView) itemView.findViewById(R.id.image_fav);
        return movieViewHolder;
    }
}
