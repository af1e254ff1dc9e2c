/*
 * Reacts to text typed in the catch-up screen's two search fields and writes the query back into
 * the activity. Kind 0 runs a live-category query and swaps the results into the category adapter.
 * Any other kind stores the channel query and asks the activity to reload channels.
 */
package app.listeners;

import android.text.Editable;

import app.adapters.CategoryAdapter;
import app.tasks2.PlayerTaskHandler;
import app.text.BaseTextWatcher;

import flix.pro.player.activities.CatchUpActivity;

import io.realm.RealmResults;

public final class CatchUpSearchWatcher extends BaseTextWatcher {
    private final CatchUpActivity activity;
    private final int kind;

    public CatchUpSearchWatcher(CatchUpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                String newText = editable.toString();
                this.activity.categorySearchQuery = newText;
                // The query runs and the text is stored even when no adapter exists yet. The
                // results are then dropped until the next change.
                RealmResults results = PlayerTaskHandler.getInstance().queryLiveCategories(this.activity.categorySearchQuery);
                CategoryAdapter adapter = this.activity.categoryAdapter;
                if (adapter != null) {
                    adapter.categories = results;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                String query = editable.toString();
                this.activity.channelSearchQuery = query;
                // loadChannelsForCategory is called after channelSearchQuery is set, so the reload
                // runs with the text just typed.
                this.activity.loadChannelsForCategory();
                return;
            }
        }
    }
}
