/*
 * Shows details for one movie from a locally queried movie list and lets the user play it, open
 * its trailer, toggle it as a favorite or go back. onCreate reads the query key, position and
 * category from the intent and runs the same query that MoviePlayerActivity runs, so the position
 * points at the same movie there. It then fills the views from the chosen MovieModel and, for
 * non-M3U playlists, requests the VOD info from the panel. loadMovieDetails works on movieInfo
 * once it is set: it stores the new backdrop, fills the description and info text, and requests
 * credits. loadBackdrop and loadStreamIcon fall back in turn from the backdrop to the stream icon
 * to the theme background.
 */
package flix.pro.player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.DetailListAdapter;
import base.BaseActivity;
import app.adapter.CallbackDispatcher;
import app.tasks2.PlayerTaskHandler;
import app.listeners.ActionDispatcher;
import app.listeners.MovieInfoCallback;
import app.iptv.main.BackdropUpdateTransaction;
import app.api.ApiClient;
import app.image.AppUtils;
import app.image.ImageRequestBuilder;
import app.image.ImageRequestManager;
import app.image.PlayerHelper;

import com.bumptech.glide.Glide;

import flix.pro.player.apps.HorizontalGridView;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.components.HeartButton;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.components.TrailerButton;
import flix.pro.player.components.WatchButton;
import flix.pro.player.models.MovieInfo;
import flix.pro.player.models.MovieInfoResponse;
import flix.pro.player.models.MovieModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import smarters.max.tv.R;

