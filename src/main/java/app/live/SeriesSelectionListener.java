/*
 * Selection callback for the series screen's category and series grids. It records focused
 * positions on SeriesFragment and opens chosen items. A chosen series is wrapped in a
 * CallbackDispatcher that opens it, and that opener runs either at once or after a passed
 * PinDialog check, so both paths open the series the same way.
 */
package app.live;

import java.io.Serializable;

import app.adapter.CallbackDispatcher;
import app.callbacks.SelectionCallback;
import app.dialog.PinDialog;
import app.image.AppUtils;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.SeriesModel;

/**
 * Rows of the series screen: kind 0 a category (chosen: opens it, behind the PIN for adult ones;
 * focused: remembered), kind 1 a series (chosen: opens its seasons, behind the PIN when the
 * stored category it belongs to has an adult name; focused: its grid position is kept).
 */
public final class SeriesSelectionListener implements SelectionCallback {
    private final SeriesFragment fragment;
    private final int kind;

    public SeriesSelectionListener(SeriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object dispatch(Object item, Object position, Serializable selected) {
        int index = (Integer) position;
        if (kind == 0) {
            if ((Boolean) selected) {
                fragment.selectedCategoryIndex = index;
                // checkSelectedCategory decides about the PIN, since only adult categories are
                // kept behind it.
                fragment.checkSelectedCategory();
            } else {
                fragment.lastCategoryIndex = index;
            }
        } else if ((Boolean) selected) {
            SeriesModel series = (SeriesModel) item;
            CallbackDispatcher opener = new CallbackDispatcher(0, fragment, series);
            // The series' category is looked up among the stored "series_category" entries by its
            // category id.
            CategoryModel category = PlayerTaskHandler.getInstance().findCategory("series_category", series.getCategory_id());
            // A series whose category isn't found opens without a PIN.
            if (category != null && AppUtils.containsAdultKeyword(category.getName())) {
                // The dialog gets the opener as its listener, so a correct PIN runs the same
                // onConfirm as the direct path.
                new PinDialog(fragment.context, opener).show();
            } else {
                opener.onConfirm();
            }
        } else {
            fragment.focusedIndex = index;
        }
        return null;
    }
}
