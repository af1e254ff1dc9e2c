package flix.pro.player.activities;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.player.a1_2;
import app.player.b1_2;
import app.player.c1_2;
import app.player.e1_2;
import app.player.f1;
import app.player.g1_2;
import app.player.j0_2;
import app.player.w0_2;
import app.player.y0_2;

import c5.h0_2;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import prefs.DataRepository;
import presenter.LivePresenter;

import smarters.max.tv.R;

import t6.b0_2;
import t6.d0_2;
import t6.n0_2;

import app.image.AppUtils;

public class SeriesPlayActivity extends VideoPlayerActivity {

    public static final int DEFAULT_INT = 0;
    public int episodeIndex;
    public String tmdbId = "";
    public EpisodeModel episodeModel;
    public List episodeList;
    public String seriesName;
    public String seriesId;
    public String seasonName;
    public SeriesModel seriesModel;

    public SeriesTvControlFragment tvControlFragment;
    public PhonePlayerControlFragment phoneControlFragment;

    @Override
    public final void onPlaybackReady() {
        // The text is picked from the flag as read before the Realm call below runs. A series that
        // is a favorite now gets the "removed" message.
        if (seriesModel.isIs_favorite()) {
            Toast.makeText(this, "This series removed from favorite", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "This series added to favorite", Toast.LENGTH_SHORT).show();
        }
        PlayerTaskHandler handler = PlayerTaskHandler.getInstance();
        ((Realm) handler.realm).z(new CallbackDispatcher(14, seriesId, this));
    }

    /**
     * Moves to the next episode and wraps from the last to the first. With 5 episodes, index 4
     * goes to 0. episodeList must not be empty, because index 0 is then played.
     */
    @Override
    public final void onChannelUp() {
        if (episodeIndex < episodeList.size() - 1) {
            episodeIndex++;
        } else {
            episodeIndex = 0;
        }
        playEpisode(episodeIndex);
    }

    /**
     * Moves to the previous episode and wraps from the first to the last. With 5 episodes, index 0
     * goes to 4.
     */
    @Override
    public final void onChannelDown() {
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
        if (state == 4) {
            // On the last episode the index does not move, so that episode plays again instead of
            // wrapping to the first.
            if (episodeIndex < episodeList.size() - 1) episodeIndex++;

            playEpisode(episodeIndex);
        }
    }

    @Override
    public final void stopPlayback() {
        // Returns at once when there is no player, which lets playEpisode call this before the
        // first start.
        if (player == null) return;
        if (episodeModel != null) {
            // The offset is kept only when p() is more than 5000 and still at least 5000 below
            // y(); otherwise 0 is stored. With y() = 60000, p() = 3000 and p() = 57000 both store
            // 0, while p() = 30000 is kept.
            boolean canSkip = player.p() > 5000
                    && (player.p() + 5000) < player.y();
            SeriesPositionModel sph = settings.findSeriesPosition(seriesName);
            if (sph == null) sph = new SeriesPositionModel();
            sph.setRecentEpisodeData(seriesName, seasonName,
                    episodeModel.getTitle(),
                    episodeIndex,
                    canSkip ? player.p() : 0,
                    player.y());
            // Removes every stored record with this series name before the new one is added, so
            // each series keeps a single entry.
            Iterator iterator = settings.getSeriesPositions().iterator();
            while (iterator.hasNext()) {
                SeriesPositionModel s = (SeriesPositionModel) iterator.next();
                if (s.getSeriesName().equals(sph.getSeriesName())) iterator.remove();
            }
            List rs = settings.getSeriesPositions();
            rs.add(sph);
            // The whole list is written back as JSON under a key with the repository suffix.
            // commit writes before returning.
            SharedPreferences.Editor editor = settings.sharedPreferences.edit();
            editor.putString("series_position_model" + DataRepository.keySuffix, settings.gson.f(rs));
            editor.commit();
        }
        // All reads from player happen above. After this it is null and later calls return early.
        player.J();
        player = null;
        trackSelector = null;
    }

