/*
 * Shows the sort options for live channels (sortType 0), movies (1) or series (any other value),
 * with the saved choice preselected and scrolled into view. Movies and series share one option
 * list but read separate saved keys. confirm reports the option at sortIndex to listener and
 * dismisses, and does nothing when no listener is set.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.adapters.MultiViewAdapter;
import app.image.AppUtils;
import app.listeners.ActionDispatcher;

import app.callbacks.SelectionCallback;
import base.BaseListDialog;

import java.util.ArrayList;

public final class SortDialog extends BaseListDialog {
    public ArrayList items;
    public MultiViewAdapter adapter;
    public int sortIndex;
    public SelectionCallback listener;
    public final int sortType;

    public SortDialog(Context context, int sortType) {
        super(context);
        // These are set before populate because populate reads sortType.
        this.sortIndex = 0;
        this.items = new ArrayList();
        this.sortType = sortType;
        populate();
    }

    @Override
    public final void populate() {
        super.populate();
        int savedIndex = 0;
        if (this.sortType == 0) {
            this.items = AppUtils.getChannelSortOptions(getContext());
            try {
                // A missing or unreadable value leaves index 0.
                savedIndex = this.repository.preferences.getInt("live_channel_sort", 0);
            } catch (Exception e) {
            }
            this.sortIndex = savedIndex;
        } else {
            this.items = AppUtils.getMovieSortOptions(getContext());
            if (this.sortType == 1) {
                try {
                    savedIndex = this.repository.preferences.getInt("movie_sort", 0);
                } catch (Exception e) {
                }
            } else {
                try {
                    savedIndex = this.repository.preferences.getInt("series_sort", 0);
                } catch (Exception e) {
                }
            }
            this.sortIndex = savedIndex;
        }
        initList();
        this.titleView.setText("Order By");
        this.adapter = new MultiViewAdapter(getContext(), this.items, this.sortIndex, new ActionDispatcher(this, 11));
        this.listView.setAdapter(this.adapter);
        // Scrolls so that a saved choice further down the list is visible on open.
        this.listView.scrollToPosition(this.sortIndex);
        this.footerView.setVisibility(View.GONE);
        if (AppUtils.isTelevision(getContext())) {
            this.tvHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void confirm() {
        if (this.listener != null) {
            // A sortIndex outside items would make get throw IndexOutOfBoundsException.
            listener.dispatch(items.get(sortIndex), sortIndex, true);
            dismiss();
        }
    }
}
