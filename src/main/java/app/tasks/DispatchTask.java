/*
 * Routes many unrelated callbacks through one class: it stores and reads transport events in
 * SQLite, builds client metrics, runs Realm transactions that update recent flags and category
 * counts, handles a subtitle choice, forwards a load error to an analytics listener, and chains
 * remote config tasks. The four final fields are set once by a constructor and only read
 * afterwards. The interface method the caller invokes picks the area, and kind picks the branch
 * inside apply, execute(Realm) and then. execute() builds a second instance with kind 10 and hands
 * it to the event store's inTransaction, so storing an event goes from execute() into apply.
 */
package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import exoplayer.AnalyticsListener;

import datatransport.ClientMetricsBuilder;
import datatransport.SQLiteEventStore;

import com.android.volley.RequestQueue;

import flix.pro.player.SplashActivity;
import flix.pro.player.activities.MoviePlayerActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.SubtitleModel;

import app.listeners.VideoPlayerActivity;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import app.dialog.ListChoiceListener;

/**
 * Each instance serves one of several callback interfaces. kind picks the branch inside apply, execute
 * and then, and target, payload and extra must hold exactly the types that branch casts to,
 * or the cast throws ClassCastException.
 */
public final class DispatchTask implements ListenerSet.Event, ListChoiceListener, Realm.Transaction, Continuation, app.dialog.TaskCallback, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function {
    /**
     * Read only by apply, execute(Realm) and then. Values used here are 10, 11 and the default for
     * apply, 2, 3, 4 and the default for execute(Realm), and 6 and the default for then. The other
     * callback methods ignore it.
     */
    public final int kind;

    /**
     * The object the branch acts on, such as the event store, scheduler, player activity, task
     * handler, event time or remote config client, depending on the branch.
     */
    public final Object target;

    /**
     * First per-branch input. In kind 10 it is the event to store, and in kind 11 it is the list
     * that receives the read events.
     */
    public final Object payload;

    /**
     * Second per-branch input. In kinds 10 and 11 it is the TransportContext the events belong to.
     */
    public final Object extra;

