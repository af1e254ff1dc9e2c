/*
 * Writes the backdrop URL and movie database id into the stored movie or series row inside a Realm
 * transaction. The row is looked up by its stream or series id.
 */
package app.iptv.main;

import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Realm;

/**
 * Realm transaction that keeps the backdrop and movie-database id from a detail reply on the stored
 * row: kind 0 the movie with this stream id, kind 1 the series with this series id.
 */
public final class BackdropUpdateTransaction implements Realm.Transaction {
    public final String id;
    public final String backdrop;
    /**
     * 0 selects the movie table, and every other value selects the series table.
     */
    public final int kind;
    public final String tmdbId;

    public BackdropUpdateTransaction(String id, String backdrop, int kind, String tmdbId) {
        this.id = id;
        this.backdrop = backdrop;
        this.kind = kind;
        this.tmdbId = tmdbId;
    }

    @Override
    public void execute(Realm realm) {
        if (kind == 0) {
            // Movies are matched on stream_id and series on series_id, because the two models use
            // different key fields.
            MovieModel movie = realm.where(MovieModel.class).equalTo("stream_id", id).findFirst();
            // If no row matches, nothing is written and the transaction still completes.
            if (movie != null) {
                movie.setBackDropUrl(backdrop);
                movie.setTmdb_id(tmdbId);
            }
        } else {
            SeriesModel series = realm.where(SeriesModel.class).equalTo("series_id", id).findFirst();
            if (series != null) {
                series.setBackDropUrl(backdrop);
                series.setTmdb(tmdbId);
            }
        }
    }
}
