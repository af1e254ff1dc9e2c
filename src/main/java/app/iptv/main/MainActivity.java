/*
 * Loads the user's playlist for the screens that extend this class, which learn the outcome
 * through onPlaylistReady. openPlaylist reads the saved URL, pulls the server address and
 * credentials out of it, and either reuses stored data or starts a refresh through checkAccount;
 * URLs without credentials go to startSync, which runs a FetchTask guarded by the static loading
 * flag. The six fetch methods form a chain of Retrofit calls, from VOD categories to series, where
 * each callback or catch block calls the next step. The steps share username, password, repository
 * and retryCount on this instance.
 */
package app.iptv.main;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import app.dispatch.TaskDispatcher;
import app.tasks.DispatchTask;
import app.tasks2.PlayerTaskHandler;

import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.AppInfoModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeSet;

import extractor.ExtractorProvider;

import base.BaseActivity;

import app.preferences.DataRepository;

import tasks.M3uModelTask;
import tasks.FetchTask;

import app.api.ApiClient;

import app.image.AppUtils;

public abstract class MainActivity extends BaseActivity {
    /**
     * Read and written only under the MainActivity.class lock. It is set while a FetchTask started
     * by startSync runs, and every LoadStep clears it.
     */
    public static boolean loading = false;
    /**
     * The FetchTask of the latest startSync; a later startSync marks it aborted and cancels it if
     * it has not finished.
     */
    public FetchTask fetchTask;
    public M3uModelTask liveTask;
    /**
     * Filled by openPlaylist from the playlist URL and sent with every API call of the chain;
     * checkAccount skips the account call when either is null or empty.
     */
    public String username;
    public String password;
    /**
     * Gives the day-only string saved through saveLastUpdated when the chain finishes.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Retries spent by the current chain step; a failure retries while this is below 2, so a step
     * gets three attempts, and only a successful response resets it to 0.
     */
    public int retryCount = 0;
    public HashMap categories;
    public HashMap episodesBySeries;
    public final XtreamPlayerAPP playerApp = XtreamPlayerAPP.getInstance();
    public Realm realm;
    public M3uModelTask movieTask;
    public M3uModelTask episodeTask;
    /**
     * Fallback playlist position, used when the saved one is missing, unreadable or past the end
     * of the URL list.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Does nothing while another sync holds the loading flag. A stale URL starts a new FetchTask;
     * a current one is only saved and reported ready at once.
     */
    public final void startSync(String url) {
        repository = new DataRepository(this);
        boolean isLoading;
        synchronized (MainActivity.class) {
            isLoading = loading;
        }
        if (!isLoading) {
            if (AppUtils.isPlaylistStale(this, url)) {
                setLoading(true);
                ((Realm) PlayerTaskHandler.getInstance().primary).executeTransaction(new ExtractorProvider(8));
                repository.saveUrl(url);
                // Records when this refresh started under last_loaded_time, the same key
                // openPlaylist writes on its own refresh path.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = this.repository.preferences.edit();
                editor.putLong("last_loaded_time", currentTimeMillis);
                editor.apply();
                editor.commit();
                // stop a sync that is still running before starting a new one
                FetchTask previousTask = this.fetchTask;
                if (previousTask != null && !previousTask.finished) {
                    previousTask.aborted = true;
                    previousTask.cancel(true);
                }
                FetchTask task = new FetchTask();
                task.url = url;
                this.fetchTask = task;
                // Kinds 6, 7 and 8 all fall to the default branch of LoadStep.run. Success,
                // error and completion therefore each hide progress and clear loading.
                task.onSuccess = new LoadStep(this, 6);
                task.onFailure = new LoadStep(this, 7);
                task.onNoConnection = new LoadStep(this, 8);
                task.execute(null, null);
                return;
            }
            // Data still counts as current, so the URL is stored and the screen is told right away
            // without loading anything.
            repository.saveUrl(url);
            onPlaylistReady(true);
        }
    }