    /**
     * Always sets kind 0. payload keeps the MediaLoadData and extra the IOException for invoke,
     * while loadEventInfo and wasCanceled are not stored.
     */
    public DispatchTask(EventTime target, LoadEventInfo loadEventInfo, MediaLoadData payload, IOException extra, boolean wasCanceled) {
        // Kind 0 matches no numbered case, so this constructor fits invoke, which does not read
        // kind.
        kind = 0;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Reads no kind; target, payload and extra must be the fragment, the movie and a boxed Integer
     * position.
     */
    @Override
    public void runTask() {
        app.live.VodFragment fragment = (app.live.VodFragment) target;
        MovieModel movie = (MovieModel) payload;
        Integer position = (Integer) extra;
        fragment.openMovie(movie, position);
    }

    @Override
    public Object apply(Object param) {
        // Fetched before the switch because both the drop record in kind 10 and the reason mapping
        // in the default branch use it.
        LogEventDropped.Reason cacheFull = LogEventDropped.Reason.CACHE_FULL;
        // The cast sits before the switch, so every apply call, whatever its kind, needs a
        // SQLiteEventStore as target.
        datatransport.SQLiteEventStore store = (datatransport.SQLiteEventStore) target;
        switch (kind) {
            case 10: {
                // Stores one event; a payload larger than the blob limit is split over event_payloads rows
                datatransport.EventInternal transportEvent = (datatransport.EventInternal) payload;
                EncodedPayload eventPayload = transportEvent.encodedPayload;
                String transportName = transportEvent.transportName;
                TransportContext destination = (TransportContext) extra;
                // The inserts go to this database argument, while the size check below queries
                // store.getDb().
                SQLiteDatabase database = (SQLiteDatabase) param;
                // The same boxed zero seeds next_request_ms for a new context and num_attempts for
                // the new event.
                Integer zero = 0;
                long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The size is page_size multiplied by page_count. For example, 4096-byte pages
                // times 2500 pages gives 10,240,000 bytes, which is then compared with the
                // configured maximum.
                long dbSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                datatransport.EventStoreConfig limits = store.config;
                Long result;
                // The comparison uses >=, so a database exactly at the limit already refuses the
                // event.
                if (dbSize >= limits.maxStorageSizeInBytes) {
                    // One event is recorded as dropped with the CACHE_FULL reason under its
                    // transport name, and -1 stands in for a row id. No rows are written.
                    store.recordLogEventDropped(1L, cacheFull, transportName);
                    result = -1L;
                } else {
                    // An existing transport_contexts row is reused, and a new one is inserted only
                    // when the lookup returns null, so each destination keeps one context id.
                    Long existingContextId = datatransport.SQLiteEventStore.getTransportContextId(database, destination);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", destination.getBackendName());
                        // The priority is stored as an int through PriorityMapping rather than as
                        // the enum.
                        contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(destination.getPriority())));
                        contextValues.put("next_request_ms", zero);
                        byte[] extras = destination.getExtras();
                        // Extras are Base64-encoded with default flags. When they are null the
                        // column is simply not set.
                        if (extras != null) {
                            contextValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, contextValues);
                    }
                    int maxBlobBytes = limits.maxBlobByteSizePerRow;
                    byte[] bytes = eventPayload.getBytes();
                    boolean inline;
                    // A payload exactly as long as the limit is still stored inline. Only a longer
                    // one is split.
                    if (bytes.length <= maxBlobBytes) {
                        inline = true;
                    } else {
                        inline = false;
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("context_id", Long.valueOf(contextId));
                    contentValues.put("transport_name", transportName);
                    contentValues.put("timestamp_ms", Long.valueOf(transportEvent.eventMillis));
                    contentValues.put("uptime_ms", Long.valueOf(transportEvent.uptimeMillis));
                    contentValues.put("payload_encoding", eventPayload.getEncoding().getName());
                    contentValues.put("code", transportEvent.code);
                    contentValues.put("num_attempts", zero);
                    contentValues.put("inline", Boolean.valueOf(inline));
                    // A split event keeps an empty blob in its own row. The real bytes go to
                    // event_payloads under this row's id.
                    contentValues.put("payload", inline ? bytes : new byte[0]);
                    // This row id links the chunk rows and metadata rows to the event and is also
                    // the value returned.
                    long eventId = database.insert("events", null, contentValues);
                    if (!inline) {
                        // Worked example: 2500 bytes with a 1000-byte limit gives ceil(2.5) = 3
                        // chunks.
                        int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobBytes);
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            // With the example above, the ranges are [0,1000), [1000,2000) and
                            // [2000,2500). Math.min clamps the last range to the payload length.
                            byte[] chunkBytes = Arrays.copyOfRange(bytes, (chunk - 1) * maxBlobBytes, Math.min(chunk * maxBlobBytes, bytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            // sequence_num starts at 1, and kind 11 orders chunks by this column
                            // to put them back together.
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", chunkBytes);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // One event_metadata row is written per autoMetadata entry. Keys and values
                    // are cast to String.
                    for (Iterator iterator = Collections.unmodifiableMap(transportEvent.autoMetadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    // Returned boxed as a Long. execute() unboxes it, so a null here would throw
                    // there.
                    result = eventId;
                }
                return result;
            }
            case 11: {
                // Reads stored events, joining split payloads back together
                ArrayList events = (ArrayList) payload;
                TransportContext destination = (TransportContext) extra;
                // Columns are read by position: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
                // encoding, 5 payload, 6 code, 7 inline flag. The query that produced the cursor
                // must select them in this order.
                Cursor cursor = (Cursor) param;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    // Any nonzero integer counts as inline, matching the boolean written in kind
                    // 10.
                    boolean inline = cursor.getInt(7) != 0;
                    datatransport.EventInternalBuilder eventBuilder = new datatransport.EventInternalBuilder();
                    eventBuilder.autoMetadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A row with no transport name throws, which stops the loop. Events already
                    // added stay in the list.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    eventBuilder.transportName = transportName;
                    eventBuilder.eventMillis = cursor.getLong(2);
                    eventBuilder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A NULL encoding column falls back to PROTOBUF_ENCODING.
                        Encoding encoding = encodingName == null ? SQLiteEventStore.PROTOBUF_ENCODING : Encoding.of(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        eventBuilder.encodedPayload = new EncodedPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding encoding = encodingName == null ? SQLiteEventStore.PROTOBUF_ENCODING : Encoding.of(encodingName);
                        // This runs one query per split event, ordered by sequence_num so the
                        // chunks come back in the order kind 10 wrote them.
                        Cursor chunkCursor = store.getDb()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList chunks = new ArrayList<>();
                            // Two passes are used: the first collects chunks and sums their
                            // lengths, and the second copies into one array of exactly that size.
                            // For example, 1000 + 1000 + 500 gives a 2500-byte payload.
                            int totalLength = 0;
                            while (chunkCursor.moveToNext()) {
                                byte[] blob = chunkCursor.getBlob(0);
                                chunks.add(blob);
                                totalLength += blob.length;
                            }
                            bytes = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading a blob throws.
                            chunkCursor.close();
                        }
                        eventBuilder.encodedPayload = new EncodedPayload(encoding, bytes);
                    }
                    // When the code column is NULL, the builder's code is left unset.
                    if (!cursor.isNull(6)) {
                        eventBuilder.code = cursor.getInt(6);
                    }
                    datatransport.EventInternal transportEvent = eventBuilder.build();
                    // Each event is paired with its row id and with the TransportContext from
                    // extra, not with a context read from the row.
                    events.add(new datatransport.PersistedEvent(eventId, destination, transportEvent));
                }
                return null;
            }
            default: {
                // Builds the snapshot of dropped-event counts and storage usage
                HashMap droppedByBackend = (HashMap) payload;
                ClientMetricsBuilder snapshotBuilder = (ClientMetricsBuilder) extra;
                // The builder's own list is appended to, so the entries it already holds stay in
                // front.
                ArrayList batches = (ArrayList) snapshotBuilder.logSourceMetricsList;
                Cursor cursor = (Cursor) param;
                while (cursor.moveToNext()) {
                    // Column 0 is the backend name, column 1 the numeric reason code and column 2
                    // the dropped count.
                    String backendString = cursor.getString(0);
                    int code = cursor.getInt(1);
                    LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                    // Code 0 and any code outside 1 to 6 give REASON_UNKNOWN, and only the latter
                    // is logged. For example, code 4 gives MAX_RETRIES_REACHED.
                    if (code != 0) {
                        if (code == 1) {
                            reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                        } else if (code == 2) {
                            reason = cacheFull;
                        } else if (code == 3) {
                            reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        } else if (code == 4) {
                            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                        } else if (code == 5) {
                            reason = LogEventDropped.Reason.INVALID_PAYLOD;
                        } else if (code == 6) {
                            reason = LogEventDropped.Reason.SERVER_ERROR;
                        } else {
                            datatransport.Logging.d(
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    code);
                        }
                    }
                    long droppedCount = cursor.getLong(2);
                    // The first row for a backend creates its list. Later rows for other reasons
                    // append to it, so one backend gets one entry.
                    if (!droppedByBackend.containsKey(backendString)) {
                        droppedByBackend.put(backendString, new ArrayList<>());
                    }
                    ((List) droppedByBackend.get(backendString))
                            .add(new datatransport.LogEventDropped(droppedCount, reason));
                }
                // One LogSourceMetrics is made per backend. HashMap iteration fixes no particular
                // order.
                for (Map.Entry entry : (Set<Map.Entry>) droppedByBackend.entrySet()) {
                    int batchSize = datatransport.LogSourceMetrics.DEFAULT_INSTANCE;
                    new ArrayList<>();
                    String key = (String) entry.getKey();
                    List droppedEvents = Collections.unmodifiableList((List) entry.getValue());
                    batches.add(new datatransport.LogSourceMetrics(key, droppedEvents));
                }
                // The current time is taken before the transaction and becomes the end of the
                // window. The start is the stored last upload time.
                long now = store.wallClock.getTime();
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                datatransport.TimeWindow globalLogState;
                try {
                    Cursor stateCursor =
                            database.rawQuery(
                                    "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                                    new String[0]);
                    try {
                        // Only the first row of global_log_event_state is read, because the query
                        // uses LIMIT 1.
                        stateCursor.moveToNext();
                        long lastUpload = stateCursor.getLong(0);
                        globalLogState = new datatransport.TimeWindow(lastUpload, now);
                    } finally {
                        stateCursor.close();
                    }
                    // The transaction is marked successful only after the read completes. If
                    // anything before it throws, endTransaction runs without commit.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                snapshotBuilder.window = globalLogState;
                long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // The size is computed as in kind 10, but from store.getDb() at the time of this
                // call.
                long dbSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Usage is reported against EventStoreConfig.DEFAULT rather than against
                // store.config.
                long maxStorageBytes = datatransport.EventStoreConfig.DEFAULT.maxStorageSizeInBytes;
                datatransport.StorageMetrics storageStats =
                        new datatransport.StorageMetrics(dbSize, maxStorageBytes);
                snapshotBuilder.globalMetrics = new datatransport.GlobalMetrics(storageStats);
                // The namespace comes from the store's packageName supplier through get().
                snapshotBuilder.appNamespace = (String) store.packageName.get();
                // The batch list is passed as an unmodifiable view, so the metrics share it rather
                // than copying it.
                return new datatransport.ClientMetrics(
                        (datatransport.TimeWindow) snapshotBuilder.window,
                        Collections.unmodifiableList(batches),
                        (datatransport.GlobalMetrics) snapshotBuilder.globalMetrics,
                        (String) snapshotBuilder.appNamespace);
            }
        }
    }

    @Override
    public void onItemChosen(int position) {
        // payload holds the displayed choices and extra the subtitle records. Every choice but the
        // last lines up by index with a record.
        VideoPlayerActivity activity = (VideoPlayerActivity) target;
        ArrayList items = (ArrayList) payload;
        ArrayList subtitleItems = (ArrayList) extra;
        // The index is saved before branching, so even the off choice is remembered on the
        // activity.
        activity.subtitleTrackIndex = position;
        // The last displayed choice turns subtitles off. A null override for the text track with
        // -1 indexes clears it, and no request is made.
        if (position == items.size() - 1) {
            activity.applyTrackOverride(null, C.TRACK_TYPE_TEXT, -1, -1);
            return;
        }
        // Only the first file of the chosen record is used. A record without files falls through
        // to the toast.
        if (((SubtitleModel.DataModel) subtitleItems.get(activity.subtitleTrackIndex)).getAttributesModel().getFileModels().size() > 0) {
            int fileId = ((SubtitleModel.FileModel) ((SubtitleModel.DataModel) subtitleItems.get(activity.subtitleTrackIndex)).getAttributesModel().getFileModels().get(0)).getFile_id();
            // Without a user model there is no token, so the method returns quietly, with no
            // request and no toast.
            if (activity.settings.getUserModel() != null) {
                String token = activity.settings.getUserModel().getToken();
                tasks.SubtitleLinkHolder responseHolder = new tasks.SubtitleLinkHolder();
                HashMap<String, Integer> requestFields = new HashMap<>();
                requestFields.put("file_id", fileId);
                JSONObject requestBody = new JSONObject(requestFields);
                String endpoint = app.iptv.main.ApiConfig.subtitleEndpoint;
                String key = app.iptv.main.ApiConfig.subtitleKey.trim();
                // The request goes through the shared queue that the subtitle search created.
                RequestQueue queue = (RequestQueue) requests.RequestQueueHolder.instance.requestQueue;
                // The callback is set before the request is queued, so the listeners can reach the
                // activity when the response arrives.
                responseHolder.callback = activity;
                try {
                    // Both the response and error arguments are SubtitleLinkListener instances
                    // sharing one holder.
                    queue.add(new api.SubtitleRequest(endpoint, requestBody, new tasks.SubtitleLinkListener(responseHolder), new tasks.SubtitleLinkListener(responseHolder), key, token));
                } catch (Exception e) {
                    ((VideoPlayerActivity) responseHolder.callback).loadSubtitleLink(null);
                }
            }
            return;
        }
        // This is reached only when the chosen record lists no files.
        Toast.makeText(activity.getApplicationContext(), activity.words.getNo_subtitle(), Toast.LENGTH_LONG).show();
    }

    @Override
    public Object execute() {
        // This method ignores kind: target must be the scheduler, payload the destination and
        // extra the event.
        datatransport.DefaultScheduler defaultScheduler = (datatransport.DefaultScheduler) target;
        TransportContext destination = (TransportContext) payload;
        datatransport.EventInternal transportEvent = (datatransport.EventInternal) extra;
        datatransport.SQLiteEventStore eventStore = (datatransport.SQLiteEventStore) defaultScheduler.eventStore;
        Priority priority = destination.getPriority();
        String name = transportEvent.transportName;
        String backendName = destination.getBackendName();
        String tag = datatransport.Logging.getTag("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message string is built only when debug logging is enabled
        // for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + name + " for destination " + backendName);
        }
        ((Long) eventStore.inTransaction(new DispatchTask(eventStore, transportEvent, destination, 10))).longValue();
        // An upload is scheduled for the destination even when the event was dropped as too large
        // for the store.
        defaultScheduler.workScheduler.schedule(destination, 1, false);
        return null;
    }

    @Override
    public void execute(Realm realm) {
        // Declared outside the switch; only case 4 uses it, as its loop counter.
        int i = 0;
        // The cast comes before the switch, so every kind needs a PlayerTaskHandler target.
        app.tasks2.PlayerTaskHandler handler = (app.tasks2.PlayerTaskHandler) target;
        switch (kind) {
            case 2: {
                String streamId = (String) payload;
                Context context = (Context) extra;
                RealmQuery query = realm.where(EPGChannel.class);
                query.equalTo("stream_id", streamId);
                EPGChannel channel = (EPGChannel) query.findFirst();
                // A missing channel only skips the flag. saveRecentChannels runs either way.
                if (channel != null && !channel.isIs_recent()) {
                    channel.setIs_recent(true);
                }
                handler.saveRecentChannels(realm, context);
                return;
            }
            case 3: {
                String streamId = (String) payload;
                MoviePlayerActivity activity = (MoviePlayerActivity) extra;
                RealmQuery query = realm.where(MovieModel.class);
                query.equalTo("stream_id", streamId);
                MovieModel model = (MovieModel) query.findFirst();
                // This clears the movie's recent flag and resets its progress and time to zero
                // before the recent list is saved.
                if (model != null) {
                    model.setIs_recent(false);
                    model.setProgress(0);
                    model.setTime(0L);
                }
                handler.saveRecentMovies(realm, activity);
                return;
            }
            case 4: {
                // Refreshes hidden state and item counts of every category type
                app.preferences.DataRepository dataRepository = (app.preferences.DataRepository) payload;
                app.iptv.main.MainActivity splashActivity = (app.iptv.main.MainActivity) extra;
                String[] categoryTypes = app.image.AppUtils.CATEGORY_TYPES;
                // Only the first three entries of CATEGORY_TYPES are visited.
                for (; i < 3; i++) {
                    String str = categoryTypes[i];
                    RealmQuery categoryQuery = realm.where(CategoryModel.class);
                    categoryQuery.equalTo("type", str);
                    RealmResults result = categoryQuery.findAll();
                    // Any type other than the vod and series ones maps to the live key.
                    String preferenceKey = str.equals("vod_category") ? "invisible_vod_categories" :
                            str.equals("series_category") ? "invisible_series_categories" : "invisible_live_categories";
                    JSONObject invisibleJson;
                    try {
                        // The default is an empty string, which JSONObject rejects. The catch then
                        // gives an empty object, so no category is hidden.
                        String jsonString = dataRepository.preferences.getString(preferenceKey + app.preferences.DataRepository.keySuffix, "");
                        invisibleJson = new JSONObject(jsonString);
                    } catch (Exception e) {
                        invisibleJson = new JSONObject();
                    }
                    Iterator iterator = result.iterator();
                    while (iterator.hasNext()) {
                        CategoryModel category = (CategoryModel) iterator.next();
                        // A category is hidden when the JSON has a key made of its id followed by
                        // its name. For example, id "12" and name "News" give "12News".
                        boolean isHidden = invisibleJson.has(category.getId() + category.getName());
                        category.setHidden(isHidden);
                        int count = handler.countItems(splashActivity, category.getId(), str);
                        // A locked category id reports one more item than countItems found.
                        if (app.image.AppUtils.isLockedCategoryId(category.getId())) {
                            count++;
                        }
                        category.setItems_size(count);
                        // Only live categories get an EPG channel count.
                        if (str.equalsIgnoreCase("live_category")) {
                            app.tasks2.PlayerTaskHandler instance = app.tasks2.PlayerTaskHandler.getInstance();
                            String categoryId = category.getId();
                            String liveChannelSort = app.image.AppUtils.getLiveChannelSort(splashActivity);
                            // These channel queries use the handler singleton's realm, not the
                            // realm passed into this transaction.
                            Realm handlerRealm = (Realm) instance.realm;
                            RealmResults channelResults;
                            // Id "2000" counts all archive channels, "3000" counts favorite
                            // archive channels, and any other id counts archive channels in that
                            // category.
                            if (categoryId.equals("2000")) {
                                int liveChannelSortOrder = app.tasks2.PlayerTaskHandler.getLiveChannelSortOrder(splashActivity);
                                RealmQuery channelQuery = handlerRealm.where(EPGChannel.class);
                                channelQuery.equalTo("tv_archive", "1");
                                channelQuery.contains("name", "", Case.INSENSITIVE);
                                // The stored order is one-based: 1 picks Sort.ASCENDING and 2
                                // picks Sort.DESCENDING. Any other value throws
                                // ArrayIndexOutOfBoundsException.
                                channelQuery.sort(liveChannelSort, Sort.values()[liveChannelSortOrder - 1]);
                                channelResults = channelQuery.findAll();
                            } else if (categoryId.equals("3000")) {
                                int liveChannelSortOrder = app.tasks2.PlayerTaskHandler.getLiveChannelSortOrder(splashActivity);
                                RealmQuery channelQuery = handlerRealm.where(EPGChannel.class);
                                channelQuery.equalTo("is_favorite", Boolean.TRUE);
                                channelQuery.contains("name", "", Case.INSENSITIVE);
                                channelQuery.equalTo("tv_archive", "1");
                                channelQuery.sort(liveChannelSort, Sort.values()[liveChannelSortOrder - 1]);
                                channelResults = channelQuery.findAll();
                            } else {
                                int liveChannelSortOrder = app.tasks2.PlayerTaskHandler.getLiveChannelSortOrder(splashActivity);
                                RealmQuery channelQuery = handlerRealm.where(EPGChannel.class);
                                channelQuery.equalTo("category_id", categoryId);
                                channelQuery.equalTo("tv_archive", "1");
                                channelQuery.contains("name", "", Case.INSENSITIVE);
                                channelQuery.sort(liveChannelSort, Sort.values()[liveChannelSortOrder - 1]);
                                channelResults = channelQuery.findAll();
                            }
                            // Only the number of matching channels is kept on the category. The
                            // results themselves are dropped.
                            category.setEpg_channels(channelResults.size());
                        }
                    }
                }
                return;
            }
            default: {
                // In the default branch, payload is a series id and extra the season activity. The
                // series is marked recent if found, and saveRecentSeries runs either way.
                String seriesId = (String) payload;
                SeasonActivity activity = (SeasonActivity) extra;
                RealmQuery query = realm.where(SeriesModel.class);
                query.equalTo("series_id", seriesId);
                SeriesModel series = (SeriesModel) query.findFirst();
                if (series != null) {
                    series.setIs_recent(true);
                }
                handler.saveRecentSeries(realm, activity);
                return;
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        // kind is not read, so the fields must hold these three types whichever constructor set
        // them.
        EventTime eventTime = (EventTime) target;
        MediaLoadData mediaLoadData = (MediaLoadData) payload;
        IOException error = (IOException) extra;
        ((AnalyticsListener) listener).onLoadError(eventTime, mediaLoadData, error);
    }

    @Override
    public Object then(Task previous) {
        // Both branches ignore the previous task and work from the two tasks stored in payload and
        // extra.
        switch (kind) {
            case 6: {
                remoteconfig.FirebaseRemoteConfig remoteConfig = (remoteconfig.FirebaseRemoteConfig) target;
                Task fetchedTask = (Task) payload;
                Task activeTask = (Task) extra;
                Task result;
                // A failed fetch or a null result resolves to FALSE. An identical fetch time in
                // the active snapshot also resolves to FALSE and skips activation.
                if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
                    remoteconfig.ConfigContainer fetchedContainer = (remoteconfig.ConfigContainer) fetchedTask.getResult();
                    // A failed active task counts as having no active config, so activation goes
                    // ahead.
                    if (activeTask.isSuccessful()) {
                        remoteconfig.ConfigContainer activeContainer = (remoteconfig.ConfigContainer) activeTask.getResult();
                        // Matching fetch times mean the fetched config is already active, so
                        // activation is skipped.
                        if (activeContainer != null && fetchedContainer.fetchTime.equals(activeContainer.fetchTime)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    remoteconfig.ConfigCacheClient cacheClient = remoteConfig.activatedConfigsCache;
                    Executor executor = cacheClient.executorService;
                    // Activation runs on the cache's executor, and the final callback runs on
                    // the config's executor.
                    result = Tasks.call(executor, new remoteconfig.ConfigStorageWrite(cacheClient, fetchedContainer)).onSuccessTask(executor, new app.adapter.CallbackDispatcher(21, cacheClient, fetchedContainer))
                            .continueWith(remoteConfig.executor, new remoteconfig.UpdateActivatedConfigs(remoteConfig));
                } else {
                    result = Tasks.forResult(Boolean.FALSE);
                }
                return result;
            }
            default: {
                // In the default branch, target is the realtime HTTP client, payload the
                // installation token task and extra the installation ID task.
                remoteconfig.ConfigRealtimeHttpClient httpClient = (remoteconfig.ConfigRealtimeHttpClient) target;
                Task firebaseInstallationTokenResult = (Task) payload;
                Task firebaseInstallationIdResult = (Task) extra;
                Task result;
                // The token is checked first, so when both tasks failed the token error is the one
                // reported.
                if (!firebaseInstallationTokenResult.isSuccessful()) {
                    result = Tasks.forException(new remoteconfig.FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.",
                            firebaseInstallationTokenResult.getException()));
                } else if (!firebaseInstallationIdResult.isSuccessful()) {
                    result = Tasks.forException(new remoteconfig.FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.",
                            firebaseInstallationIdResult.getException()));
                } else {
                    HttpURLConnection httpURLConnection;
                    try {
                        URL url;
                        try {
                            url = new URL(httpClient.getRealtimeURL(httpClient.namespace));
                        } catch (MalformedURLException e) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed");
                            // MalformedURLException is an IOException, so after logging it reaches
                            // the outer catch and becomes a failed task.
                            throw e;
                        }
                        // openConnection only prepares the connection. No request is sent here,
                        // and the configured connection is returned in a completed task.
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        String token = ((installations.InstallationTokenResult) firebaseInstallationTokenResult.getResult()).token;
                        // Request parameters are set from the installation ID and the token's
                        // string value.
                        httpClient.setRequestParams(httpURLConnection, (String) firebaseInstallationIdResult.getResult(), token);
                    } catch (IOException e) {
                        return Tasks.forException(new remoteconfig.FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                    }
                    result = Tasks.forResult(httpURLConnection);
                }
                return result;
            }
        }
    }

    /**
     * General constructor, used for every kind other than 0. Its argument order is target,
     * payload, extra, then kind, and the types must match what the chosen branch casts to.
     */
    public DispatchTask(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}