    @Override
    public final void onDpadPressed() {
        // A second press finds the showing control by tag and takes the transaction branch instead
        // of creating another copy. The tag used for the lookup must match the one passed to K.
        if (AppUtils.isTelevision(this)) {
            if (episodeModel == null || player == null) return;
            FragmentManager supportFragmentManager = i();
            supportFragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            Fragment findFragmentByTag = supportFragmentManager.A("fragment_series_video_player_tv_control");
            if (findFragmentByTag != null) {
                transaction.h(findFragmentByTag);
                transaction.c();
            } else {
                String episodeTitle = episodeModel.getTitle();
                String season = seasonName;
                int pos = episodeIndex;
                List episodes = episodeList;
                j0_2 playerInstance = player;
                LivePresenter cache = this.cache;

                SeriesTvControlFragment sc = new SeriesTvControlFragment();
                // pass data (fields are defined in the fragment)
                sc.title = episodeTitle;
                sc.cache = cache;
                sc.episodeIndex = pos;
                sc.episodeList = episodes;
                sc.seasonName = season;
                sc.player = playerInstance;
                // Kept so onMediaStop can close it.
                tvControlFragment = sc;
                sc.K(supportFragmentManager, "fragment_series_video_player_tv_control");
            }
        } else {
            if (episodeModel == null || player == null) return;
            FragmentManager supportFragmentManager = i();
            supportFragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            Fragment findFragmentByTag = supportFragmentManager.A("fragment_series_video_player_phone_control");
            if (findFragmentByTag != null) {
                transaction.h(findFragmentByTag);
                transaction.c();
            } else {
                String name = episodeModel.getTitle();
                // The phone control gets the favorite flag instead of the episode list and index.
                boolean readOnly = seriesModel.isIs_favorite();
                j0_2 playerInstance = player;
                LivePresenter cache = this.cache;
                PhonePlayerControlFragment frag = new PhonePlayerControlFragment();
                frag.title = name;
                frag.favorite = readOnly;
                frag.cache = cache;
                frag.player = playerInstance;
                phoneControlFragment = frag;
                frag.K(supportFragmentManager, "fragment_series_video_player_phone_control");
            }
        }
    }

