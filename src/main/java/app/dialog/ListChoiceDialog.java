/*
 * Single-choice list dialog. create builds it and installs the items, the starting selection and
 * the listener, and confirm reports the chosen index through ListChoiceListener before closing.
 */
package app.dialog;

import android.view.View;
import android.content.Context;

import app.adapters.MultiViewAdapter;
import base.BaseListDialog;
import app.image.AppUtils;
import app.listeners.ActionDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class ListChoiceDialog extends BaseListDialog {
    public MultiViewAdapter adapter;

    public ListChoiceListener listener;

    public List items;

    /**
     * The constructor already runs populate before items is assigned, so create afterwards writes
     * adapter.items and calls notifyDataSetChanged to redraw the list. The selection is set on the
     * dialog, the adapter and the list view so that all three agree.
     */
    public static ListChoiceDialog create(Context context, String title, int selected, ArrayList items, ListChoiceListener listener) {
        ListChoiceDialog dialog = new ListChoiceDialog(context);
        dialog.listener = listener;
        dialog.items = items;
        dialog.adapter.items = items;
        dialog.adapter.notifyDataSetChanged();
        dialog.titleView.setText(title);
        dialog.selected = selected;
        dialog.adapter.setSelectedItem(selected);
        dialog.listView.setSelectedPosition(selected);
        return dialog;
    }

    @Override
    public final void populate() {
        super.populate();
        initList();
        MultiViewAdapter multiViewAdapter = new MultiViewAdapter(getContext(), this.items, this.selected, new ActionDispatcher(this, 14));
        this.adapter = multiViewAdapter;
        this.listView.setAdapter(multiViewAdapter);
        this.listView.setSelectedPosition(this.selected);
        this.footerView.setVisibility(View.GONE);
        if (AppUtils.isTelevision(getContext())) {
            this.tvHintView.setVisibility(View.GONE);
        }
    }

    public ListChoiceDialog(Context context) {
        super(context);
        populate();
    }

    @Override
    public final void confirm() {
        // Reports the index rather than the item text, so the caller maps it back to its own list.
        this.listener.onItemChosen(this.selected);
        dismiss();
    }
}
