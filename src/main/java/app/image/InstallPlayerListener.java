/*
 * When OK is pressed, sends the user to the app store page of the chosen external player.
 */
package app.image;

import android.content.Context;
import android.content.DialogInterface;

/** OK of the install-player dialog: opens the store page of the external player (1 VLC, 2 MX Player). */
public final class InstallPlayerListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Context context;

    public InstallPlayerListener(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Type 1 picks the VLC package. Any other type uses the package of the second MX Player
        // entry.
        String packageName = type == 1 ? "org.videolan.vlc" : PlayerHelper.MX_PLAYERS[1].packageName;
        // The market scheme opens the store's own page for that package id.
        AppUtils.openUrl(context, "market://details?id=" + packageName);
    }
}
