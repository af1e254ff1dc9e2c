/*
 * Plays the episodes of one series season and lets the viewer step through them, on top of the
 * player base class it extends. onCreate loads the series record from Realm and builds the episode
 * list, either from Realm for M3U playlists or from stored preferences. Then it starts the episode
 * given by the intent. Every switch goes through playEpisode, which first calls stopPlayback; that
 * saves the current episode's position as JSON in SharedPreferences and releases the player. It
 * then builds one MediaItem for the new episode and picks a subtitle link. Control panels and the
 * episode list are dialog fragments that the same key or button opens and closes, found again by
 * their tags.
 */
package flix.pro.player.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import app.adapter.CallbackDispatcher;
import app.listeners.VideoPlayerActivity;
import app.iptv.main.ApiConfig;
import app.tasks2.PlayerTaskHandler;
import app.dialog.SeriesDetailView;
import app.player.fragments.EpisodeListFragment;
import app.player.fragments.PhonePlayerControlFragment;
import app.player.fragments.SeriesTvControlFragment;

import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.SeriesPositionModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.preferences.DataRepository;
import app.presenter.PlayerMenuActions;

import smarters.max.tv.R;

import app.image.AppUtils;

public class SeriesPlayActivity extends VideoPlayerActivity {

    public static final int DEFAULT_INT = 0;
    /**
     * Index into episodeList of the episode now playing. It starts from the intent extra and is
     * changed by the channel keys, the end of playback and playEpisode.
     */
    public int episodeIndex;
    /**
     * Replaced in onCreate by the "tmdb_id" intent extra. When it is not empty, playEpisode builds
     * the subtitle link from it together with the season and episode numbers.
     */
    public String tmdbId = "";
    public EpisodeModel episodeModel;
    /**
     * EpisodeModel items for one season, held in an ArrayList so that its order and size stay
     * fixed while the activity runs.
     */
    public List episodeList;
    /**
     * Key used to save and find playback positions, taken from the series record in onCreate.
     */
    public String seriesName;
    public String seriesId;
    public String seasonName;
    public SeriesModel seriesModel;

    /**
     * The last control fragment created for each kind of device, kept so that onMediaStop can
     * dismiss it.
     */
    public SeriesTvControlFragment tvControlFragment;
    public PhonePlayerControlFragment phoneControlFragment;

    @Override
    public final void toggleFavorite() {
        // The message is chosen from the favourite flag as it reads before the Realm transaction
        // runs.
        if (seriesModel.isIs_favorite()) {
            Toast.makeText(this, "This series removed from favorite", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "This series added to favorite", Toast.LENGTH_SHORT).show();
        }
        PlayerTaskHandler handler = PlayerTaskHandler.getInstance();
        ((Realm) handler.realm).executeTransaction(new CallbackDispatcher(14, seriesId, this));
    }

    @Override
    public final void onChannelUp() {
        // Wraps to the first episode: with 10 episodes, index 9 goes to 0.
        if (episodeIndex < episodeList.size() - 1) {
            episodeIndex++;
        } else {
            episodeIndex = 0;
        }
        playEpisode(episodeIndex);
    }

    @Override
    public final void onChannelDown() {
        // Wraps to the last episode: with 10 episodes, index 0 goes to 9.
        if (episodeIndex > 0) {
            episodeIndex--;
        } else {
            episodeIndex = episodeList.size() - 1;
        }
        playEpisode(episodeIndex);
    }

    @Override
    public final void onPlaybackState(int state) {
        super.onPlaybackState(state);
        // 4: playback ended
        if (state == Player.STATE_ENDED) {
            // Moves on only when there is a next episode; on the last one the index stays, and
            // that same episode is passed to playEpisode.
            if (episodeIndex < episodeList.size() - 1) episodeIndex++;

            playEpisode(episodeIndex);
        }
    }

    @Override
    public final void stopPlayback() {
        // With no player there is nothing to save or release, so playEpisode can call this before
        // the first player has been built.
        if (player == null) return;
        if (episodeModel != null) {
            // The offset is kept only when the position is more than 5000 and still at least 5000
            // below the duration; otherwise 0 is stored. With a duration of 60000, positions 3000
            // and 57000 both store 0, while 30000 is kept.
            boolean keepPosition = player.getCurrentPosition() > 5000
                    && (player.getCurrentPosition() + 5000) < player.getDuration();
            // Reuses the stored record for this series when one exists, otherwise starts a new
            // one.
            SeriesPositionModel position = settings.findSeriesPosition(seriesName);
            if (position == null) position = new SeriesPositionModel();
            position.setRecentEpisodeData(seriesName, seasonName,
                    episodeModel.getTitle(),
                    episodeIndex,
                    keepPosition ? player.getCurrentPosition() : 0,
                    player.getDuration());
            // Removes the entries that carry this series name before the updated record is
            // appended and the whole list is written out.
            Iterator iterator = settings.getSeriesPositions().iterator();
            while (iterator.hasNext()) {
                SeriesPositionModel stored = (SeriesPositionModel) iterator.next();
                if (stored.getSeriesName().equals(position.getSeriesName())) iterator.remove();
            }
            List positions = settings.getSeriesPositions();
            positions.add(position);
            SharedPreferences.Editor editor = settings.sharedPreferences.edit();
            // The list is stored as JSON under a key that ends with the repository's suffix, and
            // commit writes it at once, before the player is released below.
            editor.putString("series_position_model" + DataRepository.keySuffix, settings.gson.toJson(positions));
            editor.commit();
        }
        player.release();
        // Setting these to null makes a second call return at the first check.
        player = null;
        trackSelector = null;
    }

