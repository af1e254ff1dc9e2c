/*
 * Text watcher for the movie screen's search boxes. After every edit it stores the whole text on
 * VodFragment and reloads that list.
 */
package app.live;

import android.text.Editable;

import app.text.BaseTextWatcher;

/**
 * Search boxes of the movie screen: kind 0 filters the categories, kind 1 the movies of the
 * selected category.
 */
public final class SearchTextWatcher extends BaseTextWatcher {
    private final VodFragment fragment;
    private final int kind;

    public SearchTextWatcher(VodFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (kind == 0) {
            // Clearing the box stores an empty keyword, so the categories are reloaded unfiltered.
            fragment.searchKeyword = editable.toString();
            fragment.loadCategories();
        } else {
            fragment.filterText = editable.toString();
            fragment.loadMovies();
        }
    }
}
