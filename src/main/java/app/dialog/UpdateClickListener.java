package app.dialog;

import android.view.View;

import java.util.Date;

public final class UpdateClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;
    public final boolean download;

    public UpdateClickListener(UpdateDialog dialog, boolean download) {
        this.dialog = dialog;
        this.download = download;
    }

    @Override
    public final void onClick(View v) {
        if (this.download) {
            new ApkDownloadTask(this.dialog).execute(new String[]{"https://updates.example/app-latest.apk?timestamp=" + new Date().getTime()});
        } else {
            this.dialog.dismiss();
        }
    }
}
