/*
 * Robolectric test that builds a local store the way a playlist import does and checks what the
 * list screens would read. It creates fixed and playlist categories, saves channels, a movie and a
 * series, and assigns the streams to categories. It then marks a favourite and recents, hides a
 * category and stores counts, and asserts category lists, per-category queries, the saved recent
 * channels and a search.
 */
package app.tasks2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import extractor.ExtractorProvider;
import main.AssignCategoryTransaction;
import player.SaveStreamsTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local store as the list screens read it after a playlist import (J6, J8, J11). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTaskHandlerTest {

    @Test
    public void storedStreamsComeBackByCategoryWithFavouritesRecentsAndHiddenCategories() {
        Context context = RuntimeEnvironment.getApplication();
        PlayerTaskHandler store = PlayerTaskHandler.getInstance();
        Realm realm = (Realm) store.realm;
        Gson gson = new Gson();
        realm.executeTransaction(new ExtractorProvider(8));
        // The import: fixed rows and the playlist's categories, then the streams.
        store.saveCategory("2000", "All", "live_category", true);
        store.saveCategory("1000", "Recently Viewed", "live_category", true);
        store.saveCategory("3000", "Favorites", "live_category", true);
        // Id "0" repeats across live, movie and series categories; only the type tells them apart.
        store.saveCategory("0", "News", "live_category", false);
        store.saveCategory("1", "Sports", "live_category", false);
        store.saveCategory("0", "Drama", "vod_category", false);
        store.saveCategory("0", "Kids", "series_category", false);
        // The channels' category names differ in case ("News" and "news"), yet the assertions
        // below place both in category 0.
        realm.executeTransaction(new SaveStreamsTransaction(2, Arrays.asList(gson.fromJson("["
                + "{\"num\":2,\"name\":\"News 2\",\"stream_id\":\"12\",\"category_name\":\"News\"},"
                + "{\"num\":1,\"name\":\"News 1\",\"stream_id\":\"11\",\"category_name\":\"news\"},"
                + "{\"num\":3,\"name\":\"Match\",\"stream_id\":\"13\",\"category_name\":\"Sports\"}]", EPGChannel[].class))));
        realm.executeTransaction(new SaveStreamsTransaction(5, Arrays.asList(gson.fromJson(
                "[{\"name\":\"Film\",\"stream_id\":\"21\",\"category_name\":\"Drama\"}]", MovieModel[].class))));
        realm.executeTransaction(new SaveStreamsTransaction(4, Arrays.asList(gson.fromJson(
                "[{\"name\":\"Cartoon\",\"series_id\":\"31\",\"category_name\":\"Kids\"}]", SeriesModel[].class))));
        // Every live category, the fixed ones included, goes through the same assignment.
        for (Object category : store.queryCategoriesByType("live_category")) {
            realm.executeTransaction(new AssignCategoryTransaction((CategoryModel) category, 0));
        }
        realm.executeTransaction(new AssignCategoryTransaction((CategoryModel) store.findCategory("vod_category", "0"), 1));
        realm.executeTransaction(new AssignCategoryTransaction((CategoryModel) store.findCategory("series_category", "0"), 2));
        // A favourite, a recent channel, a hidden category, and the counts the start-up refresh stores.
        realm.executeTransaction(r -> {
            ((EPGChannel) store.queryLiveChannels(context, "2000", "", "num").get(2)).setIs_favorite(true);
            ((EPGChannel) store.queryLiveChannels(context, "0", "", "num").get(0)).setIs_recent(true);
            ((SeriesModel) store.querySeries(context, "0", "", "num").get(0)).setIs_recent(true);
            // Writes the recent channels to the shared preferences; this yields the {"11":"1"}
            // asserted below, keyed by News 1's stream id.
            store.saveRecentChannels(r, context);
            // Hiding Sports is what drops it from the visible live categories asserted below.
            store.findCategory("live_category", "1").setHidden(true);
            for (String type : new String[]{"live_category", "vod_category", "series_category"}) {
                for (Object row : store.queryCategoriesByType(type)) {
                    CategoryModel category = (CategoryModel) row;
                    // Custom rows are skipped, so their counts are not overwritten by countItems.
                    if (!category.getIsCustomCategory()) {
                        category.setItems_size(store.countItems(context, category.getId(), type));
                    }
                }
            }
        });

        // Sports is missing because it is hidden; the fixed rows come first, in the order they
        // were saved.
        assertEquals(Arrays.asList("All", "Recently Viewed", "Favorites", "News"),
                names(store.queryVisibleCategories("live_category", "")));
        assertEquals(Arrays.asList("News 1", "News 2"), names(store.queryLiveChannels(context, "0", "", "num")));
        assertEquals(Arrays.asList("Match"), names(store.queryLiveChannels(context, "3000", "", "num")));
        assertEquals(Arrays.asList("News 1"), names(store.queryLiveChannels(context, "1000", "", "num")));
        assertEquals("{\"11\":\"1\"}", context.getSharedPreferences("PREF", 0).getString("recent_channels", null));
        assertEquals(Arrays.asList("Film"), names(store.queryMovies(context, "0", "", "added")));
        assertEquals(Arrays.asList("Cartoon"), names(store.querySeries(context, "0", "", "num")));
        // A search within the recent series keeps to the series whose names match it.
        assertEquals(Arrays.asList("Cartoon"), names(store.querySeries(context, "1000", "car", "num")));
        // No recent series is named like "news", so the result is empty even though channels with
        // that name exist.
        assertEquals(Arrays.asList(), names(store.querySeries(context, "1000", "news", "num")));
    }

    /**
     * Rows that are not categories, channels or movies are cast to SeriesModel, so any other type
     * throws ClassCastException.
     */
    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            names.add(row instanceof CategoryModel ? ((CategoryModel) row).getName()
                    : row instanceof EPGChannel ? ((EPGChannel) row).getName()
                    : row instanceof MovieModel ? ((MovieModel) row).getName() : ((SeriesModel) row).getName());
        }
        return names;
    }
}
