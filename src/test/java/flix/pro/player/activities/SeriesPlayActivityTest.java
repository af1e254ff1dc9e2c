/*
 * playFirstEpisode replaces the stored series with the panel's and opens SeasonActivity for series
 * 301. It waits for the episodes, presses Watch and builds SeriesPlayActivity from the started
 * intent; each test then reads the URI of the player's current media item. The first test advances
 * through the playback options' next call. The second, under a landscape television configuration,
 * moves focus as a remote would, down to the controls' episode strip and right to the next
 * episode. Both expect index 1 and stream 3012.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.api.ApiClient;
import app.player.fragments.SeriesTvControlFragment;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.SeriesModel;
import io.realm.Realm;
import smarters.max.tv.R;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J13: an episode plays from its stream URL and next, or the episode picked on a TV, plays another. */
@RunWith(RobolectricTestRunner.class)
public class SeriesPlayActivityTest {

    @Test
    public void anEpisodePlaysItsStreamAndNextPlaysTheFollowingOne() throws Exception {
        String base = StandIns.start(0);
        SeriesPlayActivity screen = playFirstEpisode(base);
        // The URI is the base, /series, the account's username and password, then the episode id
        // with its container extension.
        assertEquals(base + "/series/demo/demo123/3011.mkv", uri(screen));

        screen.playbackOptions.onNext(); // the controls' next button
        assertEquals(1, screen.episodeIndex);
        assertEquals(base + "/series/demo/demo123/3012.mkv", uri(screen));
    }

    /** On a TV the remote moves onto the controls' episode strip and plays the episode picked there. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    public void theTvControlsEpisodeStripPlaysTheEpisodePickedByTheRemote() throws Exception {
        String base = StandIns.start(0);
        SeriesPlayActivity screen = playFirstEpisode(base);
        // Center on the playing screen brings up the TV controls dialog, which tvControlFragment
        // holds once the looper idles.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        SeriesTvControlFragment controls = screen.tvControlFragment;
        // Down is moved at most ten times, stopping as soon as the episode strip has focus.
        for (int i = 0; i < 10 && !controls.episodeList.hasFocus(); i++) move(controls, View.FOCUS_DOWN);
        // From the first episode right moves to the second, which center then plays.
        move(controls, View.FOCUS_RIGHT);
        press(controls, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, screen.episodeIndex);
        assertEquals(base + "/series/demo/demo123/3012.mkv", uri(screen));
    }

    /** The focus moves as the window moves it for an arrow key of the remote. */
    private static void move(SeriesTvControlFragment controls, int direction) {
        // focusSearch returns the view the window would move to; when no view lies in that
        // direction it returns null and this line throws a NullPointerException.
        controls.requireDialog().getCurrentFocus().focusSearch(direction).requestFocus(direction);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(SeriesTvControlFragment controls, int key) {
        Dialog dialog = controls.requireDialog();
        // Both the down and the up event are sent, as a real key press gives them, before the
        // looper idles.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SeriesPlayActivity playFirstEpisode(String base) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DemoAccount.signIn(base, "{}");
        List<SeriesModel> series = ApiClient.create(base).getSeries("demo", "demo123").execute().body();
        ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(realm -> {
            // Only SeriesModel rows are removed, in the same transaction as the insert, so series
            // 301 comes from this panel reply.
            realm.delete(SeriesModel.class);
            realm.insertOrUpdate(series);
        });

        // The series screen's watch button plays the first episode of the season shown.
        Intent details = new Intent(context, SeasonActivity.class).putExtra("series_id", "301");
        SeasonActivity season = Robolectric.buildActivity(SeasonActivity.class, details).setup().get();
        // The wait allows up to 250 tries of 20 ms for the episode adapter to appear before Watch
        // is pressed.
        for (int i = 0; i < 250 && season.episodeAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        season.findViewById(R.id.btn_watch).performClick();
        Intent intent = shadowOf(season).getNextStartedActivity();
        return Robolectric.buildActivity(SeriesPlayActivity.class, intent).setup().get();
    }

    private static String uri(SeriesPlayActivity screen) {
        // localConfiguration holds the media item's playback properties; its uri is the stream the
        // player was given.
        return screen.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
