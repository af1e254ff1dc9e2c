/*
 * Handles the two buttons on the playlist screen. Kind 0 opens the external link in whatever app
 * handles a VIEW intent. Any other kind shows a confirmation dialog whose confirm action, through
 * PlayListCallback, resets and reloads the playlists.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.ConfirmationDialog;
import app.image.AppUtils;

import flix.pro.player.activities.PlayListActivity;

public final class PlayListClickListener implements View.OnClickListener {
    private final PlayListActivity activity;
    private final int kind;

    public PlayListClickListener(PlayListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getExternalLinkUrl(this.activity))));
                return;
            default: {
                ConfirmationDialog dialog = new ConfirmationDialog(this.activity, 4);
                // The callback is set before show(), so a confirm pressed at any time reaches
                // onConfirm.
                dialog.callback = new PlayListCallback(this.activity);
                dialog.show();
                return;
            }
        }
    }
}
