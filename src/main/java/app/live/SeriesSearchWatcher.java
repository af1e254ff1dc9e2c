/*
 * Text watcher for the series screen, working like the movie screen's. Each edit copies the whole
 * text into SeriesFragment and lists again what it filters.
 */
package app.live;

import android.text.Editable;

import app.text.BaseTextWatcher;

/**
 * Search boxes of the series screen: kind 0 filters the categories, kind 1 the series of the
 * selected category.
 */
public final class SeriesSearchWatcher extends BaseTextWatcher {
    private final SeriesFragment fragment;
    private final int kind;

    public SeriesSearchWatcher(SeriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (kind == 0) {
            fragment.searchKeyword = editable.toString();
            fragment.loadCategories();
        } else {
            // The text is saved before loadSeries, so the new list uses it.
            fragment.filterText = editable.toString();
            fragment.loadSeries();
        }
    }
}
