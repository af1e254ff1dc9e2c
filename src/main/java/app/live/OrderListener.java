/*
 * Handles two series screen events for SeriesFragment: a passed PIN check and a sort order picked
 * in the dialog.
 */
package app.live;

import java.io.Serializable;

import app.callbacks.SelectionCallback;
import app.dialog.PinListener;

/**
 * Series screen: the right PIN opens the pending adult category; a sort order chosen in SortDialog
 * is stored under "series_sort" and the series are listed again in it.
 */
public final class OrderListener implements PinListener, SelectionCallback {
    private final SeriesFragment fragment;

    public OrderListener(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.selectCategory();
    }

    @Override
    public Object dispatch(Object item, Object position, Serializable selected) {
        // position is stored as the order index, so it must line up with the dialog's options.
        fragment.preferences.putInt((Integer) position, "series_sort");
        // item is the chosen option's label, shown on the button.
        fragment.orderButton.setText((String) item);
        // The order is saved before loadSeries runs, so the new listing can use it.
        fragment.loadSeries();
        return null;
    }
}
