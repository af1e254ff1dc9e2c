package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import app.listeners.SettingsItem;
import app.preferences.DataRepository;
import flix.pro.player.models.SettingItemModel;
import smarters.max.tv.R;
import stubs.StandIns;

/** J19: "update now" downloads the update server's APK and hands it to the installer through the app's FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void updateNowHandsTheDownloadedApkToTheInstaller() throws Exception {
        StandIns.start(0);
        DataRepository repository = new DataRepository(RuntimeEnvironment.getApplication());
        // Stored app info names version code 126 with a description, which is the offer the update
        // row acts on.
        repository.saveString("app_info", "{\"is_paid\":true,\"version_code\":126,\"version\":\"1.2.6\",\"update_description\":\"Fixes\"}");
        repository.saveString("current_language_model", "{\"settings\":\"Settings\"}");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int position = 0;
        // Scans the adapter for the UPDATE_NOW row; if it is absent, the index runs past the list
        // and get throws.
        while (((SettingItemModel) settings.settingsAdapter.items.get(position)).getId() != SettingsItem.UPDATE_NOW) {
            position++;
        }
        RecyclerView list = settings.settingsList;
        // Scrolling, then measuring and laying out, makes the row's view holder exist so it can be
        // clicked.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Presses yes on the confirmation dialog, which starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent install = null;
        // The download runs asynchronously, so the loop idles the main looper every 50 ms until an
        // activity start is recorded or 15 seconds pass.
        for (long end = System.currentTimeMillis() + 15000; install == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("install intent", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("smarters.max.tv.provider", install.getData().getAuthority());
        // Masks the flags so only the read-permission bit is compared.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // the URI names the downloaded file in the app's files: the update server's APK
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(new File(settings.getExternalFilesDir(null), install.getData().getLastPathSegment())))) {
            assertEquals("AndroidManifest.xml", apk.getNextEntry().getName());
            assertEquals("stand-in update", new String(apk.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
