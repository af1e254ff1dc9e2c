package app.player.fragments;

import android.view.View;

import app.actions.ItemClickAction;
import app.adapters.PlaylistAdapter;
import app.dialog.ConfirmationDialog;
import app.listeners.PlayListItem;

import flix.pro.player.activities.PlayListActivity;
import flix.pro.player.models.AppInfoModel;

/**
 * Action codes: 0 closes, 1 selects, 2 edits, and any other code asks for confirmation first.
 */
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
                PlayListItem itemClickOtherDialog = dialog.actionHandler;

                // The adapter's selection is updated and redrawn before savePositionAndReload.
                // This dialog is dismissed last.
                PlayListActivity values = itemClickOtherDialog.activity;
                int pos = itemClickOtherDialog.index;
                PlaylistAdapter adapter = values.playlistAdapter;
                adapter.selectedIndex = pos;
                adapter.notifyDataSetChanged();
                PlayListActivity.savePositionAndReload(values, pos);
                dialog.dismiss();
                break;
            case 2:
                // edit the playlist
                itemClickOtherDialog = dialog.actionHandler;
                PlayListActivity values2 = itemClickOtherDialog.activity;
                AppInfoModel.UrlModel playList = itemClickOtherDialog.urlModel;
                // The add-playlist dialog receives the existing UrlModel, so it opens for editing.
                values2.showAddPlaylistDialog(playList);
                dialog.dismiss();

                break;
            default:
                // ask for confirmation before acting on the playlist
                itemClickOtherDialog = dialog.actionHandler;
                PlayListActivity values3 = itemClickOtherDialog.activity;
                int arg1 = itemClickOtherDialog.index;
                // The confirmation dialog is shown before this dialog's H runs. Its
                // ItemClickAction carries the index, code 6, the activity and the confirmation
                // dialog itself.
                ConfirmationDialog confirmationDialog = new ConfirmationDialog(values3, 1);
                confirmationDialog.callback = new ItemClickAction(arg1, 6, values3, confirmationDialog);
                confirmationDialog.show();
                dialog.dismiss();
        }
    }
}
