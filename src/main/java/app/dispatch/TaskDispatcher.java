/*
 * Adapts many unrelated callback interfaces onto one object. Each instance pairs an integer kind
 * with a target object, and each callback casts the target to the type it needs before acting on
 * it. Methods shared by several callers switch on kind, and their default branch takes every kind
 * not listed. Other methods ignore kind and rely on the target's type alone. Both fields are set
 * once in the constructor, so an instance always serves one caller, and calling a method whose
 * cast does not match the target throws ClassCastException.
 */
package app.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.util.Log;
import android.view.Display;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.firebase.encoders.EncodingException;

import app.adapter.CallbackDispatcher;
import app.dialog.ListChoiceListener;
import app.image.AppUtils;
import app.preferences.DataRepository;
import app.live.LivePlayerFragment;
import app.player.fragments.SubscriptionFragment;
import datatransport.SQLiteEventStoreQuery;
import app.tasks.DispatchTask;
import datatransport.Uploader;
import datatransport.WorkInitializer;
import exoplayer.ScoreProvider;
import exoplayer.SeekTimestampConverter;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import flix.pro.player.SplashActivity;
import flix.pro.player.activities.PlayListActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.components.VolumeSeekBar;
import flix.pro.player.models.AppInfoModel;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeasonModel;
import flix.pro.player.models.SeriesModel;

import datatransport.HttpRequest;
import datatransport.HttpResponse;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import smarters.max.tv.R;

public final class TaskDispatcher implements ComponentFactory, ListenerSet.Event, Deferred.DeferredHandler, Continuation, ListChoiceListener, Realm.Transaction, SeekTimestampConverter, s6.e_2, SuccessContinuation, ScoreProvider, SynchronizationGuard.CriticalSection, PurchasesUpdatedListener {
    /**
     * Picks the branch in the switch-based methods: 14 for onItemChosen, 26 to 28 for execute(),
     * 15 for execute(Realm), and 1 to 6 for invoke. Any other value falls to each switch's default
     * branch.
     */
    public final int kind;
    /**
     * Holds the object every callback acts on. Its runtime type must match the cast in whichever
     * method is called, so one instance is only usable through the interface it was built for.
     */
    public final Object target;

    /**
     * The arguments come in the order target then kind, which is the reverse of the field
     * declarations.
     */
    public TaskDispatcher(Object value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    /**
     * Maps the check to 1 (true) or 0 (false), and to -1 when it throws DecoderQueryException, so callers can
     * tell a failed check apart from a negative one.
     */
    @Override
    public int getScore(Object codec) {
        // The format is fixed at construction, so each call scores one candidate codec against
        // that same format.
        Format format = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) codec;
        try {
            return codecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException ignored) {
            return -1;
        }
    }

    @Override
    public Object apply(Object value) {
        // Both the target and the argument are cast first, so a wrong type fails here. The
        // argument is then returned unchanged.
        s3.i_2 other = (s3.i_2) this.target;
        s3.o_2 value2 = (s3.o_2) value;
        // Calling getClass() on the target throws NullPointerException when the target is null.
        other.getClass();
        return value2;
    }

    @Override
    public void onItemChosen(int value) {
        // Kind 14 selects a season by list index. Every other kind treats the target as a
        // LivePlayerFragment and uses the index as a resolution choice.
        switch (this.kind) {
            case 14: {
                SeasonActivity seasonActivity = (SeasonActivity) this.target;
                // The index is stored before the lookup, so selectedSeasonIndex and selectedSeason
                // describe the same entry when showSeason runs.
                seasonActivity.selectedSeasonIndex = value;
                seasonActivity.selectedSeason = (SeasonModel) seasonActivity.seasons.get(value);
                seasonActivity.heartButton.requestFocus();
                seasonActivity.showSeason(seasonActivity.selectedSeason);
                break;
            }
            default: {
                LivePlayerFragment livePlayerFragment = (LivePlayerFragment) this.target;
                // The chosen index is persisted under "resolution_index" (value first, key second)
                // and then applied at once, so the stored and shown ratios match.
                livePlayerFragment.preferences.putInt(value, "resolution_index");
                livePlayerFragment.applyAspectRatio(value);
                break;
            }
        }
    }

