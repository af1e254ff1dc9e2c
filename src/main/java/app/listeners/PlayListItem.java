/*
 * Keeps together a playlist entry's URL model, its index in the list and the activity showing it,
 * so later code can act on that entry.
 */
package app.listeners;

import flix.pro.player.activities.PlayListActivity;
import flix.pro.player.models.AppInfoModel;

public final class PlayListItem {
    public final PlayListActivity activity;
    public final int index;
    public final AppInfoModel.UrlModel urlModel;

    public PlayListItem(PlayListActivity activity, int index, AppInfoModel.UrlModel urlModel) {
        this.activity = activity;
        this.index = index;
        this.urlModel = urlModel;
    }
}
