/*
 * Shows a movie's name and poster and, unless offline mode is on, requests its VOD info from the
 * server with the stored credentials, handing the reply to MovieInfoCallback. movie and prefs must
 * be set before populate runs, since it reads both directly.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.MovieModel;

import callbacks.MovieInfoCallback;

import base.BaseDialog;

import app.preferences.DataRepository;

import smarters.max.tv.R;

import app.api.ApiClient;

public final class MovieDetailView extends BaseDialog {
    public RemoteImageView imageView;
    public MovieModel movie;
    public TextView descriptionView, titleView;
    public DataRepository prefs;

    public MovieDetailView(Context context) {
        super(context);
    }

    @Override
    public final void populate() {
        super.populate();
        titleView = (TextView) findViewById(R.id.txt_title);
        descriptionView = (TextView) findViewById(R.id.txt_description);
        imageView = (RemoteImageView) findViewById(R.id.image_movie);
        titleView.setText(movie.getName());
        imageView.setImageUrl(movie.getStream_icon());
        if (!prefs.isOfflineMode()) {
            // enqueue is asynchronous, so populate returns before the reply arrives;
            // descriptionView is not filled here.
            ApiClient.getService(prefs.getServerUrl()).getVodInfo(prefs.getUsername(), prefs.getPassword(), movie.getStream_id()).enqueue(new MovieInfoCallback(this));
        }
    }
}
