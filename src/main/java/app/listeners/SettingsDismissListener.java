package app.listeners;

import android.content.DialogInterface;

import app.dialog.SubtitleSettingsDialog2;

import flix.pro.player.activities.SettingsActivity;

/**
 * Type 0 needs a SettingsActivity owner; any other type needs a SubtitleSettingsDialog2.
 */
public final class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final int type;
    public final Object owner;

    public SettingsDismissListener(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                SettingsActivity activity = (SettingsActivity) this.owner;
                // Player settings are reread before populateSettings, so the screen shows what is
                // stored after the dialog closes.
                activity.playerSettings = activity.sessionManager.getPlayerSettings();
                activity.populateSettings(false);
                return;
            default:
                ((SubtitleSettingsDialog2) this.owner).onDialogDismissed();
                return;
        }
    }
}
