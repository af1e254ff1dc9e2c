package app.iptv.main;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.tasks2.PlayerTaskHandler;

import flix.pro.player.apps.XtreamPlayerAPP;

import io.realm.e0_2;
import io.realm.g0_2;
import io.realm.h0_2;
import io.realm.internal.t_2;
import io.realm.w_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeSet;

import extractor.ExtractorProvider;

import base.BaseActivity;

import data.DataRepository;

import tasks.CategoryTask;
import tasks.FetchTask;

import api.ApiClient;

import app.image.AppUtils;

public abstract class MainActivity extends BaseActivity {
    /**
     * Read and written only under the MainActivity.class lock. It is set while a FetchTask started
     * by startSync runs, and every ActionStarter clears it.
     */
    public static boolean loading = false;
    public FetchTask fetchTask;
    public CategoryTask vodTask;
    public String username;
    public String password;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public int retryCount = 0;
    public HashMap categories;
    public HashMap categoryIds;
    public final XtreamPlayerAPP playerApp = XtreamPlayerAPP.getInstance();
    public w_2 realm;
    public CategoryTask seriesTask;
    public CategoryTask liveTask;

    /**
     * Does nothing while a sync is loading, not even saving the URL. A stale playlist starts a new
     * FetchTask; otherwise the URL is saved and progress is shown at once.
     */
    public final void startSync(String url) {
        repository = new DataRepository(this);
        boolean isLoading;
        // Same monitor that setLoading uses.
        synchronized (MainActivity.class) {
            isLoading = loading;
        }
        if (!isLoading) {
            if (AppUtils.isPlaylistStale(this, url)) {
                setLoading(true);
                ((w_2) PlayerTaskHandler.getInstance().primary).z(new ExtractorProvider(8));
                repository.saveUrl(url);
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = this.repository.preferences.edit();
                editor.putLong("last_loaded_time", currentTimeMillis);
                editor.apply();
                // apply queues an asynchronous write, and commit then writes synchronously, so the
                // time is stored before the task starts.
                editor.commit();
                // stop a sync that is still running before starting a new one
                FetchTask previousTask = this.fetchTask;
                if (previousTask != null && !previousTask.finished) {
                    previousTask.cancelled = true;
                    previousTask.cancel(true);
                }
                FetchTask task = new FetchTask();
                task.url = url;
                this.fetchTask = task;
                // Kinds 6, 7 and 8 all fall to the default branch of ActionStarter.run. Success,
                // error and completion therefore each hide progress and clear loading.
                task.onSuccess = new ActionStarter(this, 6);
                task.onError = new ActionStarter(this, 7);
                task.onComplete = new ActionStarter(this, 8);
                task.execute(null, null);
                return;
            }
            repository.saveUrl(url);
            showProgress(true);
        }
    }

    /**
     * If building or queuing the call throws, the chain skips to live categories, the same step a
     * successful response leads to.
     */
    public static void loadAccountInfo(MainActivity mainActivity) {
        try {
            ApiClient.getService(mainActivity.repository.getServerUrl()).getAccountInfo(mainActivity.username, mainActivity.password).enqueue(new VodCategoryCallback(mainActivity, 0));
        } catch (Exception e) {
            mainActivity.fetchLiveCategories();
        }
    }

