package app.live;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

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
import app.dialog.SortDialog;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.MovieModel;
import io.realm.Realm;
import smarters.max.tv.R;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J8: the movies of a category on the movie screen, in the order chosen in the sort dialog. */
@RunWith(RobolectricTestRunner.class)
public class VodFragmentTest {

    @Test
    public void aCategorysMoviesShowSortedAsChosen() throws Exception {
        String base = StandIns.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // The JSON is stored as the language words, which supply the "Name" label that is later
        // checked on the order button.
        DataRepository repository = DemoAccount.signIn(base, "{\"order_by_added\":\"Added\",\"order_by_name\":\"Name\"}");
        // Preselects category id 10, which must resolve to Action.
        repository.saveString("vod_selected_category_id", "10");
        // The store as the panel sync leaves it: the movie categories with their counts, and the movies.
        ApiClient.ApiService panel = ApiClient.create(base);
        List<CategoryModel> categories = panel.getVodCategories("demo", "demo123").execute().body();
        List<MovieModel> movies = panel.getVodStreams("demo", "demo123").execute().body();
        PlayerTaskHandler store = PlayerTaskHandler.getInstance();
        ((Realm) store.realm).executeTransaction(realm -> {
            realm.delete(MovieModel.class);
            realm.delete(CategoryModel.class);
            realm.insertOrUpdate(movies);
            for (CategoryModel category : categories) {
                category.setType("vod_category");
                // Each category's type is set before counting, and the counts are taken after the
                // movies are inserted in this transaction.
                category.setItems_size(store.countItems(context, category.getId(), "vod_category"));
                realm.insertOrUpdate(category);
            }
        });

        Intent intent = new Intent(context, ContentsActivity.class).putExtra("selected_menu", R.id.menu_movie);
        VodFragment screen = Robolectric.buildActivity(ContentsActivity.class, intent).setup().get().movieFragment;
        assertEquals("Action", screen.selectedCategory.getName());
        // Newest first by date added, the stored order.
        assertEquals(Arrays.asList("Fast Lane", "The Long Road"), names(screen));
        assertEquals(2, screen.movieAdapter.getItemCount());

        // Clicking the button opens SortDialog, which ShadowDialog then returns as the latest
        // dialog.
        screen.orderButton.performClick();
        SortDialog dialog = (SortDialog) ShadowDialog.getLatestDialog();
        // The index is set directly rather than through the dialog's list, and confirm() applies
        // it to the screen.
        dialog.sortIndex = 3; // by name
        dialog.confirm();
        assertEquals(Arrays.asList("The Long Road", "Fast Lane"), names(screen));
        // The button label comes from the stored words, not from a built-in string.
        assertEquals("Name", screen.orderButton.getText().toString());
    }

    /**
     * Reads the screen's current movie list in display order; every row must be a MovieModel.
     */
    private static List<String> names(VodFragment screen) {
        List<String> names = new ArrayList<>();
        for (Object movie : screen.movies) names.add(((MovieModel) movie).getName());
        return names;
    }
}
