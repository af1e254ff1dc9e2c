/*
 * Opens the detail screen for a search result when it is selected, with the kind picking movies or
 * series. Kind 0 passes the query, position and category so MovieInfoActivity can rebuild the same
 * result list. Any other kind passes only the series id to SeasonActivity. Both paths return null
 * and do nothing on focus alone.
 */
package app.listeners;

import android.content.Intent;

import app.callbacks.SelectionCallback;

import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.SearchActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.SeriesModel;

import java.io.Serializable;

public final class SearchResultHandler implements SelectionCallback {
    private final SearchActivity activity;
    private final int kind;

    public SearchResultHandler(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object dispatch(Object item, Object position, Serializable selected) {
        switch (this.kind) {
            case 0: {
                // For movies only the position and the search context are used and the item is
                // ignored. selected must be a non-null Boolean, because unboxing a null throws.
                Integer index = (Integer) position;
                Boolean isSelected = (Boolean) selected;
                if (isSelected) {
                    Intent intent = new Intent(this.activity, MovieInfoActivity.class);
                    intent.putExtra("key", this.activity.query);
                    intent.putExtra("position", index);
                    intent.putExtra("category_id", this.activity.categoryId);
                    this.activity.startActivity(intent);
                }
                return null;
            }
            default: {
                // For series the item must be a SeriesModel, because its id alone identifies the
                // series for SeasonActivity.
                SeriesModel model = (SeriesModel) item;
                Boolean isSelected = (Boolean) selected;
                if (isSelected) {
                    Intent intent = new Intent(this.activity, SeasonActivity.class);
                    intent.putExtra("series_id", model.getSeries_id());
                    this.activity.startActivity(intent);
                }
                return null;
            }
        }
    }
}
