/*
 * Routes the movie screen's PIN confirmation and sort choice to its VodFragment.
 */
package app.live;

import java.io.Serializable;

import app.callbacks.SelectionCallback;
import app.dialog.PinListener;

/**
 * Movie screen: the right PIN opens the pending adult category; a sort order chosen in SortDialog
 * is stored under "movie_sort" and the movies are listed again in it.
 */
public final class SortListener implements PinListener, SelectionCallback {
    private final VodFragment fragment;

    public SortListener(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.selectCategory();
    }

    @Override
    public Object dispatch(Object item, Object position, Serializable selected) {
        // The row index is stored first, value before key, so loadMovies below lists the movies in
        // the new order.
        fragment.preferences.putInt((Integer) position, "movie_sort");
        // item is the label of the chosen row.
        fragment.orderButton.setText((String) item);
        fragment.loadMovies();
        return null;
    }
}
