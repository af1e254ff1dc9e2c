/*
 * Text watcher for LiveTvFragment's search boxes. After every change it copies the full text into
 * the query field, then rebuilds the list that reads it.
 */
package app.live;

import android.text.Editable;

import app.text.BaseTextWatcher;

/**
 * Filters the live screen as the user types: kind 0 the category list (categories search box),
 * kind 1 the channels of the selected category (the screen's search box).
 */
public final class SearchWatcher extends BaseTextWatcher {
    private final LiveTvFragment fragment;
    private final int kind;

    public SearchWatcher(LiveTvFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            // The query is set before the reload, because the reload filters by whatever the field
            // holds.
            fragment.categoryQuery = s.toString();
            fragment.reloadCategories();
        } else {
            fragment.searchQuery = s.toString();
            fragment.reloadChannels();
        }
    }
}
