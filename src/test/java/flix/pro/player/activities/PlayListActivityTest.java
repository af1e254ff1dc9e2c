/*
 * Each test builds a PlayListActivity whose stored app info lists playlist URLs under the base
 * address that StandIns.start returns. It then taps a playlist and a button of its action dialog
 * through choose, and drives the main looper with await until Home starts or an expected toast
 * appears. After a connect, names and count read what the sync left in the shared
 * PlayerTaskHandler Realm store, so those checks rely on the connect having finished first.
 * Everything runs on Robolectric's main looper, so every click is followed by an idle or an await
 * before its effects are asserted.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import app.player.fragments.PlaylistActionFragment;
import fragments.AddPlaylistFragment;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import io.realm.Realm;
import smarters.max.tv.R;
import stubs.StandIns;

/** J2, J3 and J4: playlists of the app info connected from the playlist screen against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {

    /**
     * nameUrlProtect is read in triples of name, path and is_protect value; a length that is not a
     * multiple of three throws ArrayIndexOutOfBoundsException at the i + 1 or i + 2 read. For
     * ("A", "/x", "false") with base b the loop builds
     * {"name":"A","url":"b/x","is_protect":false}, putting a comma before every entry after the
     * first. The third value goes in unquoted, so it must be a JSON literal such as true or false.
     */
    private PlayListActivity open(String... nameUrlProtect) throws Exception {
        String base = StandIns.start(0);
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < nameUrlProtect.length; i += 3) {
            urls.append(i == 0 ? "" : ",").append("{\"name\":\"").append(nameUrlProtect[i]).append("\",\"url\":\"")
                    .append(base).append(nameUrlProtect[i + 1]).append("\",\"is_protect\":").append(nameUrlProtect[i + 2]).append('}');
        }
        // Both strings are stored before buildActivity so they are in place when setup() runs the
        // activity's lifecycle; the language model also supplies the Account expired text that the
        // lapsed account's toast is compared with.
        DataRepository repository = new DataRepository(RuntimeEnvironment.getApplication());
        repository.saveString("app_info", "{\"is_paid\":true,\"mac_address\":\"01:23:45:67:89:ab\",\"urls\":[" + urls + "]}");
        repository.saveString("current_language_model", "{\"playlists\":\"Playlists\",\"account_expired\":\"Account expired\"}");
        return Robolectric.buildActivity(PlayListActivity.class).setup().get();
    }

    /** Clicks a playlist and the action dialog's button; returns the dialog. */
    private static PlaylistActionFragment choose(PlayListActivity activity, int position, int button) {
        // The grid click passes a null view and the position as both position and id; idling lets
        // the dialog's fragment transaction commit, without which findFragmentByTag would find
        // nothing.
        activity.playlistGrid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        PlaylistActionFragment dialog = (PlaylistActionFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_action_playlist");
        // A button of 0 leaves the dialog open and untouched, so a caller can inspect which
        // buttons it shows, as the protected-playlist check does.
        if (button != 0) dialog.rootView.findViewById(button).performClick();
        return dialog;
    }

    /** Runs the main looper until Home is started or the toast shows; returns Home's intent or null. */
    private static Intent await(PlayListActivity activity, String toast) throws Exception {
        // The toast is reset first so a toast left by an earlier connect cannot end this wait; the
        // loop idles and polls every 20 ms for up to 20 seconds, because the connect's results
        // reach the main looper only after real time passes.
        ShadowToast.reset();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            // With toast null only a started activity ends the wait, so a connect that fails then
            // ends in the AssertionError below.
            if (toast != null && toast.equals(ShadowToast.getTextOfLatestToast())) return null;
        }
        throw new AssertionError("neither Home nor " + toast);
    }

    private static List<String> names(String type) {
        List<String> names = new ArrayList<>();
        // queryVisibleCategories is called with an empty second argument, and each raw row is cast
        // to CategoryModel to collect its name.
        for (Object category : PlayerTaskHandler.getInstance().queryVisibleCategories(type, "")) names.add(((CategoryModel) category).getName());
        return names;
    }

    private static int count(Class<?> model) {
        // The handler's realm field is cast to Realm, and findAll over the model class counts
        // every stored row of that class, whichever sync wrote it.
        return ((Realm) PlayerTaskHandler.getInstance().realm).where(model).findAll().size();
    }

    @Test
    public void panelAccountSyncsIntoTheStoreAndOpensHome() throws Exception {
        // The triples give three playlists: position 0 is the working account, 1 the wrong
        // password and 2 the lapsed account.
        PlayListActivity activity = open("Demo", "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts", "false",
                "Wrong", "/get.php?username=demo&password=nope", "false", "Lapsed", "/get.php?username=lapsed&password=lapsed123", "false");
        choose(activity, 0, R.id.btn_connect);
        assertEquals(HomeActivity.class.getName(), await(activity, null).getComponent().getClassName());
        assertTrue(names("live_category").containsAll(List.of("All", "Favorites", "News", "Sports")));
        assertTrue(names("vod_category").containsAll(List.of("Action", "Comedy")));
        assertTrue(names("series_category").containsAll(List.of("Drama", "Kids")));
        // The counts are exact, so rows of these classes left by an earlier test would break them.
        assertEquals(4, count(EPGChannel.class));
        assertEquals(4, count(MovieModel.class));
        assertEquals(2, count(SeriesModel.class));

        // A wrong password and an expired account end in the app's own messages.
        choose(activity, 1, R.id.btn_connect);
        // await returns null only when the toast matched, so assertNull also confirms that Home
        // was not started.
        assertNull(await(activity, activity.getString(R.string.pls_check_your_url)));
        choose(activity, 2, R.id.btn_connect);
        assertNull(await(activity, "Account expired"));
        // A panel whose TLS handshake fails (its https address answers in plain HTTP) is not tried
        // again over http; the panel's own address is used, as on a device.
        ServerSocket plain = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Each connection gets one read of up to 8192 bytes and a plain-text 400 reply, so a TLS
        // handshake sent to this port cannot complete; closing the socket at the end makes accept
        // throw and the loop return.
        Thread panel = new Thread(() -> {
            while (true) {
                try (Socket socket = plain.accept()) {
                    socket.getInputStream().read(new byte[8192]);
                    socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes());
                } catch (IOException e) {
                    return;
                }
            }
        });
        // As a daemon the thread cannot keep the JVM running if the close below is never reached.
        panel.setDaemon(true);
        panel.start();
        // clearProperty returns the previous value, which is set back after the check, so this
        // connect alone runs with services.host unset.
        String base = System.clearProperty("services.host");
        activity.savePlaylist(null, "TLS", "https://127.0.0.1:" + plain.getLocalPort() + "/get.php?username=demo&password=demo123");
        assertNull(await(activity, activity.getString(R.string.pls_check_your_url)));
        // The stored server URL keeps its https scheme, showing that the failed handshake did not
        // lead to a retry over http.
        assertTrue(new DataRepository(activity).getServerUrl().startsWith("https://"));
        System.setProperty("services.host", base);
        plain.close();
    }

    @Test
    public void m3uPlaylistIsSplitIntoLiveMoviesAndSeries() throws Exception {
        PlayListActivity activity = open("Demo M3U", "/playlist.m3u?u=demo&p=demo123", "false");
        choose(activity, 0, R.id.btn_connect);
        assertEquals(HomeActivity.class.getName(), await(activity, null).getComponent().getClassName());
        assertEquals(4, count(EPGChannel.class));
        assertEquals(4, count(MovieModel.class));
        assertEquals(7, count(EpisodeModel.class));
        assertEquals(2, count(SeriesModel.class));
        assertTrue(names("live_category").containsAll(List.of("All", "News", "Sports", "Adult XXX")));
        assertTrue(names("vod_category").containsAll(List.of("Action", "Comedy", "Adult 18+")));
        assertTrue(names("series_category").containsAll(List.of("Drama", "Kids")));
    }

    @Test
    public void playlistsListWithExpiryAndProtectedOnesOnlyConnect() throws Exception {
        PlayListActivity activity = open("Demo", "/get.php?username=demo&password=demo123", "false",
                "Locked", "/get.php?username=demo&password=demo123&output=m3u8", "true");
        choose(activity, 0, R.id.btn_connect);
        await(activity, null);
        View first = activity.playlistAdapter.getView(0, null, activity.playlistGrid);
        assertTrue(((TextView) first.findViewById(R.id.txt_expired_time)).getText().toString().startsWith("Expired: 2099-12-"));
        View second = activity.playlistAdapter.getView(1, null, activity.playlistGrid);
        assertEquals("Protected", ((TextView) second.findViewById(R.id.txt_url)).getText().toString());

        PlaylistActionFragment locked = choose(activity, 1, 0);
        assertEquals(View.VISIBLE, locked.connectButton.getVisibility());
        assertEquals(View.GONE, locked.editButton.getVisibility());
        assertEquals(View.GONE, locked.deleteButton.getVisibility());
        locked.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Edit renames the first playlist and delete removes it, in the stored app info too.
        choose(activity, 0, R.id.btn_edit);
        shadowOf(Looper.getMainLooper()).idle();
        AddPlaylistFragment edit = (AddPlaylistFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_add_playlist");
        edit.nameField.setText("Renamed");
        ((AlertDialog) edit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Renamed", new DataRepository(activity).getAppInfo().getUrlList().get(0).getName());
        choose(activity, 0, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("Locked", new DataRepository(activity).getAppInfo().getUrlList().get(0).getName());
        assertEquals(1, activity.playlistAdapter.getCount());
    }
}
