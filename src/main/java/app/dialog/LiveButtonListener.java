/*
 * Click handler for the live settings dialog's buttons.
 */
package app.dialog;

import android.view.View;

import app.preferences.DataRepository;

import java.util.ArrayList;

/**
 * OK (0) stores the checked stream format and channel sort and both switches; cancel (1) only
 * closes.
 */
public final class LiveButtonListener implements View.OnClickListener {
    public final LiveSettingsDialog dialog;
    public final int button;

    public LiveButtonListener(LiveSettingsDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        if (button == 0) {
            DataRepository prefs = dialog.prefs;
            // Stores the first checked format under a key with DataRepository.keySuffix added, so
            // the format is kept per suffix; both adapters must have at least one checked item.
            prefs.saveInt((Integer) ((ArrayList) dialog.formatAdapter.selectedItems).get(0), "live_stream_format" + DataRepository.keySuffix);
            // The channel sort uses a fixed key without the suffix.
            prefs.saveInt((Integer) ((ArrayList) dialog.sortAdapter.selectedItems).get(0), "live_channel_sort");
            prefs.saveBoolean("live_auto_play", dialog.autoPlaySwitch.isChecked());
            prefs.saveBoolean("visible_archive_icon", dialog.archiveSwitch.isChecked());
        }
        // Both buttons close the dialog.
        dialog.dismiss();
    }
}
