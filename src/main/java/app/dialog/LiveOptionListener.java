/*
 * Row callback for the live settings dialog's two option lists.
 */
package app.dialog;

import app.callbacks.SelectionCallback;

import java.io.Serializable;

/**
 * Rows of the live settings lists: kind 0 the stream format, 1 the channel sort. Focus records the
 * row; a click checks it.
 */
public final class LiveOptionListener implements SelectionCallback {
    public final LiveSettingsDialog dialog;
    public final int kind;

    public LiveOptionListener(LiveSettingsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object dispatch(Object item, Object position, Serializable selected) {
        // The position arrives as an Integer and the selected flag as a Boolean; other types fail
        // on the cast.
        int row = (Integer) position;
        if (kind == 0) {
            // The row is recorded on focus alone, but it becomes the checked option only when
            // selected is true.
            dialog.formatRow = row;
            if ((Boolean) selected) dialog.formatAdapter.setSelectedItem(row);
        } else {
            dialog.sortRow = row;
            if ((Boolean) selected) dialog.sortAdapter.setSelectedItem(row);
        }
        return null;
    }
}
