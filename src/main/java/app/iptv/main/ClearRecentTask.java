/*
 * Clears the recent flag on each listed row inside a Realm transaction, then has PlayerTaskHandler
 * store the recent list for that content type. The save runs in the same transaction, after the
 * loop, so it works on rows whose flags are already cleared.
 */
package app.iptv.main;

import android.content.Context;

import app.tasks2.PlayerTaskHandler;

import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Realm;

/**
 * Takes the given items off the recently watched lists (kind 1 channels by stream id, 0 movies by
 * stream id, 2 series by series id) and stores the recent lists again.
 */
public final class ClearRecentTask implements Realm.Transaction {
    public final PlayerTaskHandler handler;
    public final String[] ids;
    public final Context context;
    /**
     * 1 means channels, 0 means movies, and every other value means series. The same value picks
     * both the table and the save method.
     */
    public final int kind;

    public ClearRecentTask(PlayerTaskHandler handler, String[] ids, Context context, int kind) {
        this.handler = handler;
        this.ids = ids;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        // Each id is looked up on its own, so duplicate ids only clear the same flag twice.
        for (String id : ids) {
            if (kind == 1) {
                realm.where(EPGChannel.class).equalTo("stream_id", id).findFirst().setIs_recent(false);
            } else if (kind == 0) {
                realm.where(MovieModel.class).equalTo("stream_id", id).findFirst().setIs_recent(false);
            } else {
                realm.where(SeriesModel.class).equalTo("series_id", id).findFirst().setIs_recent(false);
            }
        }
        // The save runs even when ids is empty, which stores the lists unchanged.
        if (kind == 1) {
            handler.saveRecentChannels(realm, context);
        } else if (kind == 0) {
            handler.saveRecentMovies(realm, context);
        } else {
            handler.saveRecentSeries(realm, context);
        }
    }
}
