/*
 * Shows one stored series, chosen by the series_id extra, with its details, its seasons and the
 * episodes of the chosen season. onCreate looks the series up in Realm and fills in the header.
 * For a local playlist it groups the stored episodes into seasons right away; otherwise it shows
 * the progress bar and requests the series info from the server with the saved credentials.
 * buildSeasonList turns a season list into dialog labels and shows the first season, showSeason
 * builds the episode adapter, and playEpisode starts the in-app player or an external one.
 * selectedSeason, seasonNames and positionModel are shared by these steps and by the button
 * handler in onClick.
 */
package flix.pro.player.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import flix.pro.player.apps.HorizontalGridView;
import flix.pro.player.components.HeartButton;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.components.SeasonListButton;
import flix.pro.player.components.TrailerButton;
import flix.pro.player.components.WatchButton;
import flix.pro.player.models.EpisodeModel;
import flix.pro.player.models.SeasonModel;
import flix.pro.player.models.SeriesInfoModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.SeriesPositionModel;

import app.tasks2.PlayerTaskHandler;

import app.listeners.ContentLoadCallback;
import app.listeners.SeasonEpisodeHandler;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import app.adapters.EpisodeListAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;

import app.dialog.ListChoiceDialog;

import app.preferences.DataRepository;

import app.image.PlayerHelper;
import app.image.AppUtils;
import app.image.ImageRequestManager;

import app.api.ApiClient;

import app.grid.ViewHolderSelectedListener;

import app.dispatch.TaskDispatcher;
import app.dispatch.DispatchTask;

import app.adapter.CallbackDispatcher;

import app.iptv.main.BackdropUpdateTransaction;

import base.BaseActivity;

import smarters.max.tv.R;

