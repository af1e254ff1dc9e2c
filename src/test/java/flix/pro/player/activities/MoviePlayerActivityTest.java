/*
 * Plays a movie through MoviePlayerActivity, built from the intent the details screen's Watch
 * button starts. A proxy then gives the player a fixed position and duration. That lets the test
 * check that the seek bar returns to following playback after both a key move and a touch.
 * Destroying the first screen saves the position. Two later opens with the same intent then take
 * Resume and Start over from the confirmation dialog.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;

import app.dialog.ConfirmationDialog;
import app.preferences.DataRepository;
import smarters.max.tv.R;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J10: a movie plays from its stream URL; the controls' seek bar follows playback after a move; leaving saves the position and a later open offers to resume there. */
@RunWith(RobolectricTestRunner.class)
public class MoviePlayerActivityTest {

    @Test
    public void aMoviePlaysItsStreamAndALaterOpenOffersResume() throws Exception {
        String base = StandIns.start(0);
        Context context = RuntimeEnvironment.getApplication();
        DataRepository repository = DemoAccount.signIn(base, "{\"resume\":\"Resume\",\"start_over\":\"Start over\"}");
        // Stores the demo movies so the details screen finds position 1 of category "10".
        DemoAccount.storeMovies(base);

        // The play button of the details screen opens the player (position 1 of "Action", newest first).
        Intent details = new Intent(context, MovieInfoActivity.class)
                .putExtra("key", "").putExtra("position", 1).putExtra("category_id", "10");
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, details).setup().get();
        info.findViewById(R.id.btn_watch).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        // The controller is kept so this screen can be torn down later, which is when its position
        // is saved.
        ActivityController<MoviePlayerActivity> first = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup();
        MoviePlayerActivity screen = first.get();
        // Movie URLs follow base/movie/user/password/id.extension.
        assertEquals(base + "/movie/demo/demo123/201.mp4", uri(screen.player));

        // The stand-in's bytes carry no duration, so the test gives the player 95 s into a 10 min film.
        ExoPlayer real = screen.player;
        // Only position and duration are faked and every other call reaches the real player. 95
        // 000 of 600 000 ms is 15.8 %, shown on the bar as 15.
        screen.player = (ExoPlayer) Proxy.newProxyInstance(ExoPlayer.class.getClassLoader(), new Class[]{ExoPlayer.class},
                (proxy, method, args) -> method.getName().equals("getCurrentPosition") ? 95000L
                        : method.getName().equals("getDuration") ? 600000L : method.invoke(real, args));
        // A move of the controls' seek bar (by the remote here) leaves the bar following playback (95 s: 15).
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // The center key brings up the controls; 200 ms lets the bar's first update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        SeekBar bar = screen.phoneControlFragment.seekBar;
        assertEquals(15, bar.getProgress());
        // One step right moves the bar to 16; after 1.1 s it is back at the player's 15, so
        // following resumes within about a second.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(16, bar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(15, bar.getProgress());
        // And a drag by touch, let go at the bar's middle.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1, 0));
        // Down and up at half the width put the bar at 50 until the next update returns it to 15.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        assertEquals(50, bar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(15, bar.getProgress());
        // Tearing down the screen is what stores the proxy's 95 000 ms position.
        first.pause().stop().destroy();

        // The same intent opens again and now shows the resume dialog. Yes seeks to the saved 95
        // 000 ms, and buffering shows the stream is being loaded again.
        MoviePlayerActivity resumed = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        ConfirmationDialog dialog = (ConfirmationDialog) ShadowDialog.getLatestDialog();
        assertEquals("Resume", dialog.titleText.getText().toString());
        dialog.yesButton.performClick();
        assertEquals(95000L, resumed.player.getCurrentPosition());
        assertEquals(Player.STATE_BUFFERING, resumed.player.getPlaybackState());

        // No starts over from 0 ms.
        MoviePlayerActivity restarted = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        ((ConfirmationDialog) ShadowDialog.getLatestDialog()).noButton.performClick();
        assertEquals(0L, restarted.player.getCurrentPosition());
        assertEquals(Player.STATE_BUFFERING, restarted.player.getPlaybackState());
    }

    /**
     * Reads the URI of the item the player was prepared with.
     */
    private static String uri(ExoPlayer player) {
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
