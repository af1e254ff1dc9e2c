package app.iptv.main;

import player.SaveStreamsTransaction;

import app.tasks2.PlayerTaskHandler;

import app.adapter.CallbackDispatcher;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 0 handles live categories, 1 live streams, and any other value the series call, which
 * ends the chain. The full order is VOD categories, live categories, series categories, live
 * streams, VOD streams, then series.
 */
public final class LiveCategoryCallback implements Callback {
    public final int kind;
    public final MainActivity owner;

    public LiveCategoryCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.owner = mainActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 0:
                if (this.owner.retryCount < 2) {
                    MainActivity activity = this.owner;
                    activity.retryCount++;
                    activity.fetchLiveCategories();
                    break;
                } else {
                    this.owner.fetchSeriesCategories();
                    break;
                }
            case 1:
                if (this.owner.retryCount < 2) {
                    MainActivity activity = this.owner;
                    activity.retryCount++;
                    activity.fetchLiveStreams();
                    break;
                } else {
                    this.owner.fetchVodStreams();
                    break;
                }
            // The series call is the last step. Once its retries are used up, the sync counts as
            // finished: the date is saved and progress is shown, the same as on success.
            default:
                if (this.owner.retryCount < 2) {
                    this.owner.retryCount++;
                    this.owner.fetchSeries();
                    break;
                } else {
                    // The stored value is a date only (yyyy-MM-dd), with no time of day.
                    this.owner.repository.saveLastUpdated(this.owner.dateFormat.format(new Date()));
                    this.owner.onPlaylistReady(true);
                    break;
                }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int listType = 4;
        if (kind != 0) {
            if (kind != 1) {
                MainActivity activity = this.owner;
                activity.retryCount = 0;
                if (response.body() != null) {
                    List list = (List) response.body();
                    activity.realm.executeTransaction(new SaveStreamsTransaction(listType, list));
                }
                activity.repository.saveLastUpdated(activity.dateFormat.format(new Date()));
                activity.onPlaylistReady(true);
                return;
            }
            MainActivity activity = this.owner;
            activity.retryCount = 0;
            // A null body skips only the save. The chain continues either way.
            if (response.body() != null) {
                List list = (List) response.body();
                activity.realm.executeTransaction(new SaveStreamsTransaction(2, list));
            }
            activity.fetchVodStreams();
            return;
        }
        MainActivity activity = this.owner;
        activity.retryCount = 0;
        List list = (List) response.body();
        // An empty list still lets the fixed entries and the dispatch run.
        if (list == null) {
            list = new ArrayList();
        }
        MainActivity.addCategoryEntries("live_category");
        ((Realm) PlayerTaskHandler.getInstance().primary).executeTransaction(new CallbackDispatcher(list, "live_category", 16));
        activity.fetchSeriesCategories();
    }
}
