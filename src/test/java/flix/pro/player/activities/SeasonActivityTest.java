/*
 * The test stores the panel's series and a resume point saved for a later season, opens
 * SeasonActivity for series 301 and polls until its episode adapter exists. It then checks the
 * first season's episode titles. It checks that Watch falls back to the first episode when the
 * saved index lies beyond the shown season. Last, choosing season index 1 through ListChoiceDialog
 * replaces the adapter's episodes.
 */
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import app.dialog.ListChoiceDialog;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.SeriesPositionModel;
import io.realm.Realm;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J12: a series' seasons from the panel's series info, and the episodes of the season picked. */
@RunWith(RobolectricTestRunner.class)
public class SeasonActivityTest {

    @Test
    public void aSeriesShowsItsSeasonsAndThePickedSeasonsEpisodes() throws Exception {
        String base = StandIns.start(0);
        Context context = RuntimeEnvironment.getApplication();
        DataRepository repository = DemoAccount.signIn(base, "{}");
        List<SeriesModel> series = ApiClient.create(base).getSeries("demo", "demo123").execute().body();
        ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(realm -> realm.insertOrUpdate(series));

        // A resume point saved at the third episode of a longer season.
        SeriesPositionModel resume = new SeriesPositionModel();
        // Index 2 is the third episode; the first season holds two episodes (indexes 0 and 1), so
        // this index lies outside it.
        resume.setRecentEpisodeData("Harbor Town", "Season 3", "Harbor Town S03 E03", 2, 60000, 120000);
        // The key is the base name plus DataRepository.keySuffix, and the list is serialised with
        // the repository's own gson so that it reads back in the same shape.
        repository.saveString("series_position_model" + DataRepository.keySuffix, repository.gson.toJson(List.of(resume)));

        Intent intent = new Intent(context, SeasonActivity.class).putExtra("series_id", "301");
        SeasonActivity screen = Robolectric.buildActivity(SeasonActivity.class, intent).setup().get();
        // The loop makes up to 250 tries of 20 ms, about five seconds; if the adapter is still
        // null after that, titles fails with a NullPointerException.
        for (int i = 0; i < 250 && screen.episodeAdapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, screen.seasons.size());
        assertEquals(Arrays.asList("Harbor Town S01 E01", "Harbor Town S01 E02"), titles(screen));
        // Watch on the first season, which is shorter, starts it from its first episode.
        screen.watchButton.performClick();
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("episode_pos", -1));

        screen.seasonListButton.performClick();
        ListChoiceDialog picker = (ListChoiceDialog) ShadowDialog.getLatestDialog();
        // Setting selected and calling confirm directly picks the second season without clicking a
        // row of the dialog.
        picker.selected = 1;
        picker.confirm();
        assertEquals(1, screen.selectedSeasonIndex);
        assertEquals(Arrays.asList("Harbor Town S02 E01", "Harbor Town S02 E02"), titles(screen));
    }

    private static List<String> titles(SeasonActivity screen) {
        List<String> titles = new ArrayList<>();
        // The adapter's raw items are cast to EpisodeModel to read each title.
        for (Object episode : screen.episodeAdapter.items) titles.add(((EpisodeModel) episode).getTitle());
        return titles;
    }
}
