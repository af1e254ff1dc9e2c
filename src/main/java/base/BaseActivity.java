/*
 * Gives each screen a DataRepository and the chosen language's words from onCreate, plus shared
 * helpers: many set-up hooks that all end in initBaseViews, a reload that recreates the screen,
 * and an exit that asks first.
 */
package base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ConfirmationDialog;
import app.dialog.DialogCallbacks;
import app.preferences.DataRepository;
import flix.pro.player.models.WordModels;

/**
 * Base of every screen: the preferences repository and the words of the chosen language, under
 * the names the screens use, and the exit confirmation.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Five names for one DataRepository instance.
     */
    public DataRepository repository, dataRepository, settings, preferenceHelper, preferences;
    public WordModels words, strings, labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = dataRepository = settings = preferenceHelper = preferences = new DataRepository(this);
        // Words are read once here, so a language change shows only once the screen is created
        // again, as reloadContent does.
        words = strings = labels = repository.getWords();
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /** Screen set-up after setContentView; the layouts carry the views, so nothing more is needed here. */
    public void initBaseViews() {
    }

    /**
     * Every set-up name below calls initBaseViews, so overriding that one method covers all of
     * them.
     */
    public void setupLayout() {
        initBaseViews();
    }

    public void setupBase() {
        initBaseViews();
    }

    public void initActivity() {
        initBaseViews();
    }

    public void initTheme() {
        initBaseViews();
    }

    public void initSideMenu() {
        initBaseViews();
    }

    public void initData() {
        initBaseViews();
    }

    public void applyThemeBackground() {
        initBaseViews();
    }

    public void setupListLayout() {
        initBaseViews();
    }

    /** Reloads the screen's content; screens with content override it. */
    public void reloadContent() {
        // recreate runs onCreate again, which also rereads the repository and the words.
        recreate();
    }

    public void exitApp() {
        finishAffinity();
        // finishAffinity closes this task's activities, then System.exit ends the process.
        System.exit(0);
    }

    /** The exit question (ConfirmationDialog mode 2); yes leaves the app. */
    public void confirmExit() {
        // Mode 2 of ConfirmationDialog is the exit question; onCancel leaves the screen as it is.
        ConfirmationDialog dialog = new ConfirmationDialog(this, 2);
        dialog.callback = new DialogCallbacks() {
            @Override
            public void onConfirm() {
                // not exitApp: Home's exitApp is the menu item that asks this question
                finishAffinity();
                System.exit(0);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }

    public void showExitDialog() {
        confirmExit();
    }
}
