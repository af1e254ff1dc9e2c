/*
 * Puts the movie description from a get_vod_info reply into the detail popup's description view.
 * Retrofit delivers the reply to onResponse, and this callback writes to the view it was given. If
 * the body or its info object is missing, the view keeps its current text. A failed request is
 * ignored.
 */
package callbacks;

import app.dialog.MovieDetailView;

import flix.pro.player.models.MovieInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The panel's answer to the movie info popup's request: the movie's description is shown under
 * its name. A failed request leaves the popup as it is.
 */
public final class MovieInfoCallback implements Callback<MovieInfoResponse> {
    /**
     * The popup whose descriptionView gets the text. Every response this callback receives writes
     * into this same view.
     */
    private final MovieDetailView view;

    public MovieInfoCallback(MovieDetailView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<MovieInfoResponse> call, Response<MovieInfoResponse> response) {
        // Retrofit gives a null body for a non-success reply or an empty one, so the null check on
        // the next line also covers those replies.
        MovieInfoResponse body = response.body();
        if (body != null && body.getInfo() != null) {
            view.descriptionView.setText(body.getInfo().getDescription());
        }
    }

    @Override
    public void onFailure(Call<MovieInfoResponse> call, Throwable t) {
    }
}
