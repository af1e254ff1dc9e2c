/*
 * Tests online subtitles in MoviePlayerActivity. After sign-in, one movie is stored and the player
 * is opened for it. Once the account data is loaded, the subtitle dialog is opened and the first
 * listed language is picked. The test waits until the downloaded subtitles are set, then seeks 2 s
 * in and checks the text drawn over the video. Each asynchronous step is awaited with waitFor
 * before the next one starts.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.dialog.ListChoiceDialog;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.MovieModel;
import io.realm.Realm;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J18: during a movie the online subtitle service lists the title's subtitles; the picked one is downloaded and drawn over the video. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSubtitlesTest {

    @Test
    public void pickedSubtitleIsDrawnAtThePlayerPosition() throws Exception {
        String base = StandIns.start(0);
        Context app = RuntimeEnvironment.getApplication();
        DataRepository repository = DemoAccount.signIn(base, "{\"subtitle\":\"Subtitle\",\"no_subtitle\":\"No subtitle\"}");
        ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(realm -> realm.insertOrUpdate(new Gson().fromJson(
                "{\"stream_id\":\"42\",\"name\":\"The Long Road\",\"container_extension\":\"mp4\",\"category_id\":\"1\"}", MovieModel.class)));
        // The intent carries the title's tmdb_id along with the position and category used to find
        // the movie.
        Intent intent = new Intent(app, MoviePlayerActivity.class).putExtra("tmdb_id", "9001")
                .putExtra("movie_pos", 0).putExtra("key", "").putExtra("category_id", "2000");
        MoviePlayerActivity activity = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        // The search waits on the account data, so nothing starts until the user model is loaded.
        waitFor(() -> repository.getUserModel() != null);

        // the subtitle button: no subtitle track in the stream, so the online service is searched
        activity.showTrackDialog(3);
        // The list arrives from the online service, so the dialog appears only once the results
        // are in.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListChoiceDialog);
        ListChoiceDialog choice = (ListChoiceDialog) ShadowDialog.getLatestDialog();
        // Three results, the first being English.
        assertEquals(3, choice.items.size());
        assertEquals("English", choice.items.get(0));
        // Measuring and laying out the list at 1920×1080 binds its rows; otherwise
        // findViewHolderForAdapterPosition would return null.
        choice.listView.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        choice.listView.layout(0, 0, 1920, 1080);
        choice.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the first row and then the hint view starts the download; subtitles is set once
        // it has been read.
        choice.tvHintView.performClick();
        waitFor(() -> activity.subtitleView.subtitles != null);

        // Two seconds in, the first cue is due; 300 ms lets the view catch up with the player.
        activity.player.seekTo(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.subtitleView.getVisibility());
        assertEquals("Welcome to the long road.", activity.subtitleView.getText().toString());
    }

    /**
     * Polls every 50 ms for up to 15 s, idling the main looper, then asserts, so a timeout fails
     * the test instead of moving on.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
