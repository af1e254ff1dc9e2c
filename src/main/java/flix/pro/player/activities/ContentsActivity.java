/*
 * Hosts the live TV, movie and series sections in one fragment container and routes remote-control
 * keys between their panes. onCreate wires the header buttons, creates a ContentLoadCallback
 * navigator and calls selectMenu. selectMenu puts a new LiveTvFragment, VodFragment or
 * SeriesFragment in the container, hands it the shared search field and the navigator, and keeps
 * it in a field. dispatchKeyEvent then reads focus and position state directly from the fragment
 * field matching selectedMenu and moves focus between grids, category lists, the search field and
 * the header buttons. Keys it handles are consumed; all others go to the normal dispatch.
 */
package flix.pro.player.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapters.MovieSeriesAdapter;
import app.dialog.SortDialog;
import app.image.AppUtils;
import app.listeners.ActivityClickListener;
import app.listeners.ContentLoadCallback;
import app.live.BaseMediaFragment;
import app.live.LiveTvFragment;
import app.live.OrderListener;
import app.live.SeriesFragment;
import app.live.SortListener;
import app.live.VodFragment;
import com.google.android.exoplayer2.ExoPlayer;

import base.BaseActivity;

import smarters.max.tv.R;

public class ContentsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts at 0, which no Android resource id equals, so the first selectMenu call from onCreate
     * never takes the early return.
     */
    public int selectedMenu = defaultIndex;
    public ImageView backButton, liveButton;
    public EditText searchInput;
    public ImageView settingsButton;
    public TextView titleView;
    /**
     * Each section field holds the fragment most recently created for it; only the one matching
     * selectedMenu is the one on screen.
     */
    public LiveTvFragment liveFragment;
    public SeriesFragment seriesFragment;
    public VodFragment movieFragment;
    /**
     * Shared with every section fragment; its focusContents moves focus back to contentsView.
     */
    public ContentLoadCallback navigator;
    /**
     * The selected section's button, where the navigator's focusContents puts the focus.
     */
    public View contentsView;

    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Every key-down starts as consumed, and each branch clears the flag when it did nothing,
        // so unhandled keys and all key-up events reach super.dispatchKeyEvent.
        boolean consumed = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            consumed = true;
            // Left on the back button is swallowed, so focus stays on the leftmost header button.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && backButton.hasFocus())
                return true;
            int col;
            // Any selection other than live or movie is handled as series; selectMenu sets the
            // matching fragment field whenever it changes selectedMenu.
            switch (selectedMenu) {
                case R.id.menu_live:
                    // In fullscreen preview the keys drive playback: centre or back leave
                    // fullscreen and return focus to the channel grid, up and down change channel,
                    // and left or right show the player controls.
                    if (liveFragment.fullscreen) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_DPAD_CENTER:
                                case KeyEvent.KEYCODE_BACK:
                                    liveFragment.setFullscreen(false);
                                    liveFragment.channelGrid.requestFocus();
                                    break;
                                case KeyEvent.KEYCODE_DPAD_UP:
                                case KeyEvent.KEYCODE_MEDIA_NEXT:
                                case KeyEvent.KEYCODE_CHANNEL_UP:
                                    liveFragment.selectNextChannel();
                                    break;
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                                    liveFragment.selectPreviousChannel();
                                    break;
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    liveFragment.showPlayerControls();
                                    break;
                                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                case KeyEvent.KEYCODE_MEDIA_PLAY:
                                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                    // Play-pause toggles and the play and pause keys only play or
                                    // only pause, when a preview player exists; with none, the key
                                    // is still consumed.
                                    if (liveFragment.videoFragment != null) {
                                        ExoPlayer p = liveFragment.videoFragment.player;
                                        if (p != null) {
                                            // Worked cases: play-pause while playing gives pause
                                            // true, so setPlayWhenReady(false); the play key gives
                                            // pause false and the player resumes; the pause key
                                            // always pauses.
                                            boolean pause = event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ? p.isPlaying() : event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE;
                                            liveFragment.videoFragment.player.setPlayWhenReady(!pause);
                                        }
                                    }
                                    break;
                                // Volume keys are passed on so the system volume still changes
                                // during fullscreen preview.
                                case KeyEvent.KEYCODE_VOLUME_UP:
                                case KeyEvent.KEYCODE_VOLUME_DOWN:
                                    consumed = false;
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            consumed = false;
                        } else {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_BACK:
                                    // Back releases the preview player but stays unconsumed, so
                                    // the normal back handling still closes the screen.
                                    if (liveFragment.videoFragment != null)
                                        liveFragment.videoFragment.releasePlayer();
                                    consumed = false;
                                    break;
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    // Up from the first category goes to the search field, up from
                                    // the first channel goes to the activity's search field, up
                                    // from search returns to the section's header button, and up
                                    // from the favorite, catch-up or external player buttons goes
                                    // to the live header button.
                                    if (liveFragment.categoryGrid.hasFocus() && liveFragment.previousCategoryIndex == 0) {
                                        liveFragment.searchInput.requestFocus();
                                    } else if (liveFragment.channelGrid.hasFocus() && liveFragment.previewChannelIndex == 0) {
                                        ((ContentsActivity) liveFragment.contentsNavigator.target).searchInput.requestFocus();
                                    } else if (liveFragment.searchInput.hasFocus()) {
                                        liveFragment.contentsNavigator.focusContents();
                                    } else if (liveFragment.favoriteButton.hasFocus() || liveFragment.catchUpButton.hasFocus() || liveFragment.externalPlayerButton.hasFocus()) {
                                        ((ContentsActivity) liveFragment.contentsNavigator.target).liveButton.requestFocus();
                                    } else {
                                        consumed = false;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    // Right from the channel grid goes to the favorite button;
                                    // from the categories or search it moves to the next pane.
                                    if (liveFragment.channelGrid.hasFocus()) {
                                        liveFragment.favoriteButton.requestFocus();
                                    } else if (liveFragment.categoryGrid.hasFocus() || liveFragment.searchInput.hasFocus()) {
                                        liveFragment.focusNextPane();
                                    } else {
                                        consumed = false;
                                    }
                                    break;
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                    // Left from the channel grid checks the current category, left
                                    // from the favorite button moves to the next pane, and left
                                    // from the categories returns to the header.
                                    if (liveFragment.channelGrid.hasFocus()) {
                                        liveFragment.setCategoryChecked(true);
                                    } else if (liveFragment.favoriteButton.hasFocus()) {
                                        liveFragment.focusNextPane();
                                    } else if (liveFragment.categoryGrid.hasFocus()) {
                                        liveFragment.contentsNavigator.focusContents();
                                    } else {
                                        consumed = false;
                                    }
                                    break;
                                // The red and blue keys act on the selected channel but remain
                                // unconsumed, so they also reach the default dispatch.
                                case KeyEvent.KEYCODE_PROG_RED:
                                    liveFragment.toggleFavorite(liveFragment.selectedChannelIndex);
                                    consumed = false;
                                    break;
                                case KeyEvent.KEYCODE_PROG_BLUE:
                                    liveFragment.openCatchUp();
                                    consumed = false;
                                    break;
                                default:
                                    consumed = false;
                                    break;
                            }
                        }
                    }
                    break;
                case R.id.menu_movie:
                    // col is the grid's column count and must be positive, since the position
                    // tests below divide by it.
                    col = movieFragment.columnCount;
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        consumed = false;
                    } else {
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // focusedIndex % col == 0 means the leftmost column: with 5
                                // columns, index 10 is in column 0, so left checks and selects the
                                // remembered category instead of moving inside the grid.
                                if (movieFragment.movieGrid.hasFocus() && movieFragment.focusedIndex % col == 0) {
                                    movieFragment.categoryAdapter.setChecked(movieFragment.selectedCategoryIndex, true);
                                    movieFragment.categoryList.setSelectedPosition(movieFragment.selectedCategoryIndex);
                                } else if (movieFragment.categoryList.hasFocus()) {
                                    movieFragment.contentsNavigator.focusContents();
                                } else {
                                    consumed = false;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                // Up from the first category goes to the search field, and up from
                                // search returns to the movies header button.
                                if (movieFragment.categoryList.hasFocus() && movieFragment.lastCategoryIndex == 0) {
                                    movieFragment.searchInput.requestFocus();
                                } else if (movieFragment.searchInput.hasFocus()) {
                                    movieFragment.contentsNavigator.focusContents();
                                } else if (movieFragment.movieGrid.hasFocus()   && movieFragment.focusedIndex < col) {
                                    movieFragment.orderButton.requestFocus();
                                } else {
                                    consumed = false;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                // (1 + focusedIndex) % col == 0 means the rightmost column: with 5
                                // columns, indexes 4 and 9 send right to the settings button.
                                if (movieFragment.movieGrid.hasFocus() && ((1 + movieFragment.focusedIndex) % col == 0)) {
                                    ((ContentsActivity) movieFragment.contentsNavigator.target).settingsButton.requestFocus();
                                } else {
                                    consumed = false;
                                }
                                break;
                            case  KeyEvent.KEYCODE_DPAD_DOWN:
                                // Down from the order button puts focus back on the remembered
                                // grid item; the key stays consumed so the default focus search
                                // does not also move.
                                if (movieFragment.orderButton.hasFocus()) {
                                    // move the grid's focus marker to the remembered item and redraw both rows
                                    MovieSeriesAdapter adapter = movieFragment.movieAdapter;
                                    int previous = adapter.focusedPosition;
                                    adapter.focusedPosition = movieFragment.focusedIndex;
                                    adapter.pendingFocus = true;
                                    // A previous position of -1 means no row was marked, so only
                                    // the new row is redrawn.
                                    if (previous != -1) {
                                        adapter.notifyItemChanged(previous);
                                    }
                                    adapter.notifyItemChanged(adapter.focusedPosition);
                                } else {
                                    consumed = false;
                                }
                                break;
                            // Red opens the sort dialog; movies pass 1 with a SortListener, while
                            // series pass 2 with an OrderListener.
                            case KeyEvent.KEYCODE_PROG_RED:
                                SortDialog sortDialog = new SortDialog(movieFragment.context, 1);
                                sortDialog.listener = new SortListener(movieFragment);
                                sortDialog.show();
                                break;
                            default:
                                consumed = false;
                        }
                    }
                    break;
                default:
                    // Mirrors the movie branch with the series grid, category grid and adapter.
                    col = seriesFragment.columnCount;
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        consumed = false;
                    } else {
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (seriesFragment.seriesGrid.hasFocus() && seriesFragment.focusedIndex % col == 0) {
                                    seriesFragment.categoryAdapter.setChecked(seriesFragment.selectedCategoryIndex, true);
                                    seriesFragment.categoryGrid.setSelectedPosition(seriesFragment.selectedCategoryIndex);
                                } else if (seriesFragment.categoryGrid.hasFocus()) {
                                    seriesFragment.contentsNavigator.focusContents();
                                } else {
                                    consumed = false;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                if (seriesFragment.categoryGrid.hasFocus() && seriesFragment.lastCategoryIndex == 0) {
                                    seriesFragment.searchInput.requestFocus();
                                } else if (seriesFragment.searchInput.hasFocus()) {
                                    seriesFragment.contentsNavigator.focusContents();
                                } else if (seriesFragment.seriesGrid.hasFocus()  && seriesFragment.focusedIndex < col) {
                                    seriesFragment.orderButton.requestFocus();
                                } else {
                                    consumed = false;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (seriesFragment.seriesGrid.hasFocus() && ((1 + seriesFragment.focusedIndex) % col == 0)) {
                                    ((ContentsActivity) seriesFragment.contentsNavigator.target).settingsButton.requestFocus();
                                } else {
                                    consumed = false;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if (seriesFragment.orderButton.hasFocus()) {
                                    // move the grid's focus marker to the remembered item and redraw both rows
                                    MovieSeriesAdapter adapter = seriesFragment.seriesAdapter;
                                    int previous = adapter.focusedPosition;
                                    adapter.focusedPosition = seriesFragment.focusedIndex;
                                    adapter.pendingFocus = true;
                                    if (previous != -1) {
                                        adapter.notifyItemChanged(previous);
                                    }
                                    adapter.notifyItemChanged(adapter.focusedPosition);
                                } else {
                                    consumed = false;
                                }
                                break;
                            case KeyEvent.KEYCODE_PROG_RED:
                                SortDialog sortDialog = new SortDialog(seriesFragment.context, 2);
                                sortDialog.listener = new OrderListener(seriesFragment);
                                sortDialog.show();
                                break;
                            default:
                                consumed = false;
                        }
                    }
                    break;
            }
        }


        // Handled key-downs stop here; everything else gets the platform's default handling,
        // including focus movement.
        if (consumed) {
            return consumed;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void showFragment(BaseMediaFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace removes whatever fragment is in the container; commit schedules the change
        // rather than applying it at once.
        ft.replace(R.id.contents_fragment, fragment, null);
        ft.commit();
    }

    public final void selectMenu(int menu) {
        // Choosing the section already shown does nothing, so its fragment is not rebuilt.
        if (selectedMenu == menu) return;

        selectedMenu = menu;
        // Movies and series use their own header button as the focus target; any other id falls
        // back to the live button.
        contentsView = findViewById(menu == R.id.menu_series || menu == R.id.menu_movie ? menu : R.id.menu_live);

        // When leaving live, the old live fragment's preview player is released before its
        // fragment is replaced; the liveFragment field itself is kept.
        if (liveFragment != null && menu != R.id.menu_live && liveFragment.videoFragment != null) {
            liveFragment.videoFragment.releasePlayer();
        }

        EditText search = searchInput;
        ContentLoadCallback nav = navigator;

        // Each switch creates a new fragment, so a section reloads whenever it is selected again.
        if (menu == R.id.menu_series) {
            titleView.setText(strings.getSeries());
            SeriesFragment f = new SeriesFragment();
            f.seriesSearchInput = search;
            f.contentsNavigator = nav;
            seriesFragment = f;
            showFragment(seriesFragment);
        } else if (menu == R.id.menu_movie) {
            titleView.setText(strings.getMovies());
            VodFragment f = new VodFragment();
            f.movieSearchInput = search;
            f.contentsNavigator = nav;
            movieFragment = f;
            showFragment(movieFragment);
        } else {
            titleView.setText(strings.getLive_tv());
            LiveTvFragment f = new LiveTvFragment();
            f.channelSearchInput = search;
            f.contentsNavigator = nav;
            liveFragment = f;
            showFragment(liveFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Settings opens SettingsActivity and the three section buttons switch sections; other ids
        // are ignored.
        int id = v.getId();
        if (id == R.id.menu_settings) {
            openActivity(SettingsActivity.class);
        } else if (id == R.id.menu_live || id == R.id.menu_series || id == R.id.menu_movie) {
            selectMenu(id);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);
        AppUtils.setFullScreen(this);
        setupBase();

        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.txt_title);
        liveButton = findViewById(R.id.menu_live);
        ImageView movieButton = findViewById(R.id.menu_movie);
        ImageView seriesButton = findViewById(R.id.menu_series);
        settingsButton = findViewById(R.id.menu_settings);
        searchInput = findViewById(R.id.search_input);
        backButton.setOnClickListener(new ActivityClickListener(this, 2));
        liveButton.setOnClickListener(this);
        movieButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        searchInput.setHint(strings.getSearch());
        // Created before selectMenu so the first fragment receives it.
        navigator = new ContentLoadCallback(this, 2);
        // The "selected_menu" extra is set by HomeActivity.openContents; live is shown when it is
        // absent.
        selectMenu(getIntent().getIntExtra("selected_menu", R.id.menu_live));
    }
}