    @Override
    public Object execute() {
        // Each case runs its SQLite work inside an explicit transaction. setTransactionSuccessful
        // is reached only when no exception is thrown, so endTransaction in finally rolls back any
        // failed run.
        switch (this.kind) {
            // Builds client metrics from every row of log_event_dropped. The cursor is handed to a
            // DispatchTask of kind 12, together with the map and builder created here.
            case 26: {
                datatransport.SQLiteEventStore store = (datatransport.SQLiteEventStore) this.target;
                store.getClass();
                int unusedDefaultInstance = datatransport.ClientMetrics.DEFAULT_INSTANCE;
                datatransport.ClientMetricsBuilder builder = new datatransport.ClientMetricsBuilder();
                // The builder starts with a null window, null global metrics, an empty source list
                // and an empty namespace. The cursor callback receives it after that.
                builder.window = null;
                builder.logSourceMetricsList = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDb();
                // The read runs in a transaction. It commits only after tryWithCursor returns, and
                // endTransaction in finally rolls back on any exception.
                database.beginTransaction();
                try {
                    // tryWithCursor receives both the cursor and the callback, and its return
                    // value becomes the result. The empty array means the query has no bound
                    // arguments.
                    datatransport.ClientMetrics metrics = (datatransport.ClientMetrics) datatransport.SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new DispatchTask(store, map, builder, 12));
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            }
            case 27: {
                datatransport.SQLiteEventStore store = (datatransport.SQLiteEventStore) this.target;
                // Rows stamped before the cutoff count as too old. For example, with store.wallClock.getTime()
                // at 10,000 and store.config.eventCleanUpAge at 3,000, rows with timestamp_ms below 7,000 are counted
                // and then deleted.
                long cutoff = store.wallClock.getTime() - store.config.eventCleanUpAge;
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                try {
                    String[] selectionArgs = {String.valueOf(cutoff)};
                    // Counts are grouped per transport_name so each transport gets its own
                    // dropped-event record before its rows are removed.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            // Each group is recorded with reason MESSAGE_TOO_OLD. If this throws,
                            // the transaction is never marked successful and the delete below is
                            // rolled back too.
                            store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        // The cursor is closed before the delete runs.
                        cursor.close();
                    }
                    // The same selectionArgs array is reused, so the delete uses exactly the
                    // cutoff the counts were taken with. The number of deleted rows is the result.
                    int deleted = database.delete("events", "timestamp_ms < ?", selectionArgs);
                    database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    database.endTransaction();
                }
            }
            // Clears every dropped-event counter and stamps the current wall-clock time as the
            // last metrics upload. Both happen in one transaction, so they commit together or not
            // at all.
            case 28: {
                datatransport.SQLiteEventStore store = (datatransport.SQLiteEventStore) ((Uploader) this.target).clientHealthMetricsStore;
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The time is concatenated into the SQL as a numeric literal rather than bound
                    // as an argument.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                // The query runs inside the store's own transaction. Each TransportContext it
                // yields is then passed to the scheduler with 1 and false.
                for (TransportContext transportContext : (Iterable<TransportContext>) ((datatransport.SQLiteEventStore) workInitializer.store).inTransaction(new SQLiteEventStoreQuery(2))) {
                    ((WorkScheduler) workInitializer.scheduler).schedule(transportContext, 1, false);
                }
                // The scheduling is done only for its effect, so null is returned.
                return null;
            }
        }
    }

    @Override
    public void execute(Realm realm) {
        // Runs as a Realm transaction body, so the setter calls below take effect as writes in the
        // surrounding transaction.
        switch (this.kind) {
            // Sets the hidden flag on every CategoryModel whose type equals the target string. A
            // type with no rows changes nothing.
            case 15: {
                String type = (String) this.target;
                RealmQuery query = realm.where(CategoryModel.class);
                query.equalTo("type", type);
                RealmResults results = query.findAll();
                Iterator iterator = results.iterator();
                while (iterator.hasNext()) {
                    ((CategoryModel) iterator.next()).setHidden(true);
                }
                return;
            }
            default: {
                // Restore the favorite and recent flags from the saved preferences
                DataRepository dataRepository = (DataRepository) this.target;
                String[] categoryTypes = AppUtils.CATEGORY_TYPES;
                // Only the first three entries of CATEGORY_TYPES are read, so that array needs at
                // least three elements or this throws ArrayIndexOutOfBoundsException.
                for (int index = 0; index < 3; index++) {
                    String categoryType = categoryTypes[index];
                    // "vod_category" maps to fav_movies, "series_category" to fav_series, and any
                    // other type, such as "live_category", to fav_channels.
                    String favoritesKey = !categoryType.equals("vod_category")
                            ? !categoryType.equals("series_category") ? "fav_channels" : "fav_series" : "fav_movies";
                    SharedPreferences sharedPreferences = dataRepository.prefs;
                    JSONObject favorites;
                    try {
                        // The preference key is the base key plus DataRepository.keySuffix. Any
                        // failure to read or parse the stored value falls back to an empty JSON
                        // object, so this type then marks no favorites.
                        String saved = sharedPreferences.getString(favoritesKey + DataRepository.keySuffix, "");
                        favorites = new JSONObject(saved);
                    } catch (Exception e) {
                        favorites = new JSONObject();
                    }
                    Iterator<String> favoriteKeys = favorites.keys();
                    // The IDs are the JSON object's keys. The array is sized from length(), so the
                    // loop fills it exactly.
                    String[] favoriteIds = new String[favorites.length()];
                    int favoriteCount = 0;
                    while (favoriteKeys.hasNext()) {
                        favoriteIds[favoriteCount] = favoriteKeys.next();
                        favoriteCount++;
                    }
                    // Uses the same type-to-key mapping as favorites, giving recent_movies,
                    // recent_series or recent_channels.
                    String recentKey = !categoryType.equals("vod_category")
                            ? !categoryType.equals("series_category") ? "recent_channels" : "recent_series" : "recent_movies";
                    JSONObject recents;
                    try {
                        String saved = sharedPreferences.getString(recentKey + DataRepository.keySuffix, "");
                        recents = new JSONObject(saved);
                    } catch (Exception e) {
                        recents = new JSONObject();
                    }
                    Iterator<String> recentKeys = recents.keys();
                    String[] recentIds = new String[recents.length()];
                    int recentCount = 0;
                    while (recentKeys.hasNext()) {
                        recentIds[recentCount] = recentKeys.next();
                        recentCount++;
                    }
                    // Flags are only ever set to true here, so rows flagged earlier keep their
                    // flags. A type outside the three handled names leaves every row untouched.
                    if (categoryType.equals("live_category")) {
                        RealmQuery favoriteQuery = realm.where(EPGChannel.class);
                        // Channels are matched by stream_id against the favorite IDs.
                        favoriteQuery.in("stream_id", favoriteIds);
                        RealmResults favoriteResults = favoriteQuery.findAll();
                        Iterator favoriteIterator = favoriteResults.iterator();
                        while (favoriteIterator.hasNext()) {
                            ((EPGChannel) favoriteIterator.next()).setIs_favorite(true);
                        }
                        RealmQuery recentQuery = realm.where(EPGChannel.class);
                        recentQuery.in("stream_id", recentIds);
                        RealmResults recentResults = recentQuery.findAll();
                        Iterator recentIterator = recentResults.iterator();
                        while (recentIterator.hasNext()) {
                            ((EPGChannel) recentIterator.next()).setIs_recent(true);
                        }
                    } else if (categoryType.equals("vod_category")) {
                        RealmQuery favoriteQuery = realm.where(MovieModel.class);
                        favoriteQuery.in("stream_id", favoriteIds);
                        RealmResults favoriteResults = favoriteQuery.findAll();
                        Iterator favoriteIterator = favoriteResults.iterator();
                        while (favoriteIterator.hasNext()) {
                            ((MovieModel) favoriteIterator.next()).setIs_favorite(true);
                        }
                        RealmQuery recentQuery = realm.where(MovieModel.class);
                        recentQuery.in("stream_id", recentIds);
                        RealmResults recentResults = recentQuery.findAll();
                        Iterator recentIterator = recentResults.iterator();
                        while (recentIterator.hasNext()) {
                            MovieModel movieModel = (MovieModel) recentIterator.next();
                            movieModel.setIs_recent(true);
                            try {
                                // Each recent movie's entry is looked up by stream_id and read as
                                // an object with "time" and "pro". If "time" is present but "pro"
                                // is missing, the time is updated, the JSONException is ignored,
                                // and the progress keeps its old value.
                                movieModel.setTime(recents.getJSONObject(movieModel.getStream_id()).getLong("time"));
                                movieModel.setProgress(recents.getJSONObject(movieModel.getStream_id()).getInt("pro"));
                            } catch (JSONException ignored) {
                            }
                        }
                    } else if (categoryType.equals("series_category")) {
                        RealmQuery favoriteQuery = realm.where(SeriesModel.class);
                        // Series are matched by series_id, unlike channels and movies, which use
                        // stream_id.
                        favoriteQuery.in("series_id", favoriteIds);
                        RealmResults favoriteResults = favoriteQuery.findAll();
                        Iterator favoriteIterator = favoriteResults.iterator();
                        while (favoriteIterator.hasNext()) {
                            ((SeriesModel) favoriteIterator.next()).setIs_favorite(true);
                        }
                        RealmQuery recentQuery = realm.where(SeriesModel.class);
                        recentQuery.in("series_id", recentIds);
                        RealmResults recentResults = recentQuery.findAll();
                        Iterator recentIterator = recentResults.iterator();
                        while (recentIterator.hasNext()) {
                            ((SeriesModel) recentIterator.next()).setIs_recent(true);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The value is scaled by the sample rate and divided by 1,000,000, multiplying first so the
     * division does not drop precision. For example, 48,000 and value=500,000 give 24,000 before it
     * is constrained to 0 .. totalSamples - 1.
     */
    @Override
    public long timeUsToTargetTime(long value) {
        FlacStreamMetadata streamMetadata = (FlacStreamMetadata) this.target;
        // The input is in microseconds. If totalSamples is large, the upper bound lets every
        // in-range value through, and only negatives are raised to 0.
        return Util.constrainValue((streamMetadata.sampleRate * value) / 1000000, 0L, streamMetadata.totalSamples - 1);
    }

    public void onButtonClick(int id) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        // The reload button re-sends the device registration. The exit button ends the task's
        // activities and then the process. An id of 1 opens the playlist from the stored appInfo,
        // and any other id does nothing.
        if (id == R.id.btn_reload) {
            splashActivity.sendDeviceRegistration();
        } else if (id != R.id.btn_exit) {
            if (id == 1) {
                splashActivity.openPlaylist(splashActivity.appInfo);
            }
        } else {
            splashActivity.finishAffinity();
            // finishAffinity closes the activities, and System.exit then ends the whole process as
            // well.
            System.exit(0);
        }
    }

    // Kind 13: the add/edit playlist dialog was saved (AddPlaylistFragment).
    public void onPlaylistSaved(AppInfoModel.UrlModel playlist, String name, String url) {
        ((PlayListActivity) this.target).savePlaylist(playlist, name, url);
    }

    // Kind 17: the volume changed outside the bar (VolumeObserver), so the bar follows it.
    public void onVolumeChanged() {
        VolumeSeekBar volumeSeekBar = (VolumeSeekBar) this.target;
        // The bar's progress is set straight from the STREAM_MUSIC volume, so it matches the
        // system level whatever changed it.
        volumeSeekBar.volumeSeekBar.setProgress(volumeSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public Task then(Object value) {
        // The incoming value is cast to ConfigContainer, so a wrong type fails. The returned task,
        // however, is always already complete and holds the fetch response given at construction.
        remoteconfig.FetchResponse fetchResponse = (remoteconfig.FetchResponse) this.target;
        remoteconfig.ConfigContainer putContainer = (remoteconfig.ConfigContainer) value;
        return Tasks.forResult(fetchResponse);
    }

    /**
     * Each kind forwards the target to a different method on the Player.Listener argument. Kinds 1
     * and 4 both call onMediaMetadataChanged, with kind 4 passing the player's metadata.
     */
    @Override
    public void invoke(Object value) {
        switch (this.kind) {
            case 1: {
                MediaMetadata metadata = (MediaMetadata) this.target;
                ((Player.Listener) value).onMediaMetadataChanged(metadata);
                break;
            }
            case 2: {
                Tracks tracks = (Tracks) this.target;
                ((Player.Listener) value).onTracksChanged(tracks);
                break;
            }
            case 3: {
                AudioAttributes audioAttributes = (AudioAttributes) this.target;
                ((Player.Listener) value).onAudioAttributesChanged(audioAttributes);
                break;
            }
            case 4: {
                Player player = (Player) this.target;
                ((Player.Listener) value).onMediaMetadataChanged(player.getMediaMetadata());
                break;
            }
            case 5: {
                CueGroup cues = (CueGroup) this.target;
                ((Player.Listener) value).onCues(cues);
                break;
            }
            case 6: {
                DeviceInfo deviceInfo = (DeviceInfo) this.target;
                ((Player.Listener) value).onDeviceInfoChanged(deviceInfo);
                break;
            }
            default: {
                // Any kind outside 1 to 6 treats the target as a VideoSize.
                VideoSize videoSize = (VideoSize) this.target;
                ((Player.Listener) value).onVideoSizeChanged(videoSize);
                break;
            }
        }
    }

    public void updateRefreshRate(Display display) {
        exoplayer.VideoFrameReleaseHelper frameHelper = (exoplayer.VideoFrameReleaseHelper) this.target;
        frameHelper.getClass();
        if (display != null) {
            // The vsync period in nanoseconds is one billion divided by the refresh rate. For 60
            // Hz that is 16,666,666 ns, and the offset becomes 16,666,666 × 80 / 100 = 13,333,332
            // ns. The multiply comes before the divide so the integer division keeps precision.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            frameHelper.vsyncDurationNs = refreshRate;
            frameHelper.vsyncOffsetNs = (refreshRate * 80) / 100;
        } else {
            com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same fixed value instead of a computed
            // period.
            frameHelper.vsyncDurationNs = -9223372036854775807L;
            frameHelper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Every call returns the same target instance, so the container receives an object built
        // in advance rather than a new one.
        return this.target;
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy component = (CrashlyticsNativeComponentDeferredProxy) this.target;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provider's component into availableNativeComponent once it becomes available.
        component.availableNativeComponent.set((CrashlyticsNativeComponentDeferredProxy) provider.get());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        SubscriptionFragment fragment = (SubscriptionFragment) this.target;
        // Response code 0 is the billing OK code. Any other code, or a null list, returns without
        // acknowledging anything.
        if (billingResult.getResponseCode() != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            // Pending purchases are skipped, and so are those already acknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                // The result of each acknowledgement goes to a CallbackDispatcher of kind 17,
                // which carries the fragment and the purchase it belongs to.
                fragment.billingClient.acknowledgePurchase(acknowledgeParams, new CallbackDispatcher(17, fragment, purchase));
            }
        }
    }

    /**
     * Sends the batched request as gzip-compressed JSON by POST. The result is the status code, a
     * redirect URL for 301, 302 and 307, and the server's next-request wait in milliseconds for a
     * 200.
     */
    public HttpResponse sendRequest(HttpRequest request) throws IOException {
        datatransport.CctTransportBackend backend = (datatransport.CctTransportBackend) this.target;
        URL url = (URL) request.url;
        String tag = datatransport.Logging.getTag("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30,000 ms, while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so the 301, 302 and 307 codes reach the check
        // further down and return their Location instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream is closed first. Closing it
        // finishes the compressed data before the connection's stream closes.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            firebaseencoders.JsonDataEncoder encoder = backend.dataEncoder;
            BatchedLogRequest body = (BatchedLogRequest) request.requestBody;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            firebaseencoders.JsonDataEncoderBuilder config = (firebaseencoders.JsonDataEncoderBuilder) encoder.builder;
            firebaseencoders.JsonValueObjectEncoderContext encoderContext = new firebaseencoders.JsonValueObjectEncoderContext(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            encoderContext.add(body);
            // Closing the encoder context and flushing its writer pushes all buffered JSON into
            // the gzip stream before the try block closes it.
            encoderContext.close();
            encoderContext.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            datatransport.Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            datatransport.Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(400, null, 0L);
        }
        // This read is outside the try, so a failure while waiting for the response propagates as
        // IOException instead of becoming a 400 or 500.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = datatransport.Logging.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        datatransport.Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        datatransport.Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // A non-redirect code other than 200 returns that code with no URL and a zero wait. Only a
        // 200 body is parsed.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new HttpResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                // The wait time comes from the parsed LogResponse and is passed back so the caller
                // can delay its next upload.
                long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis();
                return new HttpResponse(responseCode, null, nextRequestMillis);
            }
        }
        // Redirect: hand the new location back to the caller
        return new HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
    }

    @Override
    public Object then(Task future) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }
}
