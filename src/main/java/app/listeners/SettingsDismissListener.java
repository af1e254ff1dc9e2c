package app.listeners;

import android.content.DialogInterface;

import app.dialog.SubtitleSettingsDialog;

import flix.pro.player.activities.SettingsActivity;

/**
 * Type 0 needs a SettingsActivity owner; any other type needs a SubtitleSettingsDialog.
 */
public final class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final int type;
    public final Object owner;

    public SettingsDismissListener(Object target, int kind) {
        this.type = kind;
        this.owner = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                SettingsActivity activity = (SettingsActivity) this.owner;
                // The words are reread before populateSettings, so the screen shows the language
                // stored after the dialog closes.
                activity.words = activity.settingsRepository.getWords();
                activity.populateSettings(false);
                return;
            default:
                ((SubtitleSettingsDialog) this.owner).onDialogDismissed();
                return;
        }
    }
}
