/*
 * Receives the answer to a playlist-screen confirmation dialog and acts on the playlist activity.
 */
package app.actions;

import app.dialog.ConfirmationDialog;
import app.dialog.DialogCallbacks;

import flix.pro.player.activities.PlayListActivity;

/**
 * Answer of a playlist screen confirmation. Kind 6: yes deletes the playlist at index.
 */
public final class ItemClickAction implements DialogCallbacks {
    /**
     * Position passed to deletePlaylist when the user confirms.
     */
    public final int index;
    public final int kind;
    public final PlayListActivity activity;
    public final ConfirmationDialog dialog;

    public ItemClickAction(int index, int kind, PlayListActivity activity, ConfirmationDialog dialog) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Yes deletes at the stored index; this call does not read kind.
        activity.deletePlaylist(index);
    }

    @Override
    public void onCancel() {
    }
}
