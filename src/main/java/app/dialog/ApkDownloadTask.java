/*
 * Downloads an update package over HTTP on a background thread, shows its progress in a modal
 * dialog, then hands the saved file to the system package installer. AsyncTask fixes the order:
 * onPreExecute builds the progress dialog on the UI thread, doInBackground streams the body into
 * apkFile and publishes percentages, onProgressUpdate turns those into bar positions, and
 * onPostExecute closes the dialog and either reports failure or launches the install intent. The
 * result object doubles as the status: null means the file was written, and a string means an
 * exception stopped the download.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import flix.pro.player.apps.XtreamPlayerAPP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloadTask extends AsyncTask {
    public final GeneralSettingsDialog dialog;
    /**
     * Assigned on the background thread before any bytes are written and read later in
     * onPostExecute; AsyncTask makes that background write visible to the UI thread.
     */
    public File apkFile;
    /**
     * Created in onPreExecute, so onProgressUpdate and onPostExecute both depend on that step
     * having run first.
     */
    public ProgressDialog progressDialog;

    public ApkDownloadTask(GeneralSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] urls = (String[]) params;
        HttpURLConnection httpURLConnection = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urls[0]).openConnection());
            int contentLength;
            // Kept as a long so total * 100 cannot overflow an int on files larger than about 21
            // MB.
            long total = 0;

            httpURLConnection.setConnectTimeout(60 * 1000);
            httpURLConnection.connect();
            // getContentLength returns -1 when the server sends no length; then no progress is
            // ever published and the bar stays indeterminate.
            contentLength = httpURLConnection.getContentLength();
            inputStream = httpURLConnection.getInputStream();
            this.apkFile = new File(XtreamPlayerAPP.getInstance().getExternalFilesDir(null), "smarters.max.tv.apk");
            // The old file is deleted and the stream opens in overwrite mode, so only bytes from
            // this response end up in the file.
            if (this.apkFile.exists())
                this.apkFile.delete();
            fileOutputStream = new FileOutputStream(this.apkFile, false);

            byte data[] = new byte[4096];
            int count;
            while ((count = inputStream.read(data)) != -1) {
                // A cancelled task returns without a result, and AsyncTask then calls onCancelled
                // instead of onPostExecute, so no install is started.
                if (this.isCancelled()) {
                    inputStream.close();
                    return null;
                }
                total += count;
                if (contentLength > 0)
                    this.publishProgress(new Integer[]{(int) (total * 100 / contentLength)});
                fileOutputStream.write(data, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning the exception text instead of null is what makes onPostExecute show the
            // failure toast.
            return e.toString();
        } finally {
            // This cleanup runs on every path, including the early return on cancel and the
            // exception path.
            try {
                if (fileOutputStream != null)
                    fileOutputStream.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
            }
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Null means success, following the convention set in doInBackground.
        String failure = (String) result;

        this.progressDialog.dismiss();
        if (failure != null) {
            Toast.makeText(this.dialog.getContext(), "Update Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = apkFile;
        GeneralSettingsDialog updateDialog = this.dialog;
        // ACTION_VIEW together with the package-archive MIME type routes the file to the system
        // installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A content:// URI from the app's FileProvider; file:// URIs are refused from API 24.
            Uri contentUri = FileProvider.getUriForFile(updateDialog.getContext(), "smarters.max.tv.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without this read grant the installer could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before API 24 a plain file URI is still accepted.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        updateDialog.getContext().startActivity(intent);
    }

    @Override
    public final void onPreExecute() {
        // The dialog starts indeterminate because the size is unknown until the first progress
        // update, and it is not cancelable, so the user cannot close it mid-download.
        this.progressDialog = new ProgressDialog(this.dialog.getContext());
        this.progressDialog.setMessage("Downloading latest version");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[]) values;
        // The first update switches the bar to a fixed 0 to 100 scale.
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgress(progress[0]);
    }
}