    @Override
    public final void onDpadPressed() {
        // A second press finds the showing control by tag and takes the transaction branch instead
        // of creating another copy. The tag used for the lookup must match the one passed to show.
        if (AppUtils.isTelevision(this)) {
            // Until an episode has been picked and a player built there is nothing to control.
            if (episodeModel == null || player == null) return;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Fragment shown = supportFragmentManager.findFragmentByTag("fragment_series_video_player_tv_control");
            if (shown != null) {
                transaction.remove(shown);
                transaction.commit();
            } else {
                String episodeTitle = episodeModel.getTitle();
                String season = seasonName;
                int pos = episodeIndex;
                List episodes = episodeList;
                ExoPlayer playerInstance = player;
                PlayerMenuActions playbackOptions = this.playbackOptions;

                // Data reaches the fragment by direct field assignment before show, and the
                // reference is kept so that onMediaStop can dismiss it.
                SeriesTvControlFragment controlFragment = new SeriesTvControlFragment();
                // pass data (fields are defined in the fragment)
                controlFragment.title = episodeTitle;
                controlFragment.playbackOptions = playbackOptions;
                controlFragment.selectedEpisode = pos;
                controlFragment.episodes = episodes;
                controlFragment.seasonName = season;
                controlFragment.player = playerInstance;
                tvControlFragment = controlFragment;
                controlFragment.show(supportFragmentManager, "fragment_series_video_player_tv_control");
            }
        } else {
            if (episodeModel == null || player == null) return;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Fragment shown = supportFragmentManager.findFragmentByTag("fragment_series_video_player_phone_control");
            if (shown != null) {
                transaction.remove(shown);
                transaction.commit();
            } else {
                String name = episodeModel.getTitle();
                // The phone panel shows the favourite state as it stands when the panel opens.
                boolean favorite = seriesModel.isIs_favorite();
                ExoPlayer playerInstance = player;
                PlayerMenuActions playbackOptions = this.playbackOptions;
                PhonePlayerControlFragment frag = new PhonePlayerControlFragment();
                frag.title = name;
                frag.favorite = favorite;
                frag.playbackOptions = playbackOptions;
                frag.player = playerInstance;
                phoneControlFragment = frag;
                frag.show(supportFragmentManager, "fragment_series_video_player_phone_control");
            }
        }
    }

    @Override
    public final void showInfo() {
        SeriesModel series = seriesModel;

        SeriesDetailView detailView;
        com.google.gson.Gson gson = new com.google.gson.Gson();

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences preferences = getSharedPreferences("PREF", MODE_PRIVATE);
        detailView = new SeriesDetailView(this);

        // The detail view reads only the series model. Its content view is set before populate,
        // and the window is given a transparent background so that only the layout itself draws;
        // requireNonNull throws if the dialog has no window.
        detailView.series = series;
        detailView.setContentView(R.layout.dlg_movie_info);
        Objects.requireNonNull(detailView.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        detailView.populate();
        detailView.show();
    }

    @Override
    public final void showSearch() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The same control opens and closes the episode list, which is found by the
        // "fragment_search" tag.
        Fragment shown = supportFragmentManager.findFragmentByTag("fragment_search");
        if (shown != null) {
            transaction.remove(shown);
            transaction.commit();
        } else {
            List episodeList = this.episodeList;
            String seasonName = this.seasonName;
            int episodeIndex = this.episodeIndex;

            EpisodeListFragment frag = new EpisodeListFragment();
            frag.episodes = episodeList;
            frag.title = seasonName;
            frag.selectedPosition = episodeIndex;
            // Starts on the episode now playing; picks from the list are handed to a
            // CallbackDispatcher that holds this activity and the fragment.
            frag.episodeCallback = new CallbackDispatcher(11, this, frag);

            frag.show(supportFragmentManager, "fragment_search");
        }
    }