public class SeasonActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    public RelativeLayout progressBar;
    public ImageView themeBackground;
    public RemoteImageView imageMovie;
    public TextView txtName, txtGenre, txtReleaseDate, txtDirector, txtEpisodesCount;
    public TextView txtDescription;
    public RatingBar ratingBar;
    public WatchButton watchButton;
    public SeasonListButton seasonListButton;
    public HeartButton heartButton;
    public HorizontalGridView episodeList;
    public SeriesModel series;
    public EpisodeListAdapter episodeAdapter;
    /**
     * Saved watching progress, looked up by series name rather than id and read again in onResume.
     */
    public SeriesPositionModel positionModel;
    public String seriesName, seriesId;
    /**
     * seasonNames holds one label per season, in the same order as the list passed to
     * buildSeasonList, so an index picked in the season dialog matches that list.
     */
    public ArrayList seasons, seasonNames;
    public SeasonModel selectedSeason;
    /**
     * Index of the shown season in seasonNames; it preselects the entry in the season dialog.
     */
    public int selectedSeasonIndex = 0;
    /**
     * seriesIdExtra keeps the id exactly as it came in the intent; the favorite toggle passes this
     * value, not the seriesId read from the model.
     */
    public String seriesIdExtra, backdropUrl;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_season);
        AppUtils.setFullScreen(this);
        seriesIdExtra = getIntent().getStringExtra("series_id");
        PlayerTaskHandler seriesHandler = PlayerTaskHandler.getInstance();
        RealmQuery seriesQuery = ((Realm) seriesHandler.realm).where(SeriesModel.class);
        seriesQuery.equalTo("series_id", seriesIdExtra);
        series = (SeriesModel) seriesQuery.findFirst();
        // When no stored series has this id, nothing past the layout is set up: no view is bound,
        // no listener is set and no request is made.
        if (series != null) {
            seriesId = series.getSeries_id();
            seriesName = series.getName();
            // This lookup needs series to be set first, because the key is the series name.
            positionModel = preferenceHelper.getSeriesPosition(seriesName);
            Glide.with(this).asGif().load(R.drawable.ic_loading).into((ImageView) findViewById(R.id.ic_loading));
            ((ImageView) findViewById(R.id.btn_back)).setOnClickListener(this);
            progressBar = findViewById(R.id.progress_bar);
            imageMovie = findViewById(R.id.image_movie);
            txtName = findViewById(R.id.txt_name);
            ((TextView) findViewById(R.id.label_genre)).setText(labels.getGenre());
            ((TextView) findViewById(R.id.label_release_date)).setText(labels.getRelease_date());
            ((TextView) findViewById(R.id.label_director)).setText(labels.getDirector());
            txtGenre = findViewById(R.id.txt_genre);
            txtReleaseDate = findViewById(R.id.txt_release_date);
            txtDirector = findViewById(R.id.txt_director);
            txtEpisodesCount = findViewById(R.id.txt_episodes_count);
            txtDescription = findViewById(R.id.txt_description);
            themeBackground = findViewById(R.id.theme_background);
            ratingBar = findViewById(R.id.rating_bar);
            episodeList = findViewById(R.id.episode_list);
            episodeList.setLoop(false);
            episodeList.setPreserveFocusAfterLayout(true);
            episodeList.setOnChildViewHolderSelectedListener(new ViewHolderSelectedListener());
            if (!AppUtils.isTelevision(this)) {
                episodeList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
            }
            watchButton = findViewById(R.id.btn_watch);
            watchButton.setOnClickListener(this);
            watchButton.setPositionModel(positionModel);
            // The watch button takes the first focus.
            watchButton.requestFocus();
            seasonListButton = findViewById(R.id.btn_season_list);
            seasonListButton.setOnClickListener(this);
            ((TrailerButton) findViewById(R.id.btn_trailer)).setOnClickListener(this);
            heartButton = findViewById(R.id.btn_favorite);
            heartButton.setOnClickListener(this);
            // The heart starts in the series' stored favorite state.
            heartButton.setSelected(series.isIs_favorite());
            initTheme();
            txtName.setText(series.getName());
            txtName.setSelected(true);
            txtGenre.setText(series.getGenre());
            txtReleaseDate.setText(series.getReleaseDate());
            txtDirector.setText(series.getDirector());
            txtDescription.setText(series.getPlot());
            ratingBar.setRating(series.getRating_5based());
            // Backdrop and poster share one try block, so an exception while loading the backdrop
            // also skips the poster; either way the screen carries on without the images.
            try {
                backdropUrl = series.getBackDropUrl();
                if (backdropUrl != null) {
                    ((ImageRequestManager) Glide.with(this)).loadUrl(backdropUrl).into(themeBackground);
                }
                imageMovie.setImageUrl(series.getStream_icon());
            } catch (Exception imageError) {
            }
            // A local playlist already has its episodes in Realm, so the seasons are built here
            // and the method returns before any network request.
            if (preferenceHelper.isLocalPlaylist()) {
                // group the stored episodes of this series by season name
                PlayerTaskHandler playerTaskHandler = PlayerTaskHandler.getInstance();
                SeriesModel seriesModel = series;
                RealmQuery episodeQuery = ((Realm) playerTaskHandler.realm).where(EpisodeModel.class);
                episodeQuery.equalTo("series_name", seriesModel.getName());
                RealmResults episodeResults = episodeQuery.findAll();
                List seriesEpisodes = new ArrayList(episodeResults);
                // The singleton's secondary map is replaced, so groups from a series shown earlier
                // do not mix in; it then maps each season name to that season's episodes, in the
                // order the query returned them.
                playerTaskHandler.secondary = new HashMap();
                int size = seriesEpisodes.size();
                for (int i = 0; i < size; ++i) {
                    EpisodeModel episodeModel = (EpisodeModel) seriesEpisodes.get(i);
                    String seasonName = episodeModel.getSeason_name();
                    List episodes = (List) ((HashMap) playerTaskHandler.secondary).get(seasonName);
                    // The first episode of a season creates that season's list, later ones append
                    // to it, and the put stores the list in either case.
                    if (episodes == null) episodes = new ArrayList();
                    episodes.add(episodeModel);
                    ((HashMap) playerTaskHandler.secondary).put(seasonName, episodes);
                }
                // TreeSet sorts the names by length, then as plain strings, so "Season 2" comes
                // before "Season 10".
                TreeSet<String> sortedNames = new TreeSet<>(Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder()));
                sortedNames.addAll(((HashMap) playerTaskHandler.secondary).keySet());
                ArrayList result = new ArrayList();
                Iterator it = sortedNames.iterator();
                while (it.hasNext()) {
                    String seasonName = (String) it.next();
                    List seasonEpisodes = (List) ((HashMap) playerTaskHandler.secondary).get(seasonName);
                    if (seasonEpisodes != null && seasonEpisodes.size() > 0) {
                        SeasonModel seasonModel = new SeasonModel();
                        seasonModel.setName(seasonName);
                        // A season takes its category name from its first episode.
                        seasonModel.setCategory_name(((EpisodeModel) seasonEpisodes.get(0)).getCategory_name());
                        seasonModel.setEpisodeModels(seasonEpisodes);
                        result.add(seasonModel);
                    }
                }
                seasons = result;
                // seasons is set before buildSeasonList, which shows the first entry in the sorted
                // order.
                buildSeasonList(result);
                return;
            }
            // The progress bar stays visible until buildSeasonList hides it.
            progressBar.setVisibility(View.VISIBLE);
            // The request carries the stored user name, password and this series' id; its response
            // goes to ContentLoadCallback, not to this method.
            ApiClient.getApi(preferenceHelper.getServerUrl()).getSeriesInfo(preferenceHelper.getUserName(), preferenceHelper.getPassword(), seriesId).enqueue(new ContentLoadCallback(this, 0));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only once a season is shown: the repository is recreated and the saved position
        // read again, so after returning from the player the episode list redraws and the watch
        // button uses the new position.
        if (episodeAdapter != null && selectedSeason != null) {
            positionModel = (preferenceHelper = new DataRepository(this)).getSeriesPosition(seriesName);
            episodeAdapter.notifyDataSetChanged();
            watchButton.setPositionModel(positionModel);
        }
    }

    /**
     * Hides the progress bar, builds a "name(total)" label for each season, such as "Season 1(10)"
     * for a season named Season 1 with a total of 10, and shows the first season. An empty list
     * leaves selectedSeason as it was and only shows a toast.
     */
    public final void buildSeasonList(ArrayList result) {
        progressBar.setVisibility(View.GONE);
        seasonNames = new ArrayList();
        Iterator it = result.iterator();
        while (it.hasNext()) {
            SeasonModel seasonModel = (SeasonModel) it.next();
            seasonNames.add(seasonModel.getName() + "(" + seasonModel.getTotal() + ")");
        }
        if (!result.isEmpty()) {
            selectedSeasonIndex = 0;
            showSeason((SeasonModel) result.get(0));
        } else {
            Toast.makeText(this, "This series can not be played at", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Makes the given season current and gives the episode list a new adapter for it. The episode
     * count comes from the season's own list. For a local playlist the adapter's items are queried
     * again from Realm by series and season name; otherwise they are that same list.
     */
    public final void showSeason(SeasonModel seasonModel) {
        selectedSeason = seasonModel;
        String seasonName = seasonModel.getName();
        seasonListButton.setName(seasonName);
        txtEpisodesCount.setText(String.format("Episodes(%d)", Integer.valueOf(seasonModel.getEpisodeModels().size())));
        List<EpisodeModel> episodeModels = seasonModel.getEpisodeModels();
        String name = seriesName;
        seasonModel.getIcon();
        SeasonEpisodeHandler episodeHandler = new SeasonEpisodeHandler(this);
        EpisodeListAdapter adapter = new EpisodeListAdapter();
        // The adapter fields are set directly; seriesName must already be set, because it becomes
        // the adapter's series name and, for a local playlist, a query filter.
        adapter.selectedIndex = 0;
        adapter.seasonNameOrListener = seasonName;
        adapter.seriesNameOrContext = name;
        adapter.episodeHandlerOrFocusPending = episodeHandler;
        DataRepository repository = new DataRepository(this);
        adapter.repositoryOrShowArchiveIcon = repository;
        if (repository.isLocalPlaylist()) {
            RealmQuery episodeQuery = ((Realm) PlayerTaskHandler.getInstance().realm).where(EpisodeModel.class);
            episodeQuery.equalTo("series_name", name);
            episodeQuery.equalTo("season_name", seasonName);
            RealmResults episodeResults = episodeQuery.findAll();
            adapter.items = new ArrayList<>(episodeResults);
        } else {
            adapter.items = episodeModels;
        }
        episodeAdapter = adapter;
        episodeList.setAdapter(adapter);
        episodeList.setLoop(false);
    }

    /**
     * Plays the episode at position in the shown season, and does nothing when no season is shown
     * or the season has no episodes. position must index into the season's episode list, because
     * the external branch reads that entry directly.
     */
    public final void playEpisode(int position) {
        if (selectedSeason != null && selectedSeason.getEpisodeModels().size() > 0) {
            DataRepository repository = this.preferenceHelper;
            int externalPlayerType = 0;
            try {
                // The external_player setting defaults to 0, and a failed read also leaves it at
                // 0, which selects the in-app player.
                externalPlayerType = repository.preferences.getInt("external_player", 0);
            } catch (Exception readError) {
            }
            if (externalPlayerType == 0) {
                // For server playlists the season's episodes are stored as JSON under
                // current_movies before the player starts, so they are already in preferences when
                // SeriesPlayActivity opens.
                if (!this.preferenceHelper.isLocalPlaylist()) {
                    DataRepository currentRepository = this.preferenceHelper;
                    List<EpisodeModel> episodeModels = selectedSeason.getEpisodeModels();
                    SharedPreferences.Editor editor = currentRepository.preferences.edit();
                    editor.putString("current_movies", currentRepository.gson.toJson(episodeModels));
                    editor.apply();
                    editor.commit();
                }
                PlayerTaskHandler playerTaskHandler = PlayerTaskHandler.getInstance();
                ((Realm) playerTaskHandler.realm).executeTransaction(new app.tasks.DispatchTask(playerTaskHandler, seriesId, this, 5));
                Intent intent = new Intent(this, SeriesPlayActivity.class);
                intent.putExtra("episode_pos", position);
                intent.putExtra("season_name", selectedSeason.getName());
                intent.putExtra("series_id", seriesId);
                intent.putExtra("tmdb_id", series.getTmdb());
                startActivity(intent);
                return;
            }
            // Any other setting hands the episode to an external player: a local playlist supplies
            // the stored URL, otherwise a series stream URL is built from the stream id and
            // container extension.
            EpisodeModel episodeModel = (EpisodeModel) selectedSeason.getEpisodeModels().get(position);
            String streamUrl = this.preferenceHelper.isLocalPlaylist() ? episodeModel.getUrl() : AppUtils.buildStreamUrl(this, "series", episodeModel.getStream_id(), episodeModel.getContainer_extension());
            PlayerHelper.openExternalPlayer(this, externalPlayerType, streamUrl, episodeModel.getTitle());
        }
    }

    /**
     * Parses the server's series info JSON. Only when it has a backdrop path does it run a Realm
     * transaction given the series id, that path and the TMDB id, and then post a task to the UI
     * thread. Any exception from the parsing or the transaction is caught, and nothing further
     * happens.
     */
    public final void fetchSeriesInfo(JSONObject jsonObject) {
        try {
            SeriesInfoModel seriesInfoModel = (SeriesInfoModel) new Gson().fromJson(jsonObject.toString(), SeriesInfoModel.class);
            if (seriesInfoModel.getBackDropPath() != null) {
                PlayerTaskHandler playerTaskHandler = PlayerTaskHandler.getInstance();
                ((Realm) playerTaskHandler.realm).executeTransaction(new BackdropUpdateTransaction(seriesId, seriesInfoModel.getBackDropPath(), 1, seriesInfoModel.getTmdb_id()));
                runOnUiThread(new DispatchTask(13, this, seriesInfoModel));
            }
        } catch (Exception parseError) {
        }
    }

    /**
     * Finds the season whose season number, as text, equals seasonName; for example "2" matches
     * season number 2. With no match it returns a new SeasonModel built from seasonName, so the
     * caller never gets null; seasonName itself must not be null.
     */
    public static SeasonModel findSeason(String seasonName, ArrayList seasons) {
        for (Object item : seasons) {
            SeasonModel seasonModel = (SeasonModel) item;
            if (seasonName.equals(String.valueOf(seasonModel.getSeason_number()))) {
                return seasonModel;
            }
        }
        return new SeasonModel(seasonName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_watch) {
            // Resumes at the saved episode position, or the first episode when none is saved or
            // the saved one lies past the shown season's episodes.
            int saved = positionModel != null ? positionModel.getEpisodePosition() : 0;
            // Example: a saved position of 7 in a season of 5 episodes plays position 0; with no
            // season shown the saved value passes through unchanged and playEpisode does nothing.
            playEpisode(selectedSeason != null && saved >= selectedSeason.getEpisodeModels().size() ? 0 : saved);
        } else if (id == R.id.btn_trailer) {
            AppUtils.playTrailer(this, series.getYoutube());
        } else if (id == R.id.btn_season_list) {
            // The dialog opens only once a season has been shown and its labels exist; it marks
            // the current season's name and index.
            if (selectedSeason == null || seasonNames.size() <= 0) return;
            ListChoiceDialog.create(this, selectedSeason.getName(), selectedSeasonIndex, seasonNames, new TaskDispatcher(this, 14)).show();
        } else if (id == R.id.btn_favorite) {
            // The heart flips to the opposite of the stored flag at once, and the toast reads that
            // flag before the transaction runs, so a series that is already a favorite reports its
            // removal.
            heartButton.setSelected(!series.isIs_favorite());
            if (series.isIs_favorite()) {
                Toast.makeText(this, "This series removed from favorite", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "This series added to favorite", Toast.LENGTH_SHORT).show();
            }
            // The stored change itself happens in this Realm transaction, keyed by the id from the
            // intent.
            PlayerTaskHandler playerTaskHandler = PlayerTaskHandler.getInstance();
            ((Realm) playerTaskHandler.realm).executeTransaction(new CallbackDispatcher(14, seriesIdExtra, this));
        } else if (id == R.id.btn_back) {
            finish();
        }
    }
}