public class MovieInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Index into movies of the shown movie; it is also sent to the player as the movie_pos extra.
     */
    public int position = DEFAULT_VALUE;
    public RealmResults movies;
    public MovieModel movie;
    /**
     * Query key handed to PlayerTaskHandler.queryMovies and forwarded to the player as the key
     * extra, so both screens build the same list.
     */
    public String key = "";
    public ImageView backgroundImage;
    public TextView titleText;
    public TextView infoText;
    public TextView ratingText;
    public TextView descriptionText;
    public RatingBar ratingBar;
    public TextView dateAddedText;
    public TextView castLabel;
    public HorizontalGridView castList;
    public DetailListAdapter castAdapter;
    public RemoteImageView posterView;
    public WatchButton watchButton;
    public TrailerButton trailerButton;
    public HeartButton favoriteButton;
    public String categoryId;

    /**
     * Stays null until it is set from outside this class; loadMovieDetails dereferences it
     * directly, while the trailer click checks it for null first.
     */
    public MovieInfoResponse movieInfo;

    public String streamId;
    /**
     * Backdrop URL: first the one stored on the movie, then replaced by the one from the VOD info
     * in loadMovieDetails.
     */
    public String backdropPath;

    // ============================================
    // LIFECYCLE
    // ============================================

    @Override
    public final void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_vod_info);
        AppUtils.setFullScreen(this);

        ImageView loadingIndicator = (ImageView) findViewById(R.id.ic_loading);
        Glide.with(this).asGif().load(R.drawable.ic_loading).into(loadingIndicator);

        posterView = (RemoteImageView) findViewById(R.id.image_movie);

        ImageView backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        backgroundImage = (ImageView) findViewById(R.id.theme_background);

        watchButton = (WatchButton) findViewById(R.id.btn_watch);
        watchButton.setName(strings.getPlay());
        watchButton.setOnClickListener(this);
        // Watch gets the initial focus, so D-pad navigation starts on the play button.
        watchButton.requestFocus();

        trailerButton = (TrailerButton) findViewById(R.id.btn_trailer);
        trailerButton.setOnClickListener(this);

        favoriteButton = (HeartButton) findViewById(R.id.btn_favorite);
        favoriteButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.txt_name);

        TextView dateLabel = (TextView) findViewById(R.id.label_date_added);
        dateLabel.setText(strings.getDate_added());

        infoText = (TextView) findViewById(R.id.txt_info);
        dateAddedText = (TextView) findViewById(R.id.txt_date_added);
        descriptionText = (TextView) findViewById(R.id.txt_description);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        ratingText = (TextView) findViewById(R.id.txt_rating);

        castLabel = (TextView) findViewById(R.id.label_cast);
        castLabel.setText(strings.getCast());
        castList = (HorizontalGridView) findViewById(R.id.cast_list);
        castList.setLoop(false);

        // On non-TV devices the cast list becomes a single-row horizontal grid; on TV no layout
        // manager is set here.
        if (!AppUtils.isTelevision(this)) {
            castList.setHasFixedSize(true);
            castList.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
        }
        castList.setPreserveFocusAfterLayout(true);

        applyThemeBackground();

        key = getIntent().getStringExtra("key");
        position = getIntent().getIntExtra("position", 0);

        categoryId = getIntent().getStringExtra("category_id");

        // Without a category extra, the vod_selected_category_id setting is used instead, matching
        // the fallback in MoviePlayerActivity.
        if (AppUtils.isNullOrEmpty(categoryId)) {
            categoryId = settings.getString("vod_selected_category_id");
        }

        key = getIntent().getStringExtra("key");

        PlayerTaskHandler dbManager = PlayerTaskHandler.getInstance();
        String sortOrder = AppUtils.getMovieSortOrder(this);
        movies = dbManager.queryMovies(this, categoryId, key, sortOrder);

        // The adapter starts with null items, so the cast list shows nothing until it is given
        // items elsewhere.
        ActionDispatcher castListener = new ActionDispatcher(this, 3);
        DetailListAdapter adapter = new DetailListAdapter(0);
        adapter.activityOrListener = this;
        adapter.listenerOrArchiveEnabled = castListener;
        adapter.items = null;
        castAdapter = adapter;
        castList.setAdapter(adapter);

        // An out-of-range position leaves every movie view empty and sends no network request.
        if (AppUtils.isValidIndex(movies.size(), position)) {
            movie = (MovieModel) movies.get(position);
            streamId = movie.getStream_id();

            titleText.setText(movie.getName());
            titleText.setSelected(true);
            favoriteButton.setSelected(movie.isIs_favorite());
            ratingBar.setRating(movie.getRating_5based());
            // The rating text is built from the string form of the float and then passed through
            // formatOneDecimal.
            ratingText.setText(AppUtils.formatOneDecimal(String.valueOf(movie.getRating_5based())));

            String inputFormat = "yyyy-MM-dd HH:mm:ss";
            Date addedDate = AppUtils.parseDate(inputFormat, movie.getAdded());
            // Parses the added time, shifts it by XtreamPlayerAPP.timeOffset milliseconds and
            // keeps only the day, with a trailing space. For example, a movie added at 23:30 with
            // an offset of 3600000 shows the following day.
            dateAddedText.setText(new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault()).format(new Date(addedDate.getTime() + XtreamPlayerAPP.timeOffset)));

            posterView.setImageUrl(movie.getStream_icon());

            // For M3U playlists the cast label is hidden, and the method returns before loading
            // the backdrop or requesting VOD info.
            if (settings.isM3uPlaylist()) {
                castLabel.setVisibility(View.GONE);
                return;
            }

            backdropPath = movie.getBackDropUrl();
            loadBackdrop();

            String baseUrl = settings.getBaseUrl();
            // Asks the panel for this stream's VOD info with the stored username and password;
            // MovieInfoCallback in mode 0 receives the reply.
            ApiClient.create(baseUrl).getVodInfo(settings.getUsername(), settings.getPassword(), streamId)
                    .enqueue(new MovieInfoCallback(this, 0));
        }
    }

    /**
     * Shows the stream icon as the background, or the theme background when there is no movie or
     * no icon.
     */
    public final void loadStreamIcon() {
        if (movie != null && movie.getStream_icon() != null) {
            ImageRequestBuilder req = ((ImageRequestManager) Glide.with(this)).loadUrl(movie.getStream_icon());
            req.into(backgroundImage);
        } else {
            applyThemeBackground();
        }
    }

    // Loads the backdrop, using the stream icon as thumbnail when there is one
    public final void loadBackdrop() {
        // The stream icon is set as the error image, so it appears only when the backdrop fails to
        // load; any exception while building the request also falls back to the stream icon.
        try {
            if (backdropPath != null) {
                ImageRequestBuilder req = ((ImageRequestManager) Glide.with(this)).loadUrl(backdropPath);
                String fallback = movie.getStream_icon();

                if (fallback != null) {
                    req.error(fallback).into(backgroundImage);
                } else {
                    req.into(backgroundImage);
                }
            } else {
                loadStreamIcon();
            }
        } catch (Exception ignored) {
            loadStreamIcon();
        }
    }

    // ============================================
    // DATA LOADING
    // ============================================

    public static void loadMovieDetails(MovieInfoActivity activity) {
        // Needs activity.movieInfo and activity.movie to be set; when the response has no info
        // object, nothing changes.
        MovieInfo info = activity.movieInfo.getInfo();
        if (info != null) {
            activity.backdropPath = info.getBackDropPath();

            PlayerTaskHandler manager = PlayerTaskHandler.getInstance();
            // Stores the new backdrop path and TMDB id against this stream id in the primary
            // Realm, in one transaction; the 0 argument is passed through as is.
            BackdropUpdateTransaction details = new BackdropUpdateTransaction(
                    activity.movie.getStream_id(),
                    activity.backdropPath,
                    0,
                    info.getTmdb_id()
            );
            ((Realm) manager.primary).executeTransaction(details);

            // Reloads the background with the new path; a null path from the info falls through to
            // the stream icon.
            activity.loadBackdrop();

            activity.descriptionText.setText(info.getDescription());
            // Release date, genre and duration are joined by single spaces; a null part shows as
            // the text null.
            activity.infoText.setText(
                    info.getReleasedate() + " " + info.getGenre() + " " + info.getDuration()
            );

            // This is the only place that makes the trailer button visible; nothing in this class
            // hides it again.
            if (!AppUtils.isNullOrEmpty(activity.movieInfo.getInfo().getYoutube_trailer())) {
                activity.trailerButton.setVisibility(View.VISIBLE);
            }

            String tmdbId = info.getTmdb_id();
            String creditsUrl = "https://api.themoviedb.org/3/";

            // Relative path for the credits lookup by TMDB id, resolved against the TMDB base URL;
            // MovieInfoCallback in mode 1 receives the result.
            String endpoint = "movie/" +
                    tmdbId +
                    "/credits?api_key=YOUR_TMDB_API_KEY";

            ApiClient.create(creditsUrl).getMovieCredits(endpoint)
                    .enqueue(new MovieInfoCallback(activity, 1));
        }
    }

    // ============================================
    // KEY DISPATCH
    // ============================================

    @Override
    public final boolean dispatchKeyEvent(KeyEvent ke) {
        // Every key event goes on unchanged to the superclass.
        if (ke.getAction() == KeyEvent.ACTION_DOWN) {
            ke.getKeyCode();
        }
        return super.dispatchKeyEvent(ke);
    }

    @Override
    public void onClick(View v) {
        // The button shows the flipped state at once; then CallbackDispatcher with code 12 runs as
        // a Realm transaction for this stream id.
        if (v.getId() == R.id.btn_favorite && movie != null) {
            boolean newState = !movie.isIs_favorite();
            favoriteButton.setSelected(newState);

            PlayerTaskHandler manager = PlayerTaskHandler.getInstance();
            ((Realm) manager.primary).executeTransaction(new CallbackDispatcher(12, movie.getStream_id(), this));

        } else if (v.getId() == R.id.btn_watch && movie != null) {
            int player = 0;
            try {
                player = settings.sharedPreferences.getInt("external_player", 0);
            } catch (Exception ignored) {
            }
            // An external_player value of 0 means the built-in MoviePlayerActivity, which gets the
            // same key, position and category so it can rebuild this list. Any other value selects
            // an external app through PlayerHelper.
            if (player == 0) {
                Intent intent = new Intent(this, MoviePlayerActivity.class);
                intent.putExtra("key", key);
                intent.putExtra("movie_pos", position);
                intent.putExtra("category_id", categoryId);
                intent.putExtra("tmdb_id", movie.getTmdb_id());
                startActivity(intent);
            } else {
                MovieModel model = movie;
                boolean m3u = settings.isM3uPlaylist();
                // M3U entries carry their own URL; panel streams get a URL built from the movie
                // type, stream id and extension.
                PlayerHelper.openExternalPlayer(this, player,
                        m3u ? model.getUrl() : AppUtils.buildStreamUrl(this, "movie", model.getStream_id(), model.getExtension()),
                        movie.getName());
            }

        } else if (v.getId() == R.id.btn_trailer) {
            String videoId = null;
            // Before the VOD info arrives, videoId stays null and is passed to playTrailer as is.
            if (movieInfo != null) {
                videoId = movieInfo.getInfo().getYoutube_trailer();
            }
            AppUtils.playTrailer(this, videoId);

        } else if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
