package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.api.ApiClient;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.SeriesModel;
import io.realm.Realm;
import smarters.max.tv.R;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J13: an episode plays from its stream URL and next goes on to the following episode. */
@RunWith(RobolectricTestRunner.class)
public class SeriesPlayActivityTest {

    @Test
    public void anEpisodePlaysItsStreamAndNextPlaysTheFollowingOne() throws Exception {
        String base = StandIns.start(0);
        Context context = RuntimeEnvironment.getApplication();
        DataRepository repository = DemoAccount.signIn(base, "{}");
        List<SeriesModel> series = ApiClient.create(base).getSeries("demo", "demo123").execute().body();
        ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(realm -> {
            realm.delete(SeriesModel.class);
            realm.insertOrUpdate(series);
        });

        // The series screen's watch button plays the first episode of the season shown.
        Intent details = new Intent(context, SeasonActivity.class).putExtra("series_id", "301");
        SeasonActivity season = Robolectric.buildActivity(SeasonActivity.class, details).setup().get();
        for (int i = 0; i < 250 && season.episodeAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        season.findViewById(R.id.btn_watch).performClick();
        Intent intent = shadowOf(season).getNextStartedActivity();
        SeriesPlayActivity screen = Robolectric.buildActivity(SeriesPlayActivity.class, intent).setup().get();
        assertEquals(base + "/series/demo/demo123/3011.mkv", uri(screen));

        screen.cache.onNext(); // the controls' next button
        assertEquals(1, screen.episodeIndex);
        assertEquals(base + "/series/demo/demo123/3012.mkv", uri(screen));
    }

    private static String uri(SeriesPlayActivity screen) {
        return screen.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
