/*
 * Catch-up browser with two grids: live categories, and the channels of the selected category,
 * both read from PlayerTaskHandler queries. onCreate fills the category grid, picks the first
 * category if there is one, and loads its channels. loadChannelsForCategory re-queries with the
 * current channel search text and sort order, then swaps the result into the channel adapter. Two
 * CatchUpSearchWatcher instances watch the search boxes, and dispatchKeyEvent moves D-pad focus
 * between the back button, search fields and grids using categoryPosition and channelPosition.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import flix.pro.player.apps.LiveVerticalGridView;
import flix.pro.player.models.CategoryModel;

import base.BaseActivity;

import app.image.AppUtils;

import app.tasks2.PlayerTaskHandler;

import app.listeners.ActionDispatcher;
import app.listeners.ActivityClickListener;
import app.listeners.ChannelSelectListener;
import app.listeners.CatchUpSearchWatcher;

import io.realm.RealmResults;

import app.adapters.CatchUpChannelAdapter;
import app.adapters.CategoryAdapter;

import smarters.max.tv.R;

public class CatchUpActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * channelPosition starts at -1, which the up-key check treats as the top row.
     */
    public int categoryPosition = 0, channelPosition = -1;
    public TextView titleView, noCatchUpView;
    public CategoryModel selectedCategory;
    public ImageView backButton;
    /**
     * channelResults stays null until loadChannelsForCategory runs with a selected category.
     */
    public RealmResults categoryResults, channelResults;
    public EditText categorySearchInput, channelSearchInput;
    public String categorySearchQuery = "", channelSearchQuery = "";
    public LiveVerticalGridView categoryGrid, channelGrid;
    public CategoryAdapter categoryAdapter;
    public CatchUpChannelAdapter channelAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up);
        AppUtils.setFullScreen(this);
        initBaseViews();
        initData();

        // back button
        (backButton = findViewById(R.id.btn_back)).setOnClickListener(new ActivityClickListener(this, 0));
        // title textView
        (titleView = findViewById(R.id.txt_title)).setText(words.getCatch_up());
        titleView.setSelected(true);
        // no catch up textView
        noCatchUpView = findViewById(R.id.no_catchup);

        // categories list
        categoryGrid = findViewById(R.id.category_list);
        // The empty-state label is shown when no category is returned, but the adapter is still
        // attached.
        categoryResults = PlayerTaskHandler.getInstance().queryLiveCategories(categorySearchQuery);
        if (categoryResults.isEmpty())
            noCatchUpView.setVisibility(View.VISIBLE);
        categoryAdapter = new CategoryAdapter(this, categoryResults, new ActionDispatcher(this, 1));
        categoryGrid.setAdapter(categoryAdapter);
        // On televisions the column count is set on the grid itself; on other devices a
        // GridLayoutManager with the same count is set.
        if (AppUtils.isTelevision(this))
            categoryGrid.setNumColumns(1);
        else {
            categoryGrid.setLayoutManager(new GridLayoutManager(this, 1));
            categoryGrid.setHasFixedSize(true);
        }

        categoryGrid.setLoop(false);
        categoryGrid.setPreserveFocusAfterLayout(true);
        // categories search
        categorySearchInput = findViewById(R.id.categories_search_input);
        categorySearchInput.addTextChangedListener(new CatchUpSearchWatcher(this, 0));

        // channels search
        channelSearchInput = findViewById(R.id.search_input);
        channelSearchInput.setHint(words.getSearch());
        channelSearchInput.addTextChangedListener(new CatchUpSearchWatcher(this, 1));

        channelGrid = findViewById(R.id.channel_grid);
        // channelResults is still null here; loadChannelsForCategory later assigns the queried
        // list to the adapter's items.
        channelAdapter = new CatchUpChannelAdapter(this, channelResults, new ChannelSelectListener(this, 0));
        channelGrid.setAdapter(channelAdapter);
        channelGrid.setLoop(false);
        if (AppUtils.isTelevision(this))
            channelGrid.setNumColumns(2);
        else {
            channelGrid.setLayoutManager(new GridLayoutManager(this, 2));
            channelGrid.setHasFixedSize(true);
        }
        channelGrid.setPreserveFocusAfterLayout(true);
        channelAdapter.setSelection(0, true);

        // With at least one category, the first becomes selected and its channels load. Otherwise
        // focus goes to the back button.
        if (categoryResults != null && !categoryResults.isEmpty()) {
            selectedCategory = (CategoryModel) categoryResults.get(0);
            loadChannelsForCategory();
            if (!channelResults.isEmpty())
                channelAdapter.setSelection(0, true);
        } else
            backButton.requestFocus();

    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are routed here; anything not handled falls through to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_DPAD_UP:
                    if (categoryGrid.hasFocus()) {
                        // The category grid has one column, so only position 0 is on its top row.
                        if (categoryPosition == DEFAULT_VALUE) {
                            categorySearchInput.requestFocus();
                            return true;
                        }
                    } else if (channelGrid.hasFocus()) {
                        // The channel grid has two columns, so positions 0 and 1 form the top row:
                        // from 1, up goes to the channel search, while from 3 the key is left to
                        // the grid.
                        if (channelPosition < 2) {
                            channelSearchInput.requestFocus();
                            return true;
                        }
                    } else if (categorySearchInput.hasFocus()) {
                        // From the category search, up goes to the back button.
                        backButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (channelSearchInput.hasFocus()) {
                        channelGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the category grid, or from either search box, lands on the
                    // channel grid.
                    if (categoryGrid.hasFocus()) {
                        channelGrid.requestFocus();
                        return true;
                    } else if (channelSearchInput.hasFocus() || categorySearchInput.hasFocus()) {
                        channelGrid.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left is handled only from the category grid; left from the channel grid
                    // keeps the default handling.
                    if (categoryGrid.hasFocus()) {
                        backButton.requestFocus();
                        return true;
                    }
                    break;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Does nothing without a selected category. The query takes the category id, the channel
     * search text and the sort from AppUtils.getLiveChannelSort, and the whole adapter is redrawn.
     */
    public final void loadChannelsForCategory() {
        // categories for live from database
        if (selectedCategory != null) {
            channelResults = PlayerTaskHandler.getInstance().queryLiveChannels(this, selectedCategory.getId(), channelSearchQuery,
                    AppUtils.getLiveChannelSort(this));
            // update channel list
            channelAdapter.items = (channelResults);
            channelAdapter.notifyDataSetChanged();
        }

    }
}
