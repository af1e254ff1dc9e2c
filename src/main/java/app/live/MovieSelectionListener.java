/*
 * Selection callback for the movie screen's two grids. It casts position to Integer and the
 * selected flag to Boolean, then records indexes or opens items on VodFragment.
 */
package app.live;

import java.io.Serializable;

import app.callbacks.SelectionCallback;
import flix.pro.player.models.MovieModel;

/**
 * Rows of the movie screen: kind 0 a category (chosen: opens it, behind the PIN for adult ones;
 * focused: remembered), kind 1 a movie (chosen: opens it; focused: its grid position is kept).
 */
public final class MovieSelectionListener implements SelectionCallback {
    private final VodFragment fragment;
    private final int kind;

    public MovieSelectionListener(VodFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object dispatch(Object item, Object position, Serializable selected) {
        int index = (Integer) position;
        if (kind == 0) {
            if ((Boolean) selected) {
                fragment.selectedCategoryIndex = index;
                // The chosen index is stored first, because selectInitialCategory opens whatever
                // selectedCategoryIndex holds.
                fragment.selectInitialCategory();
            } else {
                fragment.lastCategoryIndex = index;
            }
        } else if ((Boolean) selected) {
            // The position is passed along with the movie.
            fragment.openMovie((MovieModel) item, index);
        } else {
            fragment.focusedIndex = index;
        }
        return null;
    }
}