    /**
     * First step of the chain. If building or enqueuing the request throws, the chain skips to
     * live categories without retrying; failures after enqueue are retried by VodCategoryCallback
     * kind 0.
     */
    public static void fetchVodCategories(MainActivity mainActivity) {
        try {
            ApiClient.getService(mainActivity.repository.getServerUrl()).getVodCategories(mainActivity.username, mainActivity.password).enqueue(new VodCategoryCallback(mainActivity, 0));
        } catch (Exception e) {
            mainActivity.fetchLiveCategories();
        }
    }

    /**
     * Returns the first key in sorted order whose name part equals name ignoring case, or null if
     * none does; for "movies", a key "x!@#%Movies" matches by its part after the separator, and a
     * plain key "MOVIES" matches whole.
     */
    public final String findCategoryKey(String name) {
        // keys may carry a prefix before the "!@#%" separator
        for (String key : new TreeSet<String>(this.categories.keySet())) {
            if ((key.contains("!@#%") ? key.split("!@#%")[1] : key).equalsIgnoreCase(name)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Second step; LiveCategoryCallback kind 0 answers it, and an exception here skips to series
     * categories.
     */
    public final void fetchLiveCategories() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getLiveCategories(this.username, this.password).enqueue(new LiveCategoryCallback(this, 0));
        } catch (Exception e) {
            fetchSeriesCategories();
        }
    }

    /**
     * Fourth step, after series categories; it falls through to VOD streams if the request cannot
     * be made.
     */
    public final void fetchLiveStreams() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getLiveStreams(this.username, this.password).enqueue(new LiveCategoryCallback(this, 1));
        } catch (Exception e) {
            fetchVodStreams();
        }
    }

    /**
     * Third step; VodCategoryCallback kind 1 stores the series categories and moves on to live
     * streams.
     */
    public final void fetchSeriesCategories() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getSeriesCategories(this.username, this.password).enqueue(new VodCategoryCallback(this, 1));
        } catch (Exception e) {
            fetchLiveStreams();
        }
    }

    /**
     * Last step. An exception here ends the sync the same way a completed series call does: the
     * date is saved and the screen is told the playlist is ready.
     */
    public final void fetchSeries() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getSeries(this.username, this.password).enqueue(new LiveCategoryCallback(this, 2));
        } catch (Exception e) {
            DataRepository dataRepository = this.repository;
            Date date = new Date();
            dataRepository.saveLastUpdated(this.dateFormat.format(date));
            onPlaylistReady(true);
        }
    }

    /**
     * Fifth step; on an exception the chain goes straight to series.
     */
    public final void fetchVodStreams() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getVodStreams(this.username, this.password).enqueue(new VodCategoryCallback(this, 2));
        } catch (Exception e) {
            fetchSeries();
        }
    }

    /**
     * Only with both credentials is the account-info call made, its response handled by
     * PlayerTaskHandler along with the URL; otherwise, or if the call cannot be built, a forced
     * reload runs startSync on the saved URL.
     */
    public final void checkAccount(String url) {
        try {
            if (!AppUtils.isNullOrEmpty(this.username) && !AppUtils.isNullOrEmpty(this.password)) {
                ApiClient.getService(this.repository.getServerUrl()).getAccountInfo(this.username, this.password).enqueue((retrofit2.Callback) new PlayerTaskHandler(21, this, url));
            } else {
                this.repository.setForceReload(true);
                startSync(this.repository.getSavedUrl());
            }
        } catch (Exception e) {
            this.repository.setForceReload(true);
            startSync(this.repository.getSavedUrl());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.repository.getClass();
        // Setting 0 selects 12-hour time with AM/PM; 1, the value used when the key is missing,
        // and any other value select 24-hour time.
        int formatSetting = 1;
        try {
            formatSetting = this.repository.preferences.getInt("current_time_format", 1);
        } catch (Exception e) {
            // keep the 24-hour default
        }
        XtreamPlayerAPP.timeFormat = formatSetting == 0 ? "hh:mm a" : "HH:mm";
        synchronized (Realm.class) {
            Realm.init(this);
        }
        // The same file as PlayerTaskHandler's store, which every screen reads.
        RealmConfiguration config = new RealmConfiguration.Builder().name("smartersmax.realm").schemaVersion(1)
                .deleteRealmIfMigrationNeeded().allowWritesOnUiThread(true).build();
        // As the default configuration it is also what Realm.getDefaultInstance opens; because it
        // deletes the file when a migration is needed, a schema change drops stored data instead
        // of migrating it.
        Realm.setDefaultConfiguration(config);
        // realm must be assigned here before any callback posts a SaveStreamsTransaction through it.
        this.realm = Realm.getInstance(config);
    }

    /**
     * Called with true once data is stored or still current, and with false when the playlist URL
     * cannot be handled.
     */
    public abstract void onPlaylistReady(boolean ready);

    /**
     * After a sync, whichever screen started it: favourites and recents come back from the
     * preferences, and every category gets its hidden flag and item count, which the lists filter on.
     */
    public final void restoreStoreState() {
        PlayerTaskHandler taskHandler = PlayerTaskHandler.getInstance();
        DataRepository taskRepository = new DataRepository(this);
        Realm realm = (Realm) taskHandler.realm;
        // Runs before the DispatchTask transaction below; each of the two transactions gets its
        // own DataRepository.
        realm.executeTransaction(new TaskDispatcher(taskRepository, 16));
        DataRepository syncRepository = new DataRepository(this);
        realm.executeTransaction(new DispatchTask(taskHandler, syncRepository, this, 4));
    }

    /**
     * Picks the saved entry of the app's URL list and decides from its shape how to load it; for
     * example, position 3 with two URLs fails the check below and is reset to 0 and saved.
     */
    public final void openPlaylist(AppInfoModel appInfo) {

        int position = DEFAULT_VALUE;
        try {
            position = repository.preferences.getInt("last_playlist_position", DEFAULT_VALUE);
        } catch (Exception ignored) {}

        boolean valid = appInfo.getUrlList().size() - 1 >= position;
        if (!valid) {
            SharedPreferences.Editor editor = repository.preferences.edit();
            editor.putInt("last_playlist_position", DEFAULT_VALUE);
            editor.apply();
            position = DEFAULT_VALUE;
        }
        String url = appInfo.getUrlList().get(position).getUrl();
        String[] chunks = url.split("/");

        // Server-style URLs have credentials in the query, a /playlist/ path, or at least five
        // slash-separated parts; && binds tighter than ||, so the first test needs both keys.
        // Anything else is handled as a plain playlist.
        if (url.contains("username=") && url.contains("password=") || url.contains("/playlist/") || chunks.length >= 5) {

            repository.setPlaylistMode(false);

            // A fresh repository is built after the mode change, and the rest of this branch
            // writes through it.
            repository = new DataRepository(this);

            try {
                URL serverUrl = new URL(url);
                // Keeps scheme, host and port only; the path and query are dropped before saving
                // server_url.
                String baseUr = serverUrl.getProtocol() + "://" + serverUrl.getAuthority();
                SharedPreferences.Editor editor = repository.preferences.edit();
                editor.putString("server_url", baseUr);
                editor.apply();

                if (url.contains("username=") && url.contains("password=")) {
                    // Each query pair is split on "=", and a pair that does not split into exactly
                    // two parts is skipped, so a value containing "=" is ignored.
                    String params[] = Uri.parse(url).getQuery().split("&");
                    for (String param : params) {
                        String[] values = param.split("=");
                        if (values.length != 2)
                            continue;
                        String key = values[0];
                        String value = values[1];
                        if (key.equalsIgnoreCase("username"))
                            username = value;
                        else if (key.equalsIgnoreCase("password"))
                            password = value;
                        else if (key.equalsIgnoreCase("type")) {
                            // the type parameter is not used
                        }
                        else if (key.equalsIgnoreCase("output") && (value.equalsIgnoreCase("m3u8") || value.equalsIgnoreCase("hls"))) {
                            // An m3u8 or hls output stores 1 under the live stream format key;
                            // other outputs leave that setting as it was.
                            repository.saveInt(1, "live_stream_format" + DataRepository.keySuffix);
                        }
                    }
                }
                else if (url.contains("/playlist/")) {
                    // Takes the two path segments after /playlist/ as user and password.
                    String params[] = url.split("/playlist/");
                    String auth[] = params[1].split("/");
                    username = auth[0];
                    password = auth[1];
                }
                else if (chunks.length >= 5) {
                    username = chunks[3];
                    password = chunks[4];
                }
                // Stale data: the ExtractorProvider transaction runs first, then the URL and load
                // time are saved and checkAccount takes over.
                if (AppUtils.isPlaylistStale(this, url)) {
                    ((Realm) PlayerTaskHandler.getInstance().realm).executeTransaction(new ExtractorProvider(8));
                    repository.saveUrl(url);
                    SharedPreferences.Editor timeEditor = repository.preferences.edit();
                    timeEditor.putLong("last_loaded_time", System.currentTimeMillis());
                    timeEditor.apply();
                    timeEditor.commit();
                    checkAccount(url);
                } else {
                    // Current data: the stored server time offset, 0 if missing or unreadable, is
                    // put in XtreamPlayerAPP before reporting ready.
                    long offset = 0L;
                    try {
                        offset = repository.preferences.getLong("sever_time_offset", 0L);
                    } catch (Exception ignored) {}
                    XtreamPlayerAPP.timeOffset = offset;
                    repository.saveUrl(url);
                    onPlaylistReady(true);
                }
            } catch (Exception e) {
                // A malformed URL, a URL with no query, or a /playlist/ path with fewer than two
                // segments after it ends here and reports failure.
                e.printStackTrace();
                onPlaylistReady(false);
            }
        } else {
            // Plain playlists skip the account check and go through startSync, which does nothing
            // while a sync is loading.
            repository.setPlaylistMode(true);
            startSync(url);
        }
    }

    /**
     * Adds the fixed entries with ids 4000, 2000, 1000 and 3000; vod_category gets Resume to watch
     * and no Recently Viewed, every other type the reverse, and All and Favorites go to every
     * type.
     */
    public static void addCategoryEntries(String type) {
        if (type.equalsIgnoreCase("vod_category")) {
            PlayerTaskHandler.getInstance().saveCategory("4000", "Resume to watch", type, true);
        }
        PlayerTaskHandler.getInstance().saveCategory("2000", "All", type, true);
        if (!type.equalsIgnoreCase("vod_category")) {
            PlayerTaskHandler.getInstance().saveCategory("1000", "Recently Viewed", type, true);
        }
        PlayerTaskHandler.getInstance().saveCategory("3000", "Favorites", type, true);
    }

    /**
     * Ids are positions in sorted order starting at "0", and the separator prefix is dropped from
     * the saved name; {"Sports", "x!@#%News"} gives 0 to Sports and 1 to News, since uppercase
     * sorts first.
     */
    public static void addNamedCategories(TreeSet names, String type) {
        int i = 0;
        for (String name : (TreeSet<String>) names) {
            PlayerTaskHandler instance = PlayerTaskHandler.getInstance();
            String id = String.valueOf(i);
            if (name.contains("!@#%")) {
                name = name.split("!@#%")[1];
            }
            instance.saveCategory(id, name, type, false);
            i++;
        }
    }

    public static synchronized void setLoading(boolean z) {
        synchronized (MainActivity.class) {
            loading = z;
        }
    }
}