    /**
     * Stopping comes first so that the old episode's position is saved under the old episodeModel
     * and episodeIndex, before those fields change to the new episode.
     */
    public final void playEpisode(int pos) {
        stopPlayback();
        episodeIndex = pos;
        // pos must lie between 0 and size-1; any other value throws before a new player starts,
        // after the old one has already been released.
        EpisodeModel episode = (EpisodeModel) episodeList.get(pos);
        episodeModel = episode;
        // Use the stored URL when the database is enabled, otherwise build it from the settings
        boolean useDbUrl = settings.isM3uPlaylist();
        pendingUrl = useDbUrl ? episode.getUrl() : AppUtils.buildStreamUrl(this, "series", episode.getStream_id(), episode.getContainer_extension());
        mediaItems = new ArrayList<>();
        // Infer the MIME type from the URL
        String mime = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(pendingUrl)));
        MediaMetadata metadata = new MediaMetadata.Builder().setTitle("title").build();
        mediaItems.add(new MediaItem.Builder().setUri(Uri.parse(pendingUrl)).setMimeType(mime).setMediaMetadata(metadata).build());
        startPlayback(mediaItems);
        if (episodeModel != null) {
            // Subtitle source in order of preference: the series id from the intent with season
            // and episode numbers, then the episode's own tmdb id, otherwise none. For example, a
            // tmdbId of "1399" with season 2 and episode 5 appends
            // "1399&season_number=2&episode_number=5" to the episode subtitle URL.
            if (!AppUtils.isNullOrEmpty(tmdbId))
                subtitleLink = ApiConfig.EPISODE_SUBTITLE_URL + tmdbId + "&season_number=" + episodeModel.getSeasonId() + "&episode_number=" + episodeModel.getEpisode_num();
            else if (episodeModel.getEpisodeInfoModel() != null
                    && !AppUtils.isNullOrEmpty(episodeModel.getEpisodeInfoModel().getTmdb_id()))
                subtitleLink = ApiConfig.SUBTITLE_URL + episodeModel.getEpisodeInfoModel().getTmdb_id();
            else subtitleLink = null;
        } else {
            subtitleLink = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestLogin();

        tmdbId = getIntent().getStringExtra("tmdb_id");
        // When the extra is missing, the first episode is used.
        episodeIndex = getIntent().getIntExtra("episode_pos", 0);
        seasonName = getIntent().getStringExtra("season_name");
        seriesId = getIntent().getStringExtra("series_id");
        PlayerTaskHandler handler = PlayerTaskHandler.getInstance();
        RealmQuery seriesQuery = ((Realm) handler.realm).where(SeriesModel.class);
        seriesQuery.equalTo("series_id", seriesId);
        // findFirst returns null when no series matches the id, and the getName call below then
        // throws, so the activity needs a stored series.
        seriesModel = (SeriesModel) seriesQuery.findFirst();
        seriesName = seriesModel.getName();

        if (settings.isM3uPlaylist()) {
            PlayerTaskHandler episodeHandler = PlayerTaskHandler.getInstance();
            RealmQuery episodeQuery = ((Realm) episodeHandler.realm).where(EpisodeModel.class);
            episodeQuery.equalTo("series_name", seriesName);
            episodeQuery.equalTo("season_name", seasonName);
            RealmResults results = episodeQuery.findAll();
            // Copying the results into an ArrayList keeps the list's contents fixed even when the
            // Realm results update.
            episodeList = new ArrayList<>(results);
        }
        else episodeList = settings.loadEpisodesFromPrefs();

        // The index is checked before the first play; when it is out of range only a toast is
        // shown and no player is started.
        if (AppUtils.isValidIndex(episodeList.size(), episodeIndex)) {
            if (settings.isM3uPlaylist()) ((EpisodeModel) episodeList.get(episodeIndex)).getTitle();
            else episodeList = settings.loadEpisodesFromPrefs();
            playEpisode(episodeIndex);
        } else {
            Toast.makeText(this, "Incorrect episode index", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onMediaStop() {
        // Close the control fragments
        DialogFragment phoneFrag = phoneControlFragment;
        // Both kept fragments are dismissed when they exist, whichever one is showing, and then
        // the activity closes.
        if (phoneFrag != null) {
            phoneFrag.dismiss();
        }
        DialogFragment tvFrag = tvControlFragment;
        if (tvFrag != null) {
            tvFrag.dismiss();
        }

        // Finish the current activity so user returns to previous activity
        finish();
    }

    @Override
    public final void onQualityChanged(int index) {
        // The index goes straight to playEpisode as a position in episodeList.
        playEpisode(index);
    }

    @Override
    public final long getResumePosition() {
        // The position is looked up by series name, then by season and episode title; -1 means no
        // record exists for this series. A record can only be read once episodeModel has been set.
        SeriesPositionModel saved = settings.findSeriesPosition(seriesName);
        if (saved != null) return saved.getCurrentPosition(seasonName, episodeModel.getTitle());
        return -1;
    }

}
