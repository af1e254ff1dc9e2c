/*
 * Handles three Retrofit calls of the sync chain that MainActivity enqueues, storing each response
 * and then calling the next fetch method. Failures retry through the owner's shared retryCount
 * and, once it reaches 2, give up on the step and move on.
 */
package app.iptv.main;

import app.adapter.CallbackDispatcher;

import player.SaveStreamsTransaction;

import app.tasks2.PlayerTaskHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One step of the sync chain: kind 0 handles the VOD-categories call, 1 the series-categories call,
 * and any other value the VOD-streams call. A success and a failure after all retries both continue
 * the chain.
 */
public final class VodCategoryCallback implements Callback {
    public final int kind;
    public final MainActivity owner;

    public VodCategoryCallback(MainActivity mainActivity, int i) {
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
                    MainActivity.fetchVodCategories(activity);
                    break;
                } else {
                    this.owner.fetchLiveCategories();
                    break;
                }
            case 1:
                if (this.owner.retryCount < 2) {
                    MainActivity activity = this.owner;
                    activity.retryCount++;
                    activity.fetchSeriesCategories();
                    break;
                } else {
                    this.owner.fetchLiveStreams();
                    break;
                }
            default:
                if (this.owner.retryCount < 2) {
                    MainActivity activity = this.owner;
                    activity.retryCount++;
                    activity.fetchVodStreams();
                    break;
                } else {
                    this.owner.fetchSeries();
                    break;
                }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int listType = 5;
        if (kind != 0) {
            if (kind != 1) {
                MainActivity activity = this.owner;
                activity.retryCount = 0;
                // With no body the save is skipped, but the chain still goes on to fetchSeries.
                if (response.body() != null) {
                    List list = (List) response.body();
                    activity.realm.executeTransaction(new SaveStreamsTransaction(listType, list));
                }
                activity.fetchSeries();
                return;
            }
            MainActivity activity = this.owner;
            activity.retryCount = 0;
            List list = (List) response.body();
            if (list == null) {
                list = new ArrayList();
            }
            // series_category therefore gets Recently Viewed rather than Resume to watch, added
            // before the server's categories are stored.
            MainActivity.addCategoryEntries("series_category");
            ((Realm) PlayerTaskHandler.getInstance().primary).executeTransaction(new CallbackDispatcher(list, "series_category", 16));
            activity.fetchLiveStreams();
            return;
        }
        MainActivity activity = this.owner;
        // A success restores the full retry budget for the steps that follow.
        activity.retryCount = 0;
        List list = (List) response.body();
        if (list == null) {
            list = new ArrayList();
        }
        // vod_category gets the Resume to watch entry and no Recently Viewed.
        MainActivity.addCategoryEntries("vod_category");
        ((Realm) PlayerTaskHandler.getInstance().primary).executeTransaction(new CallbackDispatcher(list, "vod_category", 16));
        activity.fetchLiveCategories();
    }
}
