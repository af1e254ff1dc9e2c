package app.live;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search boxes of the series screen: kind 0 filters the categories, kind 1 the series of the
 * selected category.
 */
public final class SeriesSearchWatcher implements TextWatcher {
    private final SeriesFragment fragment;
    private final int kind;

    public SeriesSearchWatcher(SeriesFragment fragment, int kind) {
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
            fragment.loadSeries();
        }
    }
}
