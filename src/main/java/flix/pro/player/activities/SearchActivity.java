/*
 * Searches stored live channels, movies and series by name and shows each kind in its own
 * horizontal row. onCreate connects the three rows to adapters, reads the optional is_favorites
 * and key extras, puts the key into the search box and calls loadResults once. loadResults runs
 * the three Realm queries, gives the results to the adapters and hides every empty row.
 * contentType must be settled before loadResults runs, since each query branches on it. After the
 * first load, focus goes to the first row that has results, or to the back button when none has.
 */
package flix.pro.player.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;

import flix.pro.player.components.Menu;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import app.listeners.ActivityClickListener;
import app.listeners.ChannelSelectListener;
import app.listeners.SearchResultHandler;
import app.listeners.SearchTextWatcher;

import app.tasks2.PlayerTaskHandler;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import app.adapters.MovieAdapter;
import app.adapters.SeriesHorizontalAdapter;
import app.adapters.LiveChannelHorizontalAdapter;

import app.image.AppUtils;

import base.BaseActivity;

import smarters.max.tv.R;

public class SearchActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public ConstraintLayout liveLayout, moviesLayout, seriesLayout;
    public TextView noResultFound, titleText;
    public View bottomPaddingView, moviesTopLine, seriesTopLine;
    public ImageView backButton;
    public EditText searchInput;
    public HorizontalGridView liveTvList, moviesList, seriesList;
    public LiveChannelHorizontalAdapter liveAdapter;
    public MovieAdapter moviesAdapter;
    public SeriesHorizontalAdapter seriesAdapter;
    /**
     * Query results for each row: null until the first loadResults call, then replaced by each
     * later call.
     */
    public RealmResults liveResults, moviesResults, seriesResults;
    // "2000" searches everything, "3000" only favorites
    public String contentType = "2000";
    // contentType as the category the opened movie and channel screens query
    public String categoryId = contentType;
    /**
     * Text matched case-insensitively inside each name by every query in loadResults.
     */
    public String query = "";
    /**
     * True when the starting intent carries is_favorites; it switches contentType to the favorites
     * code.
     */
    public boolean favoritesOnly = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        AppUtils.setFullScreen(this);
        getSharedPreferences("PREF", Context.MODE_PRIVATE);
        favoritesOnly = getIntent().getBooleanExtra("is_favorites", false);
        if (favoritesOnly) contentType = "3000";
        // Copied again here because the field initializer copied contentType while it was still
        // "2000"; without this line categoryId would keep "2000" in favorites mode.
        categoryId = contentType;
        initTheme();
        initSideMenu();
        titleText = findViewById(R.id.txt_title);
        if (favoritesOnly) titleText.setText(labels.getFavorites());
        titleText.setSelected(true);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ActivityClickListener(this, 4));
        ((Menu) findViewById(R.id.menu_live)).setFocusable(false);
        ((Menu) findViewById(R.id.menu_movie)).setFocusable(false);
        ((Menu) findViewById(R.id.menu_series)).setFocusable(false);
        searchInput = findViewById(R.id.search_input);
        searchInput.setHint(labels.getSearch());
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        noResultFound = findViewById(R.id.no_result_found);
        liveLayout = findViewById(R.id.live_lay);
        moviesLayout = findViewById(R.id.movies_lay);
        seriesLayout = findViewById(R.id.series_lay);
        bottomPaddingView = findViewById(R.id.bottom_padding_view);
        moviesTopLine = findViewById(R.id.movies_top_line);
        seriesTopLine = findViewById(R.id.series_top_line);
        liveTvList = findViewById(R.id.live_tv_list);
        // liveResults is still null at this point, so the adapter is built with null; loadResults
        // later hands it the real results through channels, and the movie and series adapters
        // below get theirs the same way.
        RealmResults liveItems = this.liveResults;
        ChannelSelectListener channelSelectListener = new ChannelSelectListener(this, 1);
        LiveChannelHorizontalAdapter liveChannelHorizontalAdapter = new LiveChannelHorizontalAdapter(liveItems);
        liveChannelHorizontalAdapter.selectedIndex = 0;
        liveChannelHorizontalAdapter.focusPending = Boolean.FALSE;
        liveChannelHorizontalAdapter.activity = this;
        liveChannelHorizontalAdapter.channels = liveItems;
        liveChannelHorizontalAdapter.listener = channelSelectListener;
        // The archive icon setting counts as shown when the preference has never been written.
        liveChannelHorizontalAdapter.showArchiveIcon = getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("visible_archive_icon", true);
        this.liveAdapter = liveChannelHorizontalAdapter;
        liveTvList.setAdapter(liveChannelHorizontalAdapter);
        // On devices that are not televisions, each row gets a one-row horizontal
        // GridLayoutManager; on television the HorizontalGridView keeps the layout manager it
        // already has.
        if (!AppUtils.isTelevision(this)) {
            liveTvList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        }
        moviesList = findViewById(R.id.movies_list);
        if (!AppUtils.isTelevision(this)) {
            moviesList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        }
        RealmResults movieItems = this.moviesResults;
        SearchResultHandler movieHandler = new SearchResultHandler(this, 0);
        MovieAdapter movieAdapter = new MovieAdapter(movieItems);
        movieAdapter.activity = this;
        movieAdapter.listener = movieHandler;
        movieAdapter.realmItems = movieItems;
        this.moviesAdapter = movieAdapter;
        moviesList.setAdapter(movieAdapter);
        seriesList = findViewById(R.id.series_list);
        if (!AppUtils.isTelevision(this)) {
            seriesList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        }
        RealmResults seriesItems = this.seriesResults;
        SearchResultHandler seriesHandler = new SearchResultHandler(this, 1);
        SeriesHorizontalAdapter seriesHorizontalAdapter = new SeriesHorizontalAdapter(seriesItems);
        seriesHorizontalAdapter.focusOnFirst = false;
        seriesHorizontalAdapter.activity = this;
        seriesHorizontalAdapter.listener = seriesHandler;
        seriesHorizontalAdapter.items = seriesItems;
        getSharedPreferences("PREF", Context.MODE_PRIVATE);
        this.seriesAdapter = seriesHorizontalAdapter;
        seriesList.setAdapter(seriesHorizontalAdapter);
        this.query = getIntent().getStringExtra("key");
        // A missing or empty key extra becomes "", so setText and the name filters in loadResults
        // get a non-null string.
        if (this.query == null || query.isEmpty()) this.query = "";
        searchInput.setText(this.query);
        // loadResults must run before the focus checks below, because they read the three result
        // fields it assigns.
        loadResults();
        // Focus goes to the first non-empty row in screen order (live, then movies, then series);
        // with no results at all it lands on the back button.
        if (!this.liveResults.isEmpty()) {
            liveTvList.requestFocus();
        } else if (!this.moviesResults.isEmpty()) {
            moviesList.requestFocus();
        } else if (!this.seriesResults.isEmpty()) {
            seriesList.requestFocus();
        } else {
            backButton.requestFocus();
        }
    }

    /**
     * Rebuilds all three result sets from the current query and contentType, then updates the
     * adapters and the layout. It needs the adapters and views that onCreate sets up, so it can
     * only run after them.
     */
    public final void loadResults() {
        PlayerTaskHandler channelHandler = PlayerTaskHandler.getInstance();
        Realm channelRealm = (Realm) channelHandler.realm;
        // Favorites mode adds an is_favorite filter. Live channels and series sort DESCENDING,
        // while movies pass the stored movie sort mode.
        if (!contentType.equals("3000")) {
            RealmQuery realmQuery = channelRealm.where(EPGChannel.class);
            realmQuery.contains("name", query, Case.INSENSITIVE);
            realmQuery.sort("added", Sort.DESCENDING);
            liveResults = realmQuery.findAll();
        } else {
            RealmQuery realmQuery = channelRealm.where(EPGChannel.class);
            realmQuery.equalTo("is_favorite", Boolean.TRUE);
            realmQuery.contains("name", query, Case.INSENSITIVE);
            realmQuery.sort("added", Sort.DESCENDING);
            liveResults = realmQuery.findAll();
        }
        PlayerTaskHandler movieHandler = PlayerTaskHandler.getInstance();
        if (!contentType.equals("3000")) {
            // Sort.values() holds ASCENDING then DESCENDING, so a stored mode of 1 sorts by added
            // ascending and 2 sorts descending; the mode has to be 1 or 2 to index that array.
            int sortMode = PlayerTaskHandler.getMovieSortMode(this);
            RealmQuery realmQuery = ((Realm) movieHandler.realm).where(MovieModel.class);
            realmQuery.contains("name", query, Case.INSENSITIVE);
            realmQuery.sort("added", Sort.values()[sortMode - 1]);
            moviesResults = realmQuery.findAll();
        } else {
            // Favorite movies come from the handler's own query, given the search text and the
            // added field to sort on.
            moviesResults = movieHandler.queryFavoriteMovies(this, query, "added");
        }
        PlayerTaskHandler seriesHandler = PlayerTaskHandler.getInstance();
        Realm seriesRealm = (Realm) seriesHandler.realm;
        if (!contentType.equals("3000")) {
            RealmQuery realmQuery = seriesRealm.where(SeriesModel.class);
            realmQuery.contains("name", query, Case.INSENSITIVE);
            // Series sort by newest release date first rather than by when they were added.
            realmQuery.sort("releaseDate", Sort.DESCENDING);
            seriesResults = realmQuery.findAll();
        } else {
            RealmQuery realmQuery = seriesRealm.where(SeriesModel.class);
            realmQuery.contains("name", query, Case.INSENSITIVE);
            realmQuery.equalTo("is_favorite", Boolean.TRUE);
            realmQuery.sort("releaseDate", Sort.DESCENDING);
            seriesResults = realmQuery.findAll();
        }
        // Each adapter field points at the new results before notifyDataSetChanged, so the redraw
        // reads the fresh data and not the previous query's.
        liveAdapter.channels = liveResults;
        liveAdapter.notifyDataSetChanged();
        moviesAdapter.realmItems = moviesResults;
        moviesAdapter.notifyDataSetChanged();
        seriesAdapter.items = seriesResults;
        seriesAdapter.notifyDataSetChanged();
        liveLayout.setVisibility(liveResults.size() == 0 ? View.GONE : View.VISIBLE);
        moviesLayout.setVisibility(moviesResults.size() == 0 ? View.GONE : View.VISIBLE);
        seriesLayout.setVisibility(seriesResults.size() == 0 ? View.GONE : View.VISIBLE);
        // The width fills the parent and the height starts at 0, so the weight set below decides
        // the padding's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        noResultFound.setVisibility(liveResults.size() == 0 && moviesResults.size() == 0 && seriesResults.size() == 0 ? View.VISIBLE : View.GONE);
        // The divider above movies shows only when the live row has results; the one above series
        // shows when either row above it has results.
        moviesTopLine.setVisibility(liveResults.size() > 0 ? View.VISIBLE : View.GONE);
        seriesTopLine.setVisibility(liveResults.size() > 0 || moviesResults.size() > 0 ? View.VISIBLE : View.GONE);
        // the fewer sections are shown, the more space the bottom padding takes
        int weight = 2;
        // The weight comes out as 3 minus the number of non-empty rows: live and movies gives 2 -
        // 1 = 1, series alone gives 3 - 1 = 2, all three give 2 - 1 - 1 = 0, and none gives 3.
        if (liveResults.size() <= 0) weight = 3;
        if (moviesResults.size() > 0) weight--;
        layoutParams.weight = seriesResults.size() > 0 ? weight - 1 : weight;
        bottomPaddingView.setLayoutParams(layoutParams);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            keyEvent.getKeyCode();
        }
        // Every key event reaches the base class unchanged, key-down or not.
        return super.dispatchKeyEvent(keyEvent);
    }
}
