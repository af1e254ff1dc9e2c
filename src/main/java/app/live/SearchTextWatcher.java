package app.live;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search boxes of the movie screen: kind 0 filters the categories, kind 1 the movies of the
 * selected category.
 */
public final class SearchTextWatcher implements TextWatcher {
    private final VodFragment fragment;
    private final int kind;

    public SearchTextWatcher(VodFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (kind == 0) {
            fragment.searchKeyword = editable.toString();
            fragment.loadCategories();
        } else {
            fragment.filterText = editable.toString();
            fragment.loadMovies();
        }
    }
}