    /**
     * Scans a sorted copy, so the first match is stable. Matching ignores case and any prefix: key
     * "12!@#%Sports" matches "sports". With several separators only the second piece is compared.
     * Returns null when nothing matches.
     */
    public final String findCategoryKey(String str) {
        // keys may carry a prefix before the "!@#%" separator
        for (String key : new TreeSet<String>(this.categories.keySet())) {
            if ((key.contains("!@#%") ? key.split("!@#%")[1] : key).equalsIgnoreCase(str)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Each fetch method's catch jumps to the next step in the chain, exactly as a failure after
     * all retries does.
     */
    public final void fetchLiveCategories() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getLiveCategories(this.username, this.password).enqueue(new LiveCategoryCallback(this, 0));
        } catch (Exception e) {
            fetchVodCategories();
        }
    }

    public final void fetchSeriesCategories() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getSeriesCategories(this.username, this.password).enqueue(new LiveCategoryCallback(this, 1));
        } catch (Exception e) {
            fetchSeriesStreams();
        }
    }

    public final void fetchVodCategories() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getVodCategories(this.username, this.password).enqueue(new VodCategoryCallback(this, 1));
        } catch (Exception e) {
            fetchSeriesCategories();
        }
    }

    public final void fetchEpgData() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getEpgData(this.username, this.password).enqueue(new LiveCategoryCallback(this, 2));
        } catch (Exception e) {
            DataRepository dataRepository = this.repository;
            Date date = new Date();
            dataRepository.saveLastUpdated(this.dateFormat.format(date));
            showProgress(true);
        }
    }

    public final void fetchSeriesStreams() {
        try {
            ApiClient.getService(this.repository.getServerUrl()).getSeriesStreams(this.username, this.password).enqueue(new VodCategoryCallback(this, 2));
        } catch (Exception e) {
            fetchEpgData();
        }
    }

    /**
     * Missing credentials, or a failure while setting up the request, force a full reload from the
     * saved URL instead.
     */
    public final void refreshCategory(String str) {
        try {
            if (!AppUtils.isNullOrEmpty(this.username) && !AppUtils.isNullOrEmpty(this.password)) {
                ApiClient.getService(this.repository.getServerUrl()).getStreamsByCategory(this.username, this.password).enqueue(new PlayerTaskHandler(21, this, str));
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
        // getClass() throws if repository is null, so a missing repository fails here, before the
        // preference read.
        this.repository.getClass();
        int formatSetting = 1;
        try {
            formatSetting = this.repository.preferences.getInt("current_time_format", 1);
        } catch (Exception e) {
            // keep the 24-hour default
        }
        // 0 selects the 12-hour clock with AM/PM. Any other value, including the default 1,
        // selects the 24-hour clock.
        XtreamPlayerAPP.timeFormat = formatSetting == 0 ? "hh:mm a" : "HH:mm";
        Object lock = w_2.q;
        synchronized (w_2.class) {
            w_2.A(this);
        }
        g0_2 builder = new g0_2();
        builder.b = "mediahub.realm";
        builder.c = 1;
        builder.d = true;
        builder.k = true;
        h0_2 config = builder.a();
        w_2.C(config);
        ArrayList caches = e0_2.e;
        // realm must be assigned here before any callback posts a PlayerEvent through it.
        this.realm = (w_2) e0_2.c(config.c, true).a(config, w_2.class, t_2.h);
    }

    public abstract void showProgress(boolean z);

    /**
     * Fixed ids 1000 to 4000. "Resume to watch" is added only for VOD and "Recently Viewed" only
     * for the other types. "All" and "Favorites" are added for every type.
     */
    public static void addCategoryEntries(String str) {
        if (str.equalsIgnoreCase("vod_category")) {
            PlayerTaskHandler.getInstance().postEvent("4000", "Resume to watch", str, true);
        }
        PlayerTaskHandler.getInstance().postEvent("2000", "All", str, true);
        if (!str.equalsIgnoreCase("vod_category")) {
            PlayerTaskHandler.getInstance().postEvent("1000", "Recently Viewed", str, true);
        }
        PlayerTaskHandler.getInstance().postEvent("3000", "Favorites", str, true);
    }

    /**
     * Ids are positions in sorted order, not the key prefixes. For example, {"7!@#%News",
     * "3!@#%Kids"} sorts to Kids, then News, so Kids gets "0" and News gets "1".
     */
    public static void addNamesToCategory(TreeSet treeSet, String str) {
        int i = 0;
        for (String name : (TreeSet<String>) treeSet) {
            PlayerTaskHandler instance = PlayerTaskHandler.getInstance();
            String valueOf = String.valueOf(i);
            if (name.contains("!@#%")) {
                name = name.split("!@#%")[1];
            }
            instance.postEvent(valueOf, name, str, false);
            i++;
        }
    }

    /**
     * The method and the block lock the same reentrant monitor, so the nesting is harmless.
     */
    public static synchronized void setLoading(boolean z) {
        synchronized (MainActivity.class) {
            loading = z;
        }
    }
}
