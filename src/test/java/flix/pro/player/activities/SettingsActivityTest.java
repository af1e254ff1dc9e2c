/*
 * The single test stores app info, the languages read from stubs/data/services.json plus an added
 * German entry, two live categories and one recent movie, then opens SettingsActivity and works
 * through its dialogs in turn. open finds an item's row by its SettingsItem id, clicks it and
 * returns the dialog shown last. row forces a 1920 by 1080 measure and layout so RecyclerView rows
 * exist without a window. Later steps depend on what earlier ones stored, such as the new PIN.
 */
package flix.pro.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;

import app.dialog.ClearListDialog;
import app.dialog.HideCategoryDialog;
import app.dialog.LiveSettingsDialog;
import app.dialog.OptionDialog;
import app.dialog.ParentalControlDialog;
import app.dialog.PinDialog;
import app.image.AppUtils;
import app.listeners.SettingsItem;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SettingItemModel;
import io.realm.Realm;
import io.realm.RealmResults;
import smarters.max.tv.R;

/** J17 and the PIN change of J16: settings opened as Home opens them, each choice changes what the app shows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsChangeWhatTheAppShows() throws Exception {
        DataRepository repository = new DataRepository(RuntimeEnvironment.getApplication());
        repository.saveString("app_info", "{\"is_paid\":true,\"urls\":[{\"name\":\"Demo\",\"url\":\"http://localhost/get.php\"}]}");
        // The backend's languages, as start-up stores them, and a second language to choose.
        JsonArray languages = JsonParser.parseReader(new FileReader("stubs/data/services.json")).getAsJsonObject().getAsJsonObject("backend").getAsJsonArray("languages");
        languages.add(JsonParser.parseString("{\"code\":\"de\",\"name\":\"Deutsch\",\"words\":{\"settings\":\"Einstellungen\",\"live_tv\":\"Live-TV\"}}"));
        repository.saveString("languages", languages.toString());
        // This runs after languages is saved, so the chosen words it stores come from the list
        // above.
        repository.saveChosenLanguageWords();
        Gson gson = new Gson();
        PlayerTaskHandler store = PlayerTaskHandler.getInstance();
        ((Realm) store.realm).executeTransaction(realm -> {
            realm.delete(CategoryModel.class); // the store keeps rows between test classes
            realm.delete(MovieModel.class);
            for (String category : new String[]{"{\"category_id\":\"7\",\"category_name\":\"News\"}", "{\"category_id\":\"8\",\"category_name\":\"Sports\"}"}) {
                CategoryModel model = gson.fromJson(category, CategoryModel.class);
                // Each category is typed live_category and given an item count of one before it is
                // inserted.
                model.setType("live_category");
                model.setItems_size(1);
                realm.insertOrUpdate(model);
            }
            MovieModel movie = gson.fromJson("{\"stream_id\":\"42\",\"name\":\"Film\"}", MovieModel.class);
            // Marking the movie recent makes it the row the clear step must remove from the recent
            // movies.
            movie.setIs_recent(true);
            realm.insertOrUpdate(movie);
        });
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // PIN change: a wrong old PIN is refused with the app's message, the right one stores the new PIN.
        ParentalControlDialog pinChange = (ParentalControlDialog) open(settings, SettingsItem.PARENT_CONTROL);
        // 1111 is not the stored PIN, so the dialog stays open with its toast; 0000 is then
        // accepted as the old PIN and 2468 stored.
        enterPins(pinChange, "1111", "2468");
        assertEquals("PinCod is incorrect.", ShadowToast.getTextOfLatestToast());
        assertTrue(pinChange.isShowing());
        enterPins(pinChange, "0000", "2468");
        boolean[] unlocked = {false};
        // A fresh PinDialog that accepts 2468 and runs its callback shows the new PIN was stored.
        PinDialog pin = new PinDialog(settings, () -> unlocked[0] = true);
        pin.pinField.setText("2468");
        pin.findViewById(R.id.btn_yes).performClick();
        assertTrue(unlocked[0]);

        // A hidden live category leaves the live category list.
        HideCategoryDialog hide = (HideCategoryDialog) open(settings, SettingsItem.HIDE_LIVE);
        // Row 0 is News; OK commits the hide, so only Sports stays visible.
        click(hide.listView, 0);
        hide.findViewById(R.id.btn_ok).performClick();
        RealmResults visible = store.queryVisibleCategories("live_category", "");
        assertEquals(1, visible.size());
        assertEquals("Sports", ((CategoryModel) visible.get(0)).getName());

        // Down on the stream format list's last row goes on to the channel sort list.
        LiveSettingsDialog live = (LiveSettingsDialog) open(settings, SettingsItem.LIVE_SETTINGS);
        // Row 1 is the format list's last row, so down has no row below it inside that list.
        row(live.formatList, 1).requestFocus();
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(live.sortList.hasFocus());
        live.dismiss();

        // Clearing the movie history empties the recent movies.
        ClearListDialog clear = (ClearListDialog) open(settings, SettingsItem.CLEAR_MOVIES);
        click(clear.listView, 0);
        clear.findViewById(R.id.btn_ok).performClick();
        // The recent movies are queried with the current movie sort order; zero rows means no
        // recent movie remains.
        assertEquals(0, store.queryRecentMovies(settings, "", AppUtils.getMovieSortOrder(settings)).size());

        // The 12-hour time format shows programme times as 03:30 PM.
        OptionDialog timeFormat = (OptionDialog) open(settings, SettingsItem.TIME_FORMAT);
        assertEquals("12 hour format", text(row(timeFormat.listView, 0)));
        assertEquals("24 hour format", text(row(timeFormat.listView, 1)));
        // Row 0 is picked and tvHintView confirms it; formatTimestamp then renders 15:30 as 03:30
        // PM.
        click(timeFormat.listView, 0);
        timeFormat.tvHintView.performClick();
        assertEquals("03:30 PM", AppUtils.formatTimestamp("2024-01-01 15:30:00"));

        // A language chosen in the language dialog gives the settings and Home its words.
        OptionDialog language = (OptionDialog) open(settings, SettingsItem.CHANGE_LANGUAGE);
        // Row 1 is expected to be the appended language, whose words give the titles asserted
        // below.
        click(language.listView, 1);
        language.tvHintView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Einstellungen", settings.titleView.getText().toString());
        // Home, built after the choice, reads the same stored words, so its first menu row shows
        // the German live_tv word.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Live-TV", text(row(home.menuList, 0)));
    }

    private static Dialog open(SettingsActivity settings, SettingsItem item) {
        int position = 0;
        // There is no bound check, so an item missing from the adapter ends in
        // IndexOutOfBoundsException.
        while (((SettingItemModel) settings.settingsAdapter.items.get(position)).getId() != item) {
            position++;
        }
        click(settings.settingsList, position);
        // The latest dialog is whatever showed last, so a caller's cast fails if the click opened
        // no new dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void enterPins(ParentalControlDialog dialog, String oldPin, String newPin) {
        dialog.oldPassInput.setText(oldPin);
        dialog.newPassInput.setText(newPin);
        dialog.confirmPassInput.setText(newPin);
        dialog.findViewById(R.id.btn_yes).performClick();
    }

    private static void click(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.txt_name)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring at a fixed 1920 by 1080 and laying out the list creates holders for the rows
        // that fit, which findViewHolderForAdapterPosition needs after the scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
