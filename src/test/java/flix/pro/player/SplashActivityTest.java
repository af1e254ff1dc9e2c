package flix.pro.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.preferences.DataRepository;
import smarters.max.tv.R;
import stubs.StandIns;

/** J1: the splash screen registers the device with the backend stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void registrationShowsDeviceAndActivation() throws Exception {
        StandIns.start(0);
        // A fixed ANDROID_ID gives registration a known device identity to send.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment dialog = null;
        // Registration completes asynchronously, so the loop idles the main looper every 50 ms
        // until the dialog is found or 15 seconds pass.
        for (long end = System.currentTimeMillis() + 15000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_activation");
        }
        assertNotNull("activation dialog", dialog);
        // One more idle lets the views take the registered values before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The key is read from storage, so the assertions check that the screen shows what
        // registration stored.
        String deviceKey = new DataRepository(activity).getAppInfo().getDevice_key();
        assertFalse(deviceKey.isEmpty());
        assertEquals("01:23:45:67:89:ab", text(activity.findViewById(R.id.txt_mac_address)));
        assertEquals(deviceKey, text(activity.findViewById(R.id.txt_device_key)));
        View dialogView = dialog.requireView();
        assertEquals("01:23:45:67:89:ab", text(dialogView.findViewById(R.id.txt_mac_address)));
        assertEquals(deviceKey, text(dialogView.findViewById(R.id.txt_device_key)));
    }

    /**
     * Assumes the view is a TextView; a missing id gives null and throws.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