    @Override
    public final void onSettingsChanged() {
        SeriesModel series = seriesModel;

        SeriesDetailView movieDetailView;
        com.google.gson.h_2 gson = new com.google.gson.h_2();

        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences sharedPreferences1 = getSharedPreferences("PREF", 0);
        movieDetailView = new SeriesDetailView(this);

        movieDetailView.series = series;
        movieDetailView.setContentView(R.layout.dlg_movie_info);
        // Fully transparent background, so only the dialog layout shows. requireNonNull throws if
        // the dialog has no window.
        Objects.requireNonNull(movieDetailView.getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
        movieDetailView.initView();
        movieDetailView.show();
    }

    @Override
    public final void onPlaybackIdle() {
        FragmentManager supportFragmentManager = i();
        supportFragmentManager.getClass();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        // Shows the episode list. If one is already present under "fragment_search", the
        // transaction branch runs instead.
        Fragment findFragmentByTag = supportFragmentManager.A("fragment_search");
        if (findFragmentByTag != null) {
            transaction.h(findFragmentByTag);
            transaction.c();
        } else {
            List episodeList = this.episodeList;
            String seasonName = this.seasonName;
            int episodeIndex = this.episodeIndex;

            EpisodeListFragment frag = new EpisodeListFragment();
            frag.episodeList = episodeList;
            frag.seasonName = seasonName;
            // The index is copied here, so the fragment sees the position as of this call.
            frag.episodeIndex = episodeIndex;
            frag.listener = new CallbackDispatcher(11, this, frag);

            frag.K(supportFragmentManager, "fragment_search");
        }
    }

    public final void playEpisode(int pos) {
        // Must run before episodeIndex and episodeModel change, because stopPlayback saves the
        // position under the outgoing episode's title and index.
        stopPlayback();
        episodeIndex = pos;
        EpisodeModel e = (EpisodeModel) episodeList.get(pos);
        episodeModel = e;
        // Use the stored URL when the database is enabled, otherwise build it from the settings
        boolean useDbUrl = settings.isRealmEnabled();
        String[] values = AppUtils.values;
        pendingUrl = useDbUrl ? e.getUrl() : AppUtils.buildStreamUrl(this, "series", e.getStream_id(), e.getContainer_extension());
        mediaItems = new ArrayList<>();
        // Infer the MIME type from the URL
        String mime = h0_2.n(h0_2.E(Uri.parse(pendingUrl)));
        w0_2 clippingBuilder = new w0_2();
        b0_2 emptyList = d0_2.g;
        n0_2 emptyItems = n0_2.j;
        List streamKeys = Collections.EMPTY_LIST;
        n0_2 subtitleItems = n0_2.j;
        c1_2 requestMetadata = c1_2.h;
        Uri p = Uri.parse(pendingUrl);
        f1 metadataBuilder = new f1();
        metadataBuilder.a = "title";
        g1_2 metadata = new g1_2(metadataBuilder);
        b1_2 playbackProperties = p != null ? new b1_2(p, mime, null, streamKeys, subtitleItems) : null;
        mediaItems.add(new e1_2("", new y0_2(clippingBuilder), playbackProperties,
                new a1_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                        -3.4028235E38F), metadata, requestMetadata));
        startPlayback(mediaItems);
        if (episodeModel != null) {
            // Subtitles prefer the intent's tmdb_id with season and episode appended. For example,
            // id 123, season 2, episode 5 gives EPISODE_SUBTITLE_URL +
            // "123&season_number=2&episode_number=5". Otherwise the episode's own tmdb id is used,
            // otherwise none.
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

        // An extra missing from the intent leaves tmdb_id, season_name or series_id null.
        // episode_pos defaults to 0.
        tmdbId = getIntent().getStringExtra("tmdb_id");
        episodeIndex = getIntent().getIntExtra("episode_pos", 0);
        seasonName = getIntent().getStringExtra("season_name");
        seriesId = getIntent().getStringExtra("series_id");
        PlayerTaskHandler handler = PlayerTaskHandler.getInstance();
        RealmQuery seriesQuery = ((Realm) handler.realm).where(SeriesModel.class);
        seriesQuery.c("series_id", seriesId);
        seriesModel = (SeriesModel) seriesQuery.e();
        // Saved positions are matched by this series name, not by series_id.
        seriesName = seriesModel.getName();

        if (settings.isRealmEnabled()) {
            PlayerTaskHandler episodeHandler = PlayerTaskHandler.getInstance();
            RealmQuery episodeQuery = ((Realm) episodeHandler.realm).where(EpisodeModel.class);
            episodeQuery.c("series_name", seriesName);
            episodeQuery.c("season_name", seasonName);
            RealmResults results = episodeQuery.d();
            // Copies the results into a plain list whose size and order stay fixed for this
            // activity.
            episodeList = new ArrayList<>(results);
        }
        else episodeList = settings.loadEpisodesFromPrefs();

        // Only a valid index starts playback. Otherwise the toast shows and nothing is played.
        if (AppUtils.isValidIndex(episodeList.size(), episodeIndex)) {
            if (settings.isRealmEnabled()) ((EpisodeModel) episodeList.get(episodeIndex)).getTitle();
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
        if (phoneFrag != null) {
            phoneFrag.H(false, false);
        }
        DialogFragment tvFrag = tvControlFragment;
        if (tvFrag != null) {
            tvFrag.H(false, false);
        }

        // Finish the current activity so user returns to previous activity
        finish();
    }

    @Override
    public final void onQualityChanged(int index) {
        // The index is taken as an episode position, and playback restarts at that episode.
        playEpisode(index);
    }

    @Override
    public final long getDefaultDuration() {
        // Returns the saved offset for this season and episode title, or -1 when the series has no
        // record. episodeModel must already be set by playEpisode.
        SeriesPositionModel s = settings.findSeriesPosition(seriesName);
        if (s != null) return s.getCurrentPosition(seasonName, episodeModel.getTitle());
        return -1;
    }

}
