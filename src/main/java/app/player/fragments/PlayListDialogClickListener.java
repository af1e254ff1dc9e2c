/*
 * Handles the buttons of a playlist action dialog, choosing the behaviour from the code given at
 * construction. Codes other than 0 read the dialog's actionHandler, a PlayListItem giving the
 * PlayListActivity and the playlist's index or url model, and each branch ends by dismissing the
 * dialog. Code 0 only closes, 1 selects the playlist, 2 opens the playlist dialog with the
 * existing url model, and any other code opens a confirmation dialog.
 */
package app.player.fragments;

import android.view.View;

import app.actions.ItemClickAction;
import app.adapters.PlaylistAdapter;
import app.dialog.ConfirmationDialog;
import app.listeners.PlayListItem;

import flix.pro.player.activities.PlayListActivity;
import flix.pro.player.models.AppInfoModel;

public final class PlayListDialogClickListener implements View.OnClickListener {

    public final PlaylistActionFragment dialog;
    public final int action;

    public PlayListDialogClickListener(PlaylistActionFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        switch (action) {
            case 0:
                // close
                dialog.dismiss();
                break;
            case 1:
                // select the playlist
                PlayListItem item = dialog.actionHandler;

                PlayListActivity listActivity = item.activity;
                int pos = item.index;
                PlaylistAdapter adapter = listActivity.playlistAdapter;
                // The highlight moves and is redrawn by notifyDataSetChanged before the same index
                // is saved; for example index 2 sets selectedIndex to 2 and passes 2 to
                // savePositionAndReload.
                adapter.selectedIndex = pos;
                adapter.notifyDataSetChanged();
                PlayListActivity.savePositionAndReload(listActivity, pos);
                dialog.dismiss();
                break;
            case 2:
                // edit the playlist
                item = dialog.actionHandler;
                PlayListActivity editActivity = item.activity;
                AppInfoModel.UrlModel playlist = item.urlModel;
                // The existing playlist's url model is passed to showAddPlaylistDialog on the same
                // activity.
                editActivity.showAddPlaylistDialog(playlist);
                dialog.dismiss();

                break;
            default:
                // ask for confirmation before acting on the playlist
                item = dialog.actionHandler;
                PlayListActivity deleteActivity = item.activity;
                int deleteIndex = item.index;
                // The confirmation dialog is shown before this dialog's dismiss runs. Its
                // ItemClickAction carries the index, code 6, the activity and the confirmation
                // dialog itself.
                ConfirmationDialog confirmationDialog = new ConfirmationDialog(deleteActivity, 1);
                confirmationDialog.callback = new ItemClickAction(deleteIndex, 6, deleteActivity, confirmationDialog);
                confirmationDialog.show();
                dialog.dismiss();
        }
    }
}
