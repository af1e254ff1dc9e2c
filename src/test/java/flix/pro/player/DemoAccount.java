package flix.pro.player;

import java.util.List;

import app.api.ApiClient;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.MovieModel;
import io.realm.Realm;

import org.robolectric.RuntimeEnvironment;

/** The stand-in panel's demo account stored as a connected playlist leaves it, with the app's words. */
public final class DemoAccount {

    /**
     * The private constructor keeps this class to static use.
     */
    private DemoAccount() {
    }

    public static DataRepository signIn(String base, String words) {
        DataRepository repository = new DataRepository(RuntimeEnvironment.getApplication());
        // The account is written straight into preferences, with no network call.
        repository.saveString("server_url", base);
        repository.saveString("username", "demo");
        repository.saveString("password", "demo123");
        repository.saveString("current_language_model", words); // as start-up stores them
        return repository;
    }

    /** The account's movies and movie categories, in place of those stored before. */
    public static void storeMovies(String base) throws Exception {
        ApiClient.ApiService panel = ApiClient.create(base);
        List<CategoryModel> categories = panel.getVodCategories("demo", "demo123").execute().body();
        List<MovieModel> movies = panel.getVodStreams("demo", "demo123").execute().body();
        ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(realm -> {
            realm.delete(MovieModel.class);
            // Deletes every category, not only movie ones, so other types must be stored again
            // afterwards.
            realm.delete(CategoryModel.class);
            realm.insertOrUpdate(movies);
            for (CategoryModel category : categories) {
                category.setType("vod_category");
                // Categories are stored with their type but, unlike in the fragment tests, without
                // item counts.
                realm.insertOrUpdate(category);
            }
        });
    }
}
