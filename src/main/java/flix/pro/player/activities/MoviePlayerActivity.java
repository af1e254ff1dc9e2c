/*
 * Plays movies from a locally queried list, starting at the index the info screen passed, and
 * moves through that list on channel up or down and when a movie ends. playAt builds a one-item
 * media list from an M3U or panel stream URL and hands it to the base class. playAt first calls
 * stopPlayback, which does nothing once the player is null. Before a player is released,
 * stopPlayback either saves watch progress or queues a DispatchTask, except in categories whose
 * names AppUtils flags with an adult keyword. Overlays for search and for phone or TV controls are
 * toggled by fragment tag.
 */
package flix.pro.player.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import app.adapter.CallbackDispatcher;
import app.preferences.DataRepository;
import app.tasks2.PlayerTaskHandler;
import app.dialog.MovieDetailView;
import app.player.fragments.PhonePlayerControlFragment;
import app.player.fragments.SearchFragment;
import app.player.fragments.TvPlayerControlFragment;
import app.listeners.VideoPlayerActivity;
import app.iptv.main.ApiConfig;
import app.iptv.main.WatchProgressSaver;
import app.presenter.PlayerMenuActions;
import app.tasks.DispatchTask;
import app.image.AppUtils;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.MovieModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;

import smarters.max.tv.R;

public class MoviePlayerActivity extends VideoPlayerActivity {
    /**
     * Movie now playing; only playAt sets it, and only when the index is valid.
     */
    public MovieModel movie;
    public RealmResults<MovieModel> movies;
    public CategoryModel category;
    /**
     * Index into movies of the current movie.
     */
    public int currentIndex = 0;
    public String categoryId;
    public PhonePlayerControlFragment phoneControlFragment;
    public TvPlayerControlFragment tvControlFragment;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        requestLogin();

        String tmdbId = getIntent().getStringExtra("tmdb_id");

        // A non-empty TMDB id forms the subtitle link by appending it to
        // ApiConfig.subtitleBaseUrl; otherwise subtitleLink keeps its inherited value.
        if (!AppUtils.isNullOrEmpty(tmdbId)) {
            StringBuilder sb = new StringBuilder();
            sb.append(ApiConfig.subtitleBaseUrl);
            sb.append(tmdbId);
            subtitleLink = sb.toString();
        }

        currentIndex = getIntent().getIntExtra("movie_pos", DEFAULT_VALUE);
        // The "key" extra is kept as searchKeyword and used as the query key, the same value
        // MovieInfoActivity queried with.
        this.searchKeyword = getIntent().getStringExtra("key");

        this.categoryId = getIntent().getStringExtra("category_id");
        // Same fallback as MovieInfoActivity, so both screens query the same list and movie_pos
        // points at the same movie.
        if (AppUtils.isNullOrEmpty(this.categoryId)) {
            this.categoryId = settings.getString("vod_selected_category_id");
        }

        // The category drives the adult check in stopPlayback; if it is null, stopPlayback saves
        // no progress but still releases the player.
        this.category = PlayerTaskHandler.getInstance().findCategory("vod_category", this.categoryId);

        PlayerTaskHandler dbManager = PlayerTaskHandler.getInstance();
        String searchKeyword = this.searchKeyword;
        String sortOrder = AppUtils.getMovieSortOrder(this);
        this.movies = (RealmResults<MovieModel>) dbManager.queryMovies(this, this.categoryId, searchKeyword, sortOrder);

