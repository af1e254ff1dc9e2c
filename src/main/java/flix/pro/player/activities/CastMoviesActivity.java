/*
 * Shows the films credited to one cast member. onCreate binds the detail views and buttons, reads
 * cast_id from the launching intent, and asks The Movie Database for that person's movie credits;
 * the response goes to MovieCreditsCallback. The horizontal list gets a MultiViewAdapter over an
 * empty list with the first position selected, and item actions go through an ActionDispatcher.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.MultiViewAdapter;

import base.BaseActivity;

import app.image.AppUtils;

import app.listeners.ActionClickListener;
import app.listeners.ActionDispatcher;
import app.listeners.MovieCreditsCallback;

import flix.pro.player.apps.HorizontalGridView;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.VideoModel;

import java.util.ArrayList;
import java.util.List;

import smarters.max.tv.R;

import app.api.ApiClient;

public class CastMoviesActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public AppCompatButton findMovieButton, watchTrailerButton;
    public ImageView backgroundImage;
    public RemoteImageView movieImage;
    public TextView movieNameView, dateAddedView, movieDescriptionView, ratingView;
    public RatingBar ratingBar;
    public RelativeLayout progressBar;
    public HorizontalGridView moviesList;
    public MultiViewAdapter moviesAdapter;
    public CastMovieModel castMovie;
    public VideoModel video;
    public View overlayView;
    public ConstraintLayout contentLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_movies);
        AppUtils.setFullScreen(this);

        contentLayout = findViewById(R.id.content_lay);
        overlayView = findViewById(R.id.overlay);
        progressBar = findViewById(R.id.progress_bar);
        movieImage = findViewById(R.id.image_movie);
        (findViewById(R.id.btn_back)).setOnClickListener(new ActionClickListener(this, 0));
        backgroundImage = findViewById(R.id.theme_background);
        movieNameView = findViewById(R.id.txt_name);
        dateAddedView = findViewById(R.id.txt_date_added);
        movieDescriptionView = findViewById(R.id.txt_description);
        ratingBar = findViewById(R.id.rating_bar);
        ratingView = findViewById(R.id.txt_rating);
        findMovieButton = findViewById(R.id.btn_find_movie);
        findMovieButton.setText(words.getFind_movie());
        findMovieButton.setOnClickListener(new ActionClickListener(this, 1));
        watchTrailerButton = findViewById(R.id.btn_watch_trailer);
        watchTrailerButton.setText(words.getWatch_trailer());
        watchTrailerButton.setOnClickListener(new ActionClickListener(this, 2));

        moviesList = findViewById(R.id.movies_list);
        moviesList.setLoop(false);

        // Goes straight into the URL; if the extra is missing, string concatenation puts null into
        // the path.
        String castId = getIntent().getStringExtra("cast_id");

        initBaseViews();

        // The language parameter comes from AppUtils.getLanguageCode for this context.
        String url = "person/" + castId + "/movie_credits?api_key=" +
                "YOUR_TMDB_API_KEY" + "&language=" + AppUtils.getLanguageCode(this);

        ApiClient.create("https://api.themoviedb.org/3/")
                .get(url)
                .enqueue(new MovieCreditsCallback(this, 0));

        // Starts empty, and the adapter holds this same list reference.
        List contents = new ArrayList<>();

        ActionDispatcher dispatcher = new ActionDispatcher(this, 0);

        moviesAdapter = new MultiViewAdapter(0);
        // Position 0 is marked selected and selectedItems is set to FALSE before the list is
        // attached.
        moviesAdapter.selectedPosition = 0;
        moviesAdapter.selectedItems = Boolean.FALSE;
        moviesAdapter.context = this;
        moviesAdapter.callback = dispatcher;
        moviesAdapter.items = contents;

        // On televisions the grid view keeps its own layout; on other devices a one-row horizontal
        // GridLayoutManager is set.
        if (!AppUtils.isTelevision(this))
            moviesList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));

        moviesList.setAdapter(moviesAdapter);

        ImageView loadingIcon = findViewById(R.id.ic_loading);
        // The loading icon is an animated GIF, so Glide is asked for a GIF decode.
        com.bumptech.glide.Glide.with(this).asGif().load(R.drawable.ic_loading).into(loadingIcon);
    }

}
