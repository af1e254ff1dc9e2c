/*
 * Click handler for the update prompt: the download variant starts an ApkDownloadTask, and the
 * other variant just closes the dialog.
 */
package app.dialog;

import android.view.View;

import app.api.ServiceHost;

import java.util.Date;

public final class UpdateClickListener implements View.OnClickListener {
    public final GeneralSettingsDialog dialog;
    public final boolean download;

    public UpdateClickListener(GeneralSettingsDialog dialog, boolean download) {
        this.dialog = dialog;
        this.download = download;
    }

    @Override
    public final void onClick(View v) {
        if (this.download) {
            // The current time in milliseconds is appended as the timestamp value, so every
            // request uses a distinct URL; that address is the task's only parameter.
            new ApkDownloadTask(this.dialog).execute(new String[]{ServiceHost.resolve("https://updates.example/app-latest.apk?timestamp=") + new Date().getTime()});
        } else {
            this.dialog.dismiss();
        }
    }
}