        playAt(currentIndex);
    }

    @Override
    public final void onPlaybackState(int state) {
        super.onPlaybackState(state);
        // When a movie ends, the next one plays; after the last movie the index stays put, so the
        // same movie starts again. With three movies, ending at index 2 replays index 2.
        if (state == Player.STATE_ENDED) {
            stopPlayback();
            if (currentIndex < this.movies.size() - 1) {
                currentIndex++;
            }
            playAt(currentIndex);
        }
    }

    @Override
    public final void showSearch() {
        // Pressing search while the search fragment is shown closes it instead of opening a second
        // one.
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        Fragment prev = fm.findFragmentByTag("fragment_search");
        if (prev != null) {
            transaction.remove(prev);
            transaction.commit();
            return;
        }

        SearchFragment fragment = new SearchFragment();
        fragment.category = this.category;
        // categoryType 1 and CallbackDispatcher code 10 are passed as is to the search fragment.
        fragment.categoryType = 1;
        fragment.searchController = new CallbackDispatcher(10, this, fragment);

        fragment.show(fm, "fragment_search");
    }

    public final void playAt(int index) {
        // Releases any current player, saving progress first; the media list is then rebuilt, so
        // it only ever holds the movie at this index.
        stopPlayback();
        this.mediaItems = new ArrayList<>();
        if (AppUtils.isValidIndex(this.movies.size(), index)) {
            this.movie = this.movies.get(index);
            this.pendingUrl = this.settings.isM3uPlaylist() ? this.movie.getUrl() : AppUtils.buildStreamUrl(this, "movie", this.movie.getStream_id(), this.movie.getExtension());

            this.movie.getStream_icon();
            // The MIME type is inferred from the URL path, so ExoPlayer can choose an adaptive
            // format such as HLS or DASH; for content that is not adaptive it is null.
            String streamFormat = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(this.pendingUrl)));

            MediaMetadata metadata = new MediaMetadata.Builder().setTitle("title").build();

            ArrayList items = this.mediaItems;

            items.add(new MediaItem.Builder().setUri(Uri.parse(this.pendingUrl)).setMimeType(streamFormat).setMediaMetadata(metadata).build());
            startPlayback(this.mediaItems);
        }
    }

    @Override
    public final void onChannelUp() {
        // Wraps around: with three movies, index 2 goes to 0.
        if (currentIndex < this.movies.size() - 1) {
            currentIndex++;
        } else {
            currentIndex = 0;
        }
        playAt(currentIndex);
    }

    @Override
    public final void onChannelDown() {
        // Wraps backwards: index 0 goes to the last movie.
        if (currentIndex > 0) {
            currentIndex--;
        } else {
            currentIndex = this.movies.size() - 1;
        }
        playAt(currentIndex);
    }

    @Override
    public final void onDpadPressed() {
        FragmentManager fm;

        // Phone and TV use different control fragments under different tags; each press toggles
        // the matching one, and nothing happens until both a movie and a player exist.
        if (!AppUtils.isTelevision(this)) {
            String TAG_CONTROL = "fragment_movies_video_player_phone_control";

            if (this.movie != null && this.player != null) {
                fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                Fragment fragment = fm.findFragmentByTag(TAG_CONTROL);
                if (fragment != null) {
                    transaction.remove(fragment);
                    transaction.commit();
                } else {
                    String movieName = this.movie.getName();
                    boolean movieFavorite = this.movie.isIs_favorite();
                    ExoPlayer currentPlayer = this.player;
                    PlayerMenuActions playbackOptions = this.playbackOptions;

                    PhonePlayerControlFragment controlFragment = new PhonePlayerControlFragment();
                    controlFragment.title = movieName;
                    // Only the phone controls get the favorite flag.
                    controlFragment.favorite = movieFavorite;
                    controlFragment.playbackOptions = playbackOptions;
                    controlFragment.player = currentPlayer;

                    this.phoneControlFragment = controlFragment;
                    controlFragment.show(fm, TAG_CONTROL);
                }
            }
        } else {
            String TAG_CONTROL = "fragment_movies_video_player_tv_control";

            if (this.movie != null && this.player != null) {
                fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                Fragment prev = fm.findFragmentByTag(TAG_CONTROL);
                if (prev != null) {
                    transaction.remove(prev);
                    transaction.commit();
                } else {
                    String movieName = this.movie.getName();
                    ExoPlayer currentPlayer = this.player;
                    PlayerMenuActions playbackOptions = this.playbackOptions;

                    TvPlayerControlFragment controlFragment = new TvPlayerControlFragment();
                    controlFragment.title = movieName;
                    controlFragment.playbackOptions = playbackOptions;
                    controlFragment.player = currentPlayer;

                    this.tvControlFragment = controlFragment;
                    controlFragment.show(fm, TAG_CONTROL);
                }
            }
        }
    }

    @Override
    public final void stopPlayback() {
        // Once the player is released there is nothing to save, so repeated calls from playAt and
        // onPlaybackState do nothing.
        if (this.player == null) return;

        if (this.movie != null && this.category != null) {
            String categoryId = this.movie.getCategory_id();

            // For a custom category, the adult check uses the movie's own category, found by its
            // category_id; otherwise it uses the selected category's name.
            if (this.category.getIsCustomCategory()) {
                PlayerTaskHandler manager = PlayerTaskHandler.getInstance();

                CategoryModel matchedCategory = manager.findCategory(
                        "vod_category",
                        categoryId
                );

                if (matchedCategory != null &&
                        AppUtils.containsAdultKeyword(matchedCategory.getName())) {

                    // Adult-flagged content releases the player without touching stored progress.
                    this.player.release();
                    this.player = null;
                    this.trackSelector = null;
                    return;
                }
            } else {
                if (AppUtils.containsAdultKeyword(this.category.getName())) {
                    this.player.release();
                    this.player = null;
                    this.trackSelector = null;
                    return;
                }
            }

            // Within 5000 of 0 or of the duration, a DispatchTask with code 3 is queued instead of
            // saving progress. The else branch therefore needs the position above 5000 and the
            // duration above position + 5000, so the division below never has a zero divisor.
            if (this.player.getCurrentPosition() <= 5000L ||
                    this.player.getCurrentPosition() + 5000L >= this.player.getDuration()) {

                PlayerTaskHandler manager = PlayerTaskHandler.getInstance();
                DispatchTask task = new DispatchTask(
                        manager,
                        this.movie.getStream_id(),
                        this,
                        0x3
                );

                ((Realm) manager.primary).executeTransaction(task);
            } else {

                // Whole percent, truncated: 123456 of 600000 gives 12345600 / 600000 = 20.
                // Multiplying as long before dividing keeps small ratios from becoming 0.
                int progress = (int) ((100L * this.player.getCurrentPosition())
                        / this.player.getDuration());

                PlayerTaskHandler manager = PlayerTaskHandler.getInstance();

                String streamId = this.movie.getStream_id();
                long position = this.player.getCurrentPosition();

                // WatchProgressSaver gets the whole-percent progress and the position in
                // milliseconds for this stream, and runs in one Realm transaction.
                WatchProgressSaver saver = new WatchProgressSaver(
                        manager,
                        streamId,
                        progress,
                        position,
                        this
                );

                ((Realm) manager.primary).executeTransaction(saver);
            }
        }

        // Reached whenever no adult check returned early; the track selector is cleared together
        // with the player.
        this.player.release();
        this.player = null;
        this.trackSelector = null;
    }

    @Override
    public final void onMediaStop() {
        // Any open control dialogs are dismissed before the activity finishes.
        if (this.phoneControlFragment != null) {
            this.phoneControlFragment.dismiss();
        }
        if (this.tvControlFragment != null) {
            this.tvControlFragment.dismiss();
        }
        finish();
    }

    @Override
    public final void showInfo() {
        MovieModel currentMovie = this.movie;
        MovieDetailView dialog = new MovieDetailView(this);
        dialog.prefs = new DataRepository(this);
        dialog.movie = currentMovie;
        dialog.setContentView(R.layout.dlg_movie_info);

        Window window = dialog.getWindow();
        // Throws a NullPointerException if the dialog has no window, before any view is filled.
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.populate();
        dialog.show();
    }

    @Override
    public final long getResumePosition() {
        // Requires movie to be set, which only happens after a successful playAt; returns the
        // movie's stored time as the start position.
        return this.movie.getTime();
    }
}
