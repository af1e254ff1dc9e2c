/*
 * Receives Retrofit results for the movie details screen. Kind 0 handles the movie info request
 * and any other kind handles the cast request. Each failure path hides the cast label. The cast
 * path also empties the cast list so stale names do not stay on screen.
 */
package app.listeners;

import android.view.View;

import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.models.CastResponse;
import flix.pro.player.models.MovieInfoResponse;

import app.adapters.DetailListAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MovieInfoCallback implements Callback {
    private final MovieInfoActivity activity;
    private final int kind;

    public MovieInfoCallback(MovieInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                this.activity.castLabel.setVisibility(View.GONE);
                return;
            default: {
                this.activity.castLabel.setVisibility(View.GONE);
                DetailListAdapter adapter = this.activity.castAdapter;
                adapter.items = new ArrayList<>();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0: {
                // This path does not check isSuccessful. The body, which may be null, is stored
                // and loadMovieDetails decides what to show.
                MovieInfoResponse movieInfoResponse = (MovieInfoResponse) response.body();
                MovieInfoActivity movieInfoActivity = this.activity;
                movieInfoActivity.movieInfo = movieInfoResponse;
                try {
                    MovieInfoActivity.loadMovieDetails(movieInfoActivity);
                    return;
                } catch (Exception unused) {
                    movieInfoActivity.castLabel.setVisibility(View.GONE);
                    return;
                }
            }
            default: {
                // A null body or a non-2xx response is treated like a network failure: the label
                // is hidden and the list is cleared.
                if (response.body() == null || !response.isSuccessful()) {
                    this.activity.castLabel.setVisibility(View.GONE);
                    DetailListAdapter adapter = this.activity.castAdapter;
                    adapter.items = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    return;
                }
                DetailListAdapter castAdapter = this.activity.castAdapter;
                // On success the list is replaced and the label is left as it was.
                castAdapter.items = ((CastResponse) response.body()).getCast();
                castAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
