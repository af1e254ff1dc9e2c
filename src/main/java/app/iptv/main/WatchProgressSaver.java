/*
 * Realm transaction that saves a movie's resume data on its stored row. The row is looked up by
 * stream id.
 */
package app.iptv.main;

import app.tasks2.PlayerTaskHandler;

import flix.pro.player.activities.MoviePlayerActivity;
import flix.pro.player.models.MovieModel;

import io.realm.Realm;

/** Stores a stopped movie's resume point (position and percent) and marks it recently watched. */
public final class WatchProgressSaver implements Realm.Transaction {
    public final PlayerTaskHandler manager;
    public final String streamId;
    public final int progress;
    public final long position;
    public final MoviePlayerActivity activity;

    public WatchProgressSaver(PlayerTaskHandler manager, String streamId, int progress, long position, MoviePlayerActivity activity) {
        this.manager = manager;
        this.streamId = streamId;
        this.progress = progress;
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void execute(Realm realm) {
        MovieModel movie = realm.where(MovieModel.class).equalTo("stream_id", streamId).findFirst();
        // With no matching row, nothing is stored.
        if (movie != null) {
            movie.setProgress(progress);
            movie.setTime(position);
            // Setting the recent flag puts the movie on the recently watched movies.
            movie.setIs_recent(true);
        }
    }
}
