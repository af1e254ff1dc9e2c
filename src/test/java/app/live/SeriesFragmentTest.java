package app.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.api.ApiClient;
import app.image.AppUtils;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.activities.ContentsActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.SeriesModel;
import io.realm.Realm;
import smarters.max.tv.R;
import flix.pro.player.DemoAccount;
import stubs.StandIns;

/** J11: the series of a category on the series screen, and of another category once it is chosen; a series opens its seasons. */
@RunWith(RobolectricTestRunner.class)
public class SeriesFragmentTest {

    @Test
    public void aCategorysSeriesShow() throws Exception {
        String base = StandIns.start(0);
        Context context = RuntimeEnvironment.getApplication();
        DataRepository repository = DemoAccount.signIn(base, "{}");
        // Preselects category id 20; the screen must resolve it to the category named Drama.
        repository.saveString("series_selected_category_id", "20");
        ApiClient.ApiService panel = ApiClient.create(base);
        List<CategoryModel> categories = panel.getSeriesCategories("demo", "demo123").execute().body();
        List<SeriesModel> series = panel.getSeries("demo", "demo123").execute().body();
        PlayerTaskHandler store = PlayerTaskHandler.getInstance();
        ((Realm) store.realm).executeTransaction(realm -> {
            // Deleting first leaves only the panel's rows, so the counts and lists below are
            // exact.
            realm.delete(SeriesModel.class);
            realm.delete(CategoryModel.class);
            realm.insertOrUpdate(series);
            for (CategoryModel category : categories) category.setType("series_category");
            realm.insertOrUpdate(categories);
            for (CategoryModel category : categories) {
                // Counts are taken after the series are inserted in the same transaction, then
                // written back with a second insertOrUpdate per category.
                category.setItems_size(store.countItems(context, category.getId(), "series_category"));
                realm.insertOrUpdate(category);
            }
        });

        Intent intent = new Intent(context, ContentsActivity.class).putExtra("selected_menu", R.id.menu_series);
        // setup() drives the activity through create, start and resume, so the fragment's lists
        // are filled before the assertions.
        SeriesFragment screen = Robolectric.buildActivity(ContentsActivity.class, intent).setup().get().seriesFragment;
        assertEquals("Drama", screen.selectedCategory.getName());
        assertEquals(1, screen.seriesAdapter.getItemCount());
        assertEquals("Harbor Town", ((SeriesModel) screen.series.get(0)).getName());

        // Finds the list position of category id 21, so the dispatch passes the same row and index
        // that a click would.
        int kids = AppUtils.indexOfCategory(screen.categories, "21");
        screen.categoryAdapter.listener.dispatch(screen.categories.get(kids), kids, true);
        assertEquals("Kids", screen.selectedCategory.getName());
        assertEquals("Little Robots", ((SeriesModel) screen.series.get(0)).getName());
        assertEquals(1, screen.seriesAdapter.getItemCount());

        // Choosing the series in the grid opens its seasons (the panel's series carry no category name).
        screen.seriesGrid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        screen.seriesGrid.layout(0, 0, 1920, 1080);
        screen.seriesGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling the main looper runs the posted click handling before the next started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent seasons = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(SeasonActivity.class.getName(), seasons.getComponent().getClassName());
        assertEquals("302", seasons.getStringExtra("series_id"));
    }
}
