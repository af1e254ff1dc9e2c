/*
 * Retrofit callback for an actor's film credits. A reply with a body swaps the films adapter's
 * items and refreshes it.
 */
package app.listeners;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import flix.pro.player.activities.CastMoviesActivity;
import flix.pro.player.models.CastMovieModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The movie database's films of an actor ("cast" of person/{id}/movie_credits) fill the list of
 * CastMoviesActivity; a failed request leaves it empty.
 */
public final class MovieCreditsCallback implements Callback {
    private final CastMoviesActivity activity;
    private final int kind;

    public MovieCreditsCallback(CastMoviesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The progress bar is hidden on every outcome, including an empty reply.
        activity.progressBar.setVisibility(View.GONE);
        JsonObject body = (JsonObject) response.body();
        // An error reply has no body, and a body without "cast" leaves the list as it was.
        if (body == null || !body.has("cast")) return;
        // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
        // CastMovieModel items.
        List<CastMovieModel> movies = new Gson().fromJson(body.get("cast"), new TypeToken<ArrayList<CastMovieModel>>() {}.getType());
        activity.moviesAdapter.items = movies;
        activity.moviesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
