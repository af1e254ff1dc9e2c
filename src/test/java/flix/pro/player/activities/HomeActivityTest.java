package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.preferences.DataRepository;
import flix.pro.player.apps.XtreamPlayerAPP;
import smarters.max.tv.R;
import stubs.StandIns;

/** J5: the home menu opens each part of the app, reloads the playlist and asks before exiting. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void menuOpensEachPartReloadsAndAsksBeforeExit() throws Exception {
        String base = StandIns.start(0);
        DataRepository repository = new DataRepository(RuntimeEnvironment.getApplication());
        repository.saveString("app_info", "{\"is_paid\":true,\"mac_address\":\"01:23:45:67:89:ab\",\"expire_date\":\"2030-01-01\","
                + "\"urls\":[{\"name\":\"Demo M3U\",\"url\":\"" + base + "/playlist.m3u?u=demo&p=demo123\"}]}");
        repository.saveString("current_language_model", "{\"live_tv\":\"Live TV\",\"exit\":\"Exit\"}");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals("01:23:45:67:89:ab", ((TextView) home.findViewById(R.id.txt_mac_address)).getText().toString());
        assertEquals("2030-01-01", home.expireDateView.getText().toString());
        // Seven rows, clicked below as positions 0 to 6.
        assertEquals(7, home.menuAdapter.getItemCount());

        // The first three rows start the same screen and differ only by the selected_menu extra; a
        // missing extra reads as 0 and fails the match.
        assertEquals(R.id.menu_live, click(home, 0).getIntExtra("selected_menu", 0));
        assertEquals(R.id.menu_movie, click(home, 1).getIntExtra("selected_menu", 0));
        assertEquals(R.id.menu_series, click(home, 2).getIntExtra("selected_menu", 0));
        assertEquals(PlayListActivity.class.getName(), click(home, 3).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(home, 4).getComponent().getClassName());

        // Reload asks first, then loads the playlist anew and says so.
        click(home, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The reload finishes in the background: the main looper is idled every 20 ms until a
        // toast appears or 20 s pass.
        for (long end = System.currentTimeMillis() + 20000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(home.getString(R.string.reloaded), ShadowToast.getTextOfLatestToast());

        // Exit asks first; no keeps the app open.
        click(home, 6);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_no).performClick();
        // After No, the activity is not finishing.
        assertFalse(home.isFinishing());

        // Coming back after the time format changed in the settings.
        XtreamPlayerAPP.timeFormat = "hh:mm a".equals(XtreamPlayerAPP.timeFormat) ? "HH:mm" : "hh:mm a";
        controller.pause().resume();
        assertFalse(home.isFinishing());
    }

    /**
     * Returns null when the row started nothing, so the rows that only open a dialog ignore the
     * result.
     */
    private static Intent click(HomeActivity home, int position) {
        home.menuList.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        home.menuList.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }
}
