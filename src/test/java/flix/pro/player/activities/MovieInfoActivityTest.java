/*
 * Tests the movie details screen and the actor's films screen it leads to. The stored movies are
 * replaced with the panel's VOD streams. The details screen is then opened by category and
 * position, and the test waits for the cast to load. Clicking the first cast member opens the
 * films screen, which is also awaited. A picked film then starts a search by its title. Finally,
 * the same intent with a position past the list shows nothing to watch.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.CastModel;
import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.MovieModel;
import io.realm.Realm;
import smarters.max.tv.R;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J9: a movie's details with its cast from the movie database, and the films of an actor picked there. */
@RunWith(RobolectricTestRunner.class)
public class MovieInfoActivityTest {

    @Test
    public void theDetailsShowTheCastAndOpenAnActorsFilms() throws Exception {
        String base = StandIns.start(0);
        Context context = RuntimeEnvironment.getApplication();
        DataRepository repository = DemoAccount.signIn(base, "{}");
        List<MovieModel> movies = ApiClient.create(base).getVodStreams("demo", "demo123").execute().body();
        ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(realm -> {
            // Only movie rows are replaced, so the screen reads exactly the panel's movies.
            realm.delete(MovieModel.class);
            realm.insertOrUpdate(movies);
        });

        // As the movie screen opens it: the position in the category's list, newest first.
        Intent intent = new Intent(context, MovieInfoActivity.class)
                .putExtra("key", "").putExtra("position", 1).putExtra("category_id", "10");
        // With an empty key and category "10", position 1 of the newest-first list is the title
        // checked next.
        MovieInfoActivity details = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        assertEquals("The Long Road", details.titleText.getText().toString());
        // The cast comes in asynchronously: this polls up to 250 times at 20 ms (about 5 s) until
        // items is set.
        for (int i = 0; i < 250 && details.castAdapter.items == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> cast = new ArrayList<>();
        for (Object member : details.castAdapter.items) cast.add(((CastModel) member).getName());
        assertEquals(Arrays.asList("Ana Costa", "Ben Okafor"), cast);
        assertEquals("Two strangers cross a continent.", details.descriptionText.getText().toString());

        // getChildAt(0) is the first laid-out row, the first cast member.
        details.castList.getChildAt(0).performClick();
        Intent actorIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(CastMoviesActivity.class.getName(), actorIntent.getComponent().getClassName());
        CastMoviesActivity films = Robolectric.buildActivity(CastMoviesActivity.class, actorIntent).setup().get();
        // The wait checks for an empty list rather than null, as this adapter's list exists before
        // its films arrive.
        for (int i = 0; i < 250 && films.moviesAdapter.items.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> titles = new ArrayList<>();
        for (Object film : films.moviesAdapter.items) titles.add(((CastMovieModel) film).get_Title());
        assertEquals(Arrays.asList("The Long Road", "Harbor Town"), titles);

        // A picked film is looked for in the playlist by its title.
        films.moviesList.getChildAt(0).performClick();
        // Picking a film then pressing the find button starts a search whose key is that title.
        films.findMovieButton.performClick();
        Intent find = shadowOf(films).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("The Long Road", find.getStringExtra("key"));

        // A position past the category's list shows no movie, and Watch opens nothing.
        intent.putExtra("position", 9);
        // The reused intent now holds position 9, past the list, so there is no movie and Watch
        // starts nothing.
        MovieInfoActivity none = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        none.findViewById(R.id.btn_watch).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
    }
}
