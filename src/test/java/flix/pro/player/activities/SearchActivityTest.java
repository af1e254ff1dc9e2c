/*
 * Both tests sign in through DemoAccount against the base address from StandIns.start and fill the
 * shared Realm store from the same panel API the app calls. They then type into a search input and
 * read the activity's or fragment's result lists directly. Each assertion follows setText with no
 * idle, so setting the text alone reruns the search. A picked result is checked through the intent
 * the screen starts, and where the loaded item matters the target activity is built from that
 * intent.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.player.fragments.SearchFragment;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import io.realm.Realm;
import flix.pro.player.DemoAccount;
import smarters.max.tv.R;
import stubs.StandIns;

/** J15: a word searched in the stored channels, movies and series, or in the player's category, and a picked result opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aWordFindsEachKindAndAPickedResultOpensItsScreen() throws Exception {
        String base = StandIns.start(0);
        DataRepository repository = DemoAccount.signIn(base, "{\"catch_up\":\"Catch up\",\"search\":\"Search\"}");
        ApiClient.ApiService panel = ApiClient.create(base);
        // The three lists come from the panel through synchronous execute() calls, so they are the
        // same rows the store will hold and the totals below can be compared against their sizes.
        List<EPGChannel> channels = panel.getLiveStreams("demo", "demo123").execute().body();
        List<MovieModel> movies = panel.getVodStreams("demo", "demo123").execute().body();
        List<SeriesModel> series = panel.getSeries("demo", "demo123").execute().body();
        ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(realm -> {
            // deleteAll in the same transaction drops rows left by other tests, so the result
            // counts depend only on these three lists.
            realm.deleteAll();
            realm.insertOrUpdate(channels);
            realm.insertOrUpdate(movies);
            realm.insertOrUpdate(series);
        });

        // As an actor's films screen opens it, with the picked film's title.
        Intent find = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key", "the long road");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, find).setup().get();
        assertEquals(List.of("The Long Road"), names(search.moviesResults));
        assertEquals(0, search.liveResults.size() + search.seriesResults.size());
        // An emptied word lists everything, as the name query does; an unmatched one lists nothing and says so.
        search.searchInput.setText("");
        // An empty word matches every row, so the three result lists together hold exactly what
        // was inserted above.
        assertEquals(channels.size() + movies.size() + series.size(),
                search.liveResults.size() + search.moviesResults.size() + search.seriesResults.size());
        search.searchInput.setText("zzz");
        assertEquals(0, search.liveResults.size() + search.moviesResults.size() + search.seriesResults.size());
        assertEquals(View.VISIBLE, search.noResultFound.getVisibility());
        assertEquals(View.GONE, search.liveLayout.getVisibility());

        // A single O matches any name holding an o of either case anywhere, which is why both
        // After Hours and Sport One appear.
        search.searchInput.setText("O");
        assertEquals(View.GONE, search.noResultFound.getVisibility());
        assertEquals(List.of("Sport One"), names(search.liveResults));
        assertEquals(List.of("After Hours", "The Long Road"), names(search.moviesResults));
        assertEquals(List.of("Little Robots", "Harbor Town"), names(search.seriesResults));

        click(search.liveTvList, 0);
        Intent channel = shadowOf(search).getNextStartedActivity();
        assertEquals(ContentsActivity.class.getName(), channel.getComponent().getClassName());
        // The channel's intent carries the search word and the row's position rather than an id.
        assertEquals("O", channel.getStringExtra("key"));
        assertEquals(0, channel.getIntExtra("position", -1));

        click(search.moviesList, 1);
        Intent movie = shadowOf(search).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), movie.getComponent().getClassName());
        // Building MovieInfoActivity from the intent checks that row 1 of the movie results
        // resolves to The Long Road, the second movie listed.
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, movie).setup().get();
        assertEquals("The Long Road", info.movie.getName());

        click(search.seriesList, 1);
        Intent show = shadowOf(search).getNextStartedActivity();
        assertEquals(SeasonActivity.class.getName(), show.getComponent().getClassName());
        // Series rows open SeasonActivity by series_id; the second result, Harbor Town, carries
        // 301.
        assertEquals("301", show.getStringExtra("series_id"));
    }

    @Test
    public void aWordTypedInThePlayersSearchOpensThatMoviesInfo() throws Exception {
        String base = StandIns.start(0);
        DemoAccount.signIn(base, "{\"search\":\"Search\"}");
        DemoAccount.storeMovies(base);
        Intent details = new Intent(RuntimeEnvironment.getApplication(), MovieInfoActivity.class)
                .putExtra("key", "").putExtra("position", 0).putExtra("category_id", "10");
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, details).setup().get();
        info.findViewById(R.id.btn_watch).performClick();
        MoviePlayerActivity player = Robolectric.buildActivity(MoviePlayerActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();

        // The controls' search button opens the search of the playing category.
        player.onDpadPressed();
        shadowOf(Looper.getMainLooper()).idle();
        player.phoneControlFragment.getView().findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_search");
        // Before any word is typed the fragment lists the playing category's two movies.
        assertEquals(2, search.searchAdapter.movies.size());
        search.searchInput.setText("lane");
        assertEquals(List.of("Fast Lane"), names(search.searchAdapter.movies));

        click(search.resultList, 0);
        Intent picked = shadowOf(player).getNextStartedActivity();
        MovieInfoActivity opened = Robolectric.buildActivity(MovieInfoActivity.class, picked).setup().get();
        assertEquals("Fast Lane", opened.movie.getName());
    }

    /**
     * Any row that is neither EPGChannel nor MovieModel is cast to SeriesModel, so another type
     * throws ClassCastException.
     */
    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            names.add(row instanceof EPGChannel ? ((EPGChannel) row).getName()
                    : row instanceof MovieModel ? ((MovieModel) row).getName() : ((SeriesModel) row).getName());
        }
        return names;
    }

    /**
     * Scrolling and idling make the RecyclerView lay out the row, since
     * findViewHolderForAdapterPosition returns null for a row that is not laid out; the second
     * idle runs what the click posts.
     */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
