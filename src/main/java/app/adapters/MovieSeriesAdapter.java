/*
 * Binds Realm-backed grid cells for movies or series, chosen by mode, both using one shared
 * layout. Each bind fills the title, rating, poster and favourite badge, and attaches focus and
 * click listeners that carry the model. When pendingFocus is set for focusedPosition, that cell
 * requests focus once and runs the matching update method. The update methods set the title's
 * selected state, report the item with Boolean.FALSE to the listener and set the cell's scale.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import smarters.max.tv.R;

import app.callbacks.SelectionCallback;
import app.image.AppUtils;
import app.image.PlayerHelper;
import app.live.MovieSelectionListener;
import app.live.SeriesSelectionListener;

/**
 * Mode 0 binds MovieModel rows into MovieGridViewHolder. Other modes bind SeriesModel rows into
 * SeriesGridViewHolder. Both use the item_movie_child layout.
 */
public final class MovieSeriesAdapter extends RealmRecyclerViewAdapter<Object, ViewHolder> {
    /**
     * Used for the television check and image loading. The constructor does not take it, so it
     * must be assigned before the first bind.
     */
    public Context context;
    /**
     * Together with pendingFocus, names the cell that takes focus on its next bind.
     */
    public int focusedPosition;
    public boolean pendingFocus;
    /**
     * Cast to MovieSelectionListener for movies and to SeriesSelectionListener for series, so it must implement
     * the interface that matches the mode.
     */
    public SelectionCallback listener;
    // 0 shows movies, any other mode shows series
    public final int mode;

    public MovieSeriesAdapter(OrderedRealmCollection collection, int mode) {
        // false turns off Realm's automatic change notifications, so the owner must call the
        // notify methods itself after the collection changes.
        super(collection, false);
        this.mode = mode;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (mode == 0) {
            MovieGridViewHolder movieHolder = (MovieGridViewHolder) holder;
            MovieModel movieModel = (MovieModel) getItem(position);
            TextView titleView = movieHolder.titleView;
            ProgressBar progressBar = movieHolder.progressBar;
            View view = movieHolder.itemView;
            titleView.setText(movieModel.getName());
            if (AppUtils.isNotTelevision(context)) {
                titleView.setSelected(true);
            }
            movieHolder.subtitleView.setText(AppUtils.formatOneDecimal(String.valueOf(movieModel.getRating_5based())));
            PlayerHelper.loadImage(context, movieHolder.imageView, movieModel.getStream_icon());
            movieHolder.badgeView.setVisibility(movieModel.isIs_favorite() ? View.VISIBLE : View.GONE);
            progressBar.setProgress(movieModel.getProgress());
            // The bar shows only when the stored time is above zero. A movie with time 0 hides it
            // whatever getProgress returns.
            progressBar.setVisibility(movieModel.getTime() > 0 ? View.VISIBLE : View.GONE);
            view.setOnFocusChangeListener(new FocusChangeListener(this, movieHolder, position, movieModel, 9));
            view.setOnClickListener(new ClickListener(this, movieModel, position, 8));
            // pendingFocus is cleared before focus is requested, so later binds of the same
            // position do not take focus again.
            if (focusedPosition == position && pendingFocus) {
                pendingFocus = false;
                view.requestFocus();
                // Runs the selected-state update for this cell right away, reporting the movie to
                // the listener and scaling the cell to 1.06.
                updateMovieSelection(movieHolder, position, movieModel, true);
            }
        } else {
            SeriesGridViewHolder seriesHolder = (SeriesGridViewHolder) holder;
            SeriesModel seriesModel = (SeriesModel) getItem(position);
            TextView nameText = seriesHolder.nameText;
            View seriesView = seriesHolder.itemView;
            nameText.setText(seriesModel.getName());
            if (AppUtils.isNotTelevision(context)) {
                nameText.setSelected(true);
            }
            seriesHolder.ratingText.setText(AppUtils.formatOneDecimal(String.valueOf(seriesModel.getRating_5based())));
            PlayerHelper.loadImage(context, seriesHolder.posterImage, seriesModel.getStream_icon());
            seriesHolder.favIcon.setVisibility(seriesModel.isIs_favorite() ? View.VISIBLE : View.GONE);
            seriesView.setOnFocusChangeListener(new FocusChangeListener(this, seriesHolder, position, seriesModel, 12));
            // Same one-shot focus rule as the movie branch, using the series update method.
            if (pendingFocus && position == focusedPosition) {
                pendingFocus = false;
                seriesView.requestFocus();
                updateSeriesSelection(seriesHolder, position, true, seriesModel);
            }
            seriesView.setOnClickListener(new ClickListener(this, seriesModel, position, 11));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both modes use the same layout and view ids; only the holder class and its field names
        // differ.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_child, parent, false);
        if (mode == 0) {
            MovieGridViewHolder movieHolder = new MovieGridViewHolder(view);
            movieHolder.titleView = view.findViewById(R.id.movie_name);
            movieHolder.subtitleView = view.findViewById(R.id.txt_rating);
            movieHolder.imageView = view.findViewById(R.id.movie_image);
            movieHolder.badgeView = view.findViewById(R.id.image_fav);
            movieHolder.progressBar = view.findViewById(R.id.progress_bar);
            return movieHolder;
        }
        SeriesGridViewHolder seriesHolder = new SeriesGridViewHolder(view);
        seriesHolder.nameText = view.findViewById(R.id.movie_name);
        seriesHolder.ratingText = view.findViewById(R.id.txt_rating);
        seriesHolder.posterImage = view.findViewById(R.id.movie_image);
        seriesHolder.favIcon = view.findViewById(R.id.image_fav);
        return seriesHolder;
    }

    /**
     * selected true marks the title, reports the movie and scales the cell to 1.06. false only
     * unmarks the title and resets the scale to 1.0, with no dispatch.
     */
    public void updateMovieSelection(MovieGridViewHolder movieHolder, int position, MovieModel movieModel, boolean selected) {
        TextView textView = movieHolder.titleView;
        View view = movieHolder.itemView;
        textView.setSelected(selected);
        if (selected) {
            ((MovieSelectionListener) listener).dispatch(movieModel, position, Boolean.FALSE);
            view.setScaleX(1.06f);
            view.setScaleY(1.06f);
            return;
        }
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    /**
     * flag true marks the name, reports the series, sets scale 1 and makes the name visible. false
     * unmarks the name, sets scale 1.0 and leaves visibility unchanged.
     */
    public void updateSeriesSelection(SeriesGridViewHolder seriesHolder, int position, boolean flag, SeriesModel seriesModel) {
        TextView nameText = seriesHolder.nameText;
        View seriesView = seriesHolder.itemView;
        nameText.setSelected(flag);
        if (flag) {
            ((SeriesSelectionListener) listener).dispatch(seriesModel, position, Boolean.FALSE);
            seriesView.setScaleX(1f);
            seriesView.setScaleY(1f);
            nameText.setVisibility(View.VISIBLE);
            return;
        }
        seriesView.setScaleX(1.0f);
        seriesView.setScaleY(1.0f);
    }
}
