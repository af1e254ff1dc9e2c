/*
 * Shows the app settings as a grid of items, three columns wide, and keeps key focus moving
 * between the grid and the back button. onCreate finds the views, sets up the grid for TV or
 * phone, attaches an adapter whose item listener is an ActionDispatcher, and then fills the
 * adapter through populateSettings. populateSettings rebuilds the full fixed list of 19 items from
 * the localized words on each call. openCategoryDialog and restartApp are helpers that open the
 * hide-category dialog and restart the app from its launcher screen.
 */
package flix.pro.player.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.SettingsAdapter;
import base.BaseActivity;
import app.listeners.ActionDispatcher;
import app.listeners.ActivityClickListener;
import app.listeners.SettingsItem;
import app.dialog.HideCategoryDialog;
import app.grid.ViewHolderSelectedListener;

import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.SettingItemModel;

import java.util.ArrayList;

import app.preferences.DataRepository;

import smarters.max.tv.R;

import app.image.AppUtils;

public class SettingsActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    public ImageView backButton;
    public TextView titleView;
    public LiveVerticalGridView settingsList;
    /**
     * Number of grid columns, used both for the TV grid and for the phone layout manager, and also
     * for the top-row test in dispatchKeyEvent.
     */
    public final int columnCount = 3;

    /**
     * Starts at -1, which dispatchKeyEvent counts as a top-row position.
     */
    public int selectedIndex = -1;
    public SettingsAdapter settingsAdapter;

    public DataRepository settingsRepository;

    /**
     * Read once in onCreate; it decides whether the last contact item shows the contact label or
     * the FAQ label.
     */
    public boolean isPaid = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingsRepository = new DataRepository(this);
        // Read before populateSettings runs, because one item's label depends on it.
        isPaid = settingsRepository.getAppInfo().getIsPaid();
        AppUtils.setFullScreen(this);
        initActivity();

        // Header widgets
        titleView = findViewById(R.id.txt_title);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ActivityClickListener(this, 5));

        // List of settings
        settingsList = findViewById(R.id.grid_list);
        // Focus stops at the edges of the grid instead of wrapping.
        settingsList.setLoop(false);
        // On TV the grid view sets its own column count; on phones a GridLayoutManager with the
        // same count arranges the items, and the grid keeps a fixed size.
        if (AppUtils.isTelevision(this)) {
            settingsList.setNumColumns(columnCount);
        } else {
            settingsList.setLayoutManager(new GridLayoutManager(this, columnCount));
            settingsList.setHasFixedSize(true);
        }

        settingsList.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());

        ActionDispatcher actionDispatcher = new ActionDispatcher(this, 4);
        settingsAdapter = new SettingsAdapter();
        // No focus request while the adapter is being set up; the first populateSettings call sets
        // the flag to true.
        settingsAdapter.focusPending = false;
        settingsAdapter.activity = this;
        settingsAdapter.listener = actionDispatcher;
        settingsList.setAdapter(settingsAdapter);

        // Fill the list with the setting items
        populateSettings(true);
    }

    /**
     * Shows the hide-category dialog for a given category type.
     */
    public final void openCategoryDialog(String categoryType) {
        // Each call builds a fresh repository and loads its words before populate.
        HideCategoryDialog dialog = new HideCategoryDialog(this);
        dialog.prefs = new DataRepository(this);
        dialog.labels = dialog.prefs.getWords();
        dialog.categoryType = categoryType;
        // Labels and the category type are set before populate, which builds the dialog from them.
        dialog.populate();
        dialog.show();
    }


    /**
     * Replaces the whole item list and re-reads the title and every label from words on each call.
     * The focus flag is passed on to the adapter.
     */
    public final void populateSettings(boolean focus) {
        titleView.setText(words.getSettings());

        ArrayList<SettingItemModel> settingItemModelList = new ArrayList<>();
        settingItemModelList.add(new SettingItemModel(SettingsItem.PARENT_CONTROL, words.getParent_control(), R.drawable.lock));
        settingItemModelList.add(new SettingItemModel(SettingsItem.LIVE_SETTINGS, words.getLive_setting(), R.drawable.icon_live));
        settingItemModelList.add(new SettingItemModel(SettingsItem.GENERAL_SETTINGS, words.getGeneral_settings(), R.drawable.ic_settings));
        settingItemModelList.add(new SettingItemModel(SettingsItem.CHANGE_LANGUAGE, words.getChange_language(), R.drawable.language));
        settingItemModelList.add(new SettingItemModel(SettingsItem.BUILT_IN_PLAYER_SETTINGS, words.getBuilt_in_player_settings(), R.drawable.icon_settings));
        settingItemModelList.add(new SettingItemModel(SettingsItem.SUBTITLE_SETTINGS, words.getSubtitle_settings(), R.drawable.ic_subtitle));
        settingItemModelList.add(new SettingItemModel(SettingsItem.EXTERNAL_PLAYER, words.getExternal_player(), R.drawable.ic_external_player));
        settingItemModelList.add(new SettingItemModel(SettingsItem.TIME_FORMAT, words.getTime_format(), R.drawable.ic_clock));
        settingItemModelList.add(new SettingItemModel(SettingsItem.AUTOMATIC, words.getAutomatic(), R.drawable.ic_automatic));
        settingItemModelList.add(new SettingItemModel(SettingsItem.HIDE_LIVE, words.getHide_live_category(), R.drawable.ic_hide));
        settingItemModelList.add(new SettingItemModel(SettingsItem.HIDE_VOD, words.getHide_vod_category(), R.drawable.ic_hide));
        settingItemModelList.add(new SettingItemModel(SettingsItem.HIDE_SERIES, words.getHide_series_category(), R.drawable.ic_hide));
        settingItemModelList.add(new SettingItemModel(SettingsItem.CLEAR_CHANNELS, words.getClear_history_channels(), R.drawable.clear_cache));
        settingItemModelList.add(new SettingItemModel(SettingsItem.CLEAR_MOVIES, words.getClear_history_movies(), R.drawable.clear_cache));
        settingItemModelList.add(new SettingItemModel(SettingsItem.CLEAR_SERIES, words.getClear_history_series(), R.drawable.clear_cache));
        settingItemModelList.add(new SettingItemModel(SettingsItem.USER_ACCOUNT, words.getUser_account(), R.drawable.ic_user));
        settingItemModelList.add(new SettingItemModel(SettingsItem.UPDATE_NOW, words.getUpdate_now(), R.drawable.ic_download));
        // Paid apps show the contact label here; all others show the FAQ label, with the same item
        // type.
        settingItemModelList.add(new SettingItemModel(SettingsItem.CONTACT_US, isPaid ? words.getContact_us() : words.getFAQ(), R.drawable.contact_us));
        settingItemModelList.add(new SettingItemModel(SettingsItem.CLEAR_CACHE, words.getClear_cache(), R.drawable.clear_cache));

        settingsAdapter.focusPending = focus;
        settingsAdapter.items = settingItemModelList;
        // Rebinds every item, since the whole list was replaced.
        settingsAdapter.notifyDataSetChanged();
    }


    /** Starts the app again from its launcher screen, as after clearing the cache. */
    public final void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // NEW_TASK with CLEAR_TASK starts the launcher screen in a fresh task, and finishAffinity
        // then closes the activities of this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && settingsList.hasFocus()) {
            // Indexes 0 to 2 are the top row of the three-column grid, so DPAD_UP there moves
            // focus to the back button and consumes the key. Index 4 sits in the second row and
            // falls through. The starting -1 also counts as the top row: both are below
            // columnCount.
            if (selectedIndex < columnCount) {
                backButton.requestFocus();
                return true;
            }
        }
        // Other keys, and DPAD_UP from lower rows, get the default handling.
        return super.dispatchKeyEvent(event);
    }
}
