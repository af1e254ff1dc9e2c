/*
 * Re-runs a search each time the text changes. Kind 0 stores the text on SearchActivity and
 * reloads its results. Any other kind filters a SearchFragment's adapter inside its current
 * category, using the query for the adapter's content type and the matching sort order from
 * settings. The adapter is notified after its list is replaced.
 */
package app.listeners;

import android.content.Context;
import android.text.Editable;

import app.image.AppUtils;
import app.player.fragments.SearchFragment;
import app.tasks2.PlayerTaskHandler;
import app.text.BaseTextWatcher;

import flix.pro.player.activities.SearchActivity;
import flix.pro.player.models.CategoryModel;

import app.adapters.SearchResultsAdapter;

public final class SearchTextWatcher extends BaseTextWatcher {
    private final Object target;
    private final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                SearchActivity searchActivity = (SearchActivity) this.target;
                searchActivity.query = editable.toString();
                searchActivity.loadResults();
                return;
            }
            default: {
                SearchFragment searchFragment = (SearchFragment) this.target;
                // The text comes from the fragment's own input field, not from the editable passed
                // in.
                String text = searchFragment.searchInput.getText().toString();
                searchFragment.searchText = text;
                SearchResultsAdapter searchResultsAdapter = searchFragment.searchAdapter;
                // The keyword is lowercased before it is stored and queried, so typing "News"
                // searches "news".
                String keyword = text.toLowerCase();
                // The adapter's category must not be null, because its id is read for every query
                // below.
                CategoryModel currentCategory = searchResultsAdapter.category;
                Context context = searchResultsAdapter.context;
                searchResultsAdapter.keyword = keyword;
                int contentType = searchResultsAdapter.contentType;
                // Content type 0 queries live channels, 1 movies and 2 series. Any other value
                // leaves the lists as they were, but the adapter is still notified.
                if (contentType != 0) {
                    if (contentType != 1) {
                        if (contentType == 2) {
                            searchResultsAdapter.series = PlayerTaskHandler.getInstance().querySeries(context, currentCategory.getId(), keyword, AppUtils.getSeriesSortOrder(context));
                        }
                    } else {
                        searchResultsAdapter.movies = PlayerTaskHandler.getInstance().queryMovies(context, currentCategory.getId(), keyword, AppUtils.getMovieSortOrder(context));
                    }
                } else {
                    searchResultsAdapter.channels = PlayerTaskHandler.getInstance().queryLiveChannels(context, currentCategory.getId(), keyword, AppUtils.getLiveChannelSortOrder(context));
                }
                searchResultsAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
