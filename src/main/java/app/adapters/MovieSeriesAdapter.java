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
import app.live.CategoryCallback;
import app.live.CallbackListener;

/**
 * Mode 0 binds MovieModel rows into SeriesViewHolder. Other modes bind SeriesModel rows into
 * MovieDetailViewHolder. Both use the item_movie_child layout.
 */
public final class MovieSeriesAdapter extends RealmRecyclerViewAdapter<Object, ViewHolder> {
    public Context context;
    /**
     * focusedPosition and pendingFocus work together so focus is taken once. The first bind of
     * that position clears the flag, and later rebinds leave focus alone.
     */
    public int focusedPosition;
    public boolean pendingFocus;
    /**
     * Cast to CategoryCallback for movies and to CallbackListener for series, so it must implement
     * the interface that matches the mode.
     */
    public SelectionCallback listener;
    // 0 shows movies, any other mode shows series
    public final int mode;

    public MovieSeriesAdapter(OrderedRealmCollection collection, int mode) {
        super(collection, false);
        this.mode = mode;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (mode == 0) {
            SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
            MovieModel movieModel = (MovieModel) getItem(position);
            TextView titleView = seriesViewHolder.titleView;
            ProgressBar progressBar = seriesViewHolder.progressBar;
            View view = seriesViewHolder.itemView;
            titleView.setText(movieModel.getName());
            if (AppUtils.isNotTelevision(context)) {
                titleView.setSelected(true);
            }
            seriesViewHolder.subtitleView.setText(AppUtils.formatOneDecimal(String.valueOf(movieModel.getRating_5based())));
            PlayerHelper.loadImage(context, seriesViewHolder.imageView, movieModel.getStream_icon());
            seriesViewHolder.badgeView.setVisibility(movieModel.isIs_favorite() ? View.VISIBLE : View.GONE);
            progressBar.setProgress(movieModel.getProgress());
            // Progress is always set, but the bar is shown only once getTime is above 0.
            progressBar.setVisibility(movieModel.getTime() > 0 ? View.VISIBLE : View.GONE);
            view.setOnFocusChangeListener(new FocusChangeListener(this, seriesViewHolder, position, movieModel, 9));
            view.setOnClickListener(new ClickListener(this, movieModel, position, 8));
            // The flag is cleared before requesting focus, so only the first bind of
            // focusedPosition pulls focus.
            if (focusedPosition == position && pendingFocus) {
                pendingFocus = false;
                view.requestFocus();
                // Applies the selected state directly instead of waiting for a focus event.
                updateMovieSelection(seriesViewHolder, position, movieModel, true);
            }
        } else {
            MovieDetailViewHolder movieDetailViewHolder = (MovieDetailViewHolder) holder;
            SeriesModel seriesModel = (SeriesModel) getItem(position);
            TextView nameText = movieDetailViewHolder.nameText;
            View mbHolder = movieDetailViewHolder.itemView;
            nameText.setText(seriesModel.getName());
            if (AppUtils.isNotTelevision(context)) {
                nameText.setSelected(true);
            }
            movieDetailViewHolder.ratingText.setText(AppUtils.formatOneDecimal(String.valueOf(seriesModel.getRating_5based())));
            PlayerHelper.loadImage(context, movieDetailViewHolder.posterImage, seriesModel.getStream_icon());
            movieDetailViewHolder.favIcon.setVisibility(seriesModel.isIs_favorite() ? View.VISIBLE : View.GONE);
            mbHolder.setOnFocusChangeListener(new FocusChangeListener(this, movieDetailViewHolder, position, seriesModel, 12));
            if (pendingFocus && position == focusedPosition) {
                pendingFocus = false;
                mbHolder.requestFocus();
                updateSeriesSelection(movieDetailViewHolder, position, true, seriesModel);
            }
            mbHolder.setOnClickListener(new ClickListener(this, seriesModel, position, 11));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both modes. Series holders leave progress_bar unbound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_child, parent, false);
        if (mode == 0) {
            SeriesViewHolder seriesViewHolder = new SeriesViewHolder(view);
            seriesViewHolder.titleView = view.findViewById(R.id.movie_name);
            seriesViewHolder.subtitleView = view.findViewById(R.id.txt_rating);
            seriesViewHolder.imageView = view.findViewById(R.id.movie_image);
            seriesViewHolder.badgeView = view.findViewById(R.id.image_fav);
            seriesViewHolder.progressBar = view.findViewById(R.id.progress_bar);
            return seriesViewHolder;
        }
        MovieDetailViewHolder movieDetailViewHolder = new MovieDetailViewHolder(view);
        movieDetailViewHolder.nameText = view.findViewById(R.id.movie_name);
        movieDetailViewHolder.ratingText = view.findViewById(R.id.txt_rating);
        movieDetailViewHolder.posterImage = view.findViewById(R.id.movie_image);
        movieDetailViewHolder.favIcon = view.findViewById(R.id.image_fav);
        return movieDetailViewHolder;
    }

    /**
     * When selected, the title is marked and the movie is reported with FALSE. When unselected,
     * only the scale is reset.
     */
    public void updateMovieSelection(SeriesViewHolder seriesViewHolder, int position, MovieModel movieModel, boolean selected) {
        TextView textView = seriesViewHolder.titleView;
        View view = seriesViewHolder.itemView;
        textView.setSelected(selected);
        if (selected) {
            ((CategoryCallback) listener).dispatch(movieModel, position, Boolean.FALSE);
            // A scale of 1.06 draws a 200 px wide card at 212 px.
            view.setScaleX(1.06f);
            view.setScaleY(1.06f);
            return;
        }
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    /**
     * Series cards stay at scale 1 in both states. Only the name's selected state and visibility
     * change.
     */
    public void updateSeriesSelection(MovieDetailViewHolder movieDetailViewHolder, int position, boolean flag, SeriesModel seriesModel) {
        TextView nameText = movieDetailViewHolder.nameText;
        View mbHolder = movieDetailViewHolder.itemView;
        nameText.setSelected(flag);
        if (flag) {
            ((CallbackListener) listener).dispatch(seriesModel, position, Boolean.FALSE);
            mbHolder.setScaleX(1f);
            mbHolder.setScaleY(1f);
            nameText.setVisibility(View.VISIBLE);
            return;
        }
        mbHolder.setScaleX(1.0f);
        mbHolder.setScaleY(1.0f);
    }
}
