/*
 * Routes many unrelated callback interfaces through one class: each instance holds an integer kind
 * plus two untyped objects, target and payload, and each interface method casts those objects to
 * the types its chosen branch expects. Callers build an instance with the right kind and argument
 * order, then hand it to a library or UI component that later calls one of the interface methods;
 * a mismatch between kind, method and object types shows up only as a ClassCastException at that
 * call. Branches cover analytics listener dispatch, event-store loading and deletion, Realm
 * favorite toggles, video and text track options, remote-config fetch and realtime-connection
 * handling, purchase acknowledgement and moves between screens.
 */
package app.adapter;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import app.dialog.PinListener;
import com.google.firebase.components.ComponentContainer;
import firebasecomponents.Component;

import exoplayer.PlaybackEvent;
import exoplayer.PlaybackSnapshot;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Format;
import exoplayer.TaskResult;

import com.google.android.exoplayer2.util.Util;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.components.ComponentFactory;
import com.google.android.exoplayer2.util.FlagSet;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.FirebaseCommonRegistrar;

import exoplayer.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import exoplayer.AnalyticsListener;

import com.google.android.exoplayer2.video.VideoSize;

import base.BaseActivity;

import flix.pro.player.activities.MovieInfoActivity;
import flix.pro.player.activities.MoviePlayerActivity;
import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.activities.SeriesPlayActivity;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.SeriesModel;

import remoteconfig.ConfigCacheClient;
import remoteconfig.ConfigFetchHandler;
import remoteconfig.ConfigContainer;
import remoteconfig.ConfigMetadataClient;
import remoteconfig.ConfigRealtimeHttpClient;

import remoteconfig.FirebaseRemoteConfigServerException;
import remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import exoplayer.TrackGroup;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import datatransport.Uploader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.Priority;

import org.json.JSONObject;

import app.player.fragments.SubscriptionFragment;
import app.player.fragments.PurchaseCallback;
import app.player.fragments.EpisodeListFragment;
import app.player.fragments.SearchController;
import app.player.fragments.SearchFragment;

import com.google.android.datatransport.runtime.TransportContext;

import datatransport.EventInternalBuilder;

import guava.ImmutableCollectionBuilder;
import guava.CollectPreconditions;
import com.google.common.collect.ImmutableList;
import guava.RegularImmutableList;

import app.live.LiveTvFragment;
import app.live.SeriesFragment;

import com.google.android.exoplayer2.analytics.AnalyticsListener.Events;

import datatransport.SQLiteEventStore.Metadata;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import datatransport.SQLiteEventStore;
import datatransport.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import datatransport.PersistedEvent;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import com.google.android.exoplayer2.util.ListenerSet;

import results.ResultListener;
import results.ResultEvent;

import exoplayer.TextTrackInfo;
import exoplayer.TrackInfoFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters;
import exoplayer.VideoTrackInfo;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import extractor.ExtractorProvider;
import com.google.firebase.platforminfo.LibraryVersion;
import app.tasks2.PlayerTaskHandler;
import app.image.PlayerHelper;
import app.image.AppUtils;
import app.preferences.DataRepository;
import app.api.ApiClient;
import okhttp3.FormBody;

/**
 * Implements every interface at once so one object can be passed wherever any of them is expected;
 * which method has meaning depends on the kind the caller chose.
 */
public final class CallbackDispatcher
        implements PinListener, ResultListener, SynchronizationGuard.CriticalSection, ComponentFactory,
        SearchController, Realm.Transaction, AcknowledgePurchaseResponseListener,
        ListenerSet.IterationFinishedEvent, SuccessContinuation, Continuation, ListenerSet.Event,
        SQLiteEventStore.Function, TrackInfoFactory {

    // Selects which callback body this instance runs.
    public final int kind;
    /**
     * First captured object; its type depends on kind and method, for example a fragment, an
     * activity, a store, an EventTime or a String key.
     */
    public final Object target;
    /**
     * Second captured object, cast per branch; the (Object, String, int) constructor puts the
     * owner here rather than the label.
     */
    public final Object payload;

    /**
     * Primary constructor; the other two call into it, so every instance has kind, target and
     * payload fixed at creation and never reassigned.
     */
    public CallbackDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 19 selects a category on a LiveTvFragment using the Integer payload; every other kind
     * treats target as a SeriesFragment and payload as a SeriesModel and opens the season screen
     * for that series.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 19: {
                ((LiveTvFragment) target).selectCategory((Integer) payload);
                return;
            }
            default: {
                SeriesFragment host = (SeriesFragment) target;
                SeriesModel item = (SeriesModel) payload;
                // Only the series id is put in the intent, under the key series_id.
                Intent intent = new Intent(host.context, SeasonActivity.class);
                intent.putExtra("series_id", item.getSeries_id());
                host.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Loads up to config.loadBatchSize persisted events for the transport context, first at the
     * context's own priority and then topping up from the other priorities, and attaches each
     * event's stored metadata rows before returning the list.
     */
    @Override
    public Object apply(Object arg) {
        SQLiteEventStore host = (SQLiteEventStore) target;
        TransportContext ctx = (TransportContext) payload;
        SQLiteDatabase db = (SQLiteDatabase) arg;
        EventStoreConfig limit = host.config;
        List<PersistedEvent> all = host.loadEvents(db, ctx, limit.loadBatchSize);
        // Worked example: a batch size of 200 with 150 events found at the context's priority
        // leaves toFetch = 50 for the next priority; once the list holds 200 the loop breaks, so
        // later priorities are not queried.
        for (Priority cb : Priority.values()) {
            // The context's own priority was loaded above, so it is skipped here and its rows are
            // not fetched a second time.
            if (cb != ctx.getPriority()) {
                int toFetch = limit.loadBatchSize - all.size();
                if (toFetch <= 0) {
                    break;
                }
                all.addAll(host.loadEvents(db, ctx.withPriority(cb), toFetch));
            }
        }
        // Groups metadata by event id, one Set per event collecting that event's name/value pairs.
        HashMap<Long, Set<Metadata>> metaMap = new HashMap<>();
        // Builds one IN clause from every loaded id, e.g. ids 3, 7 and 9 give event_id IN (3,7,9),
        // so all metadata comes back in a single query.
        StringBuilder ids = new StringBuilder("event_id IN (");
        for (int i = 0; i < all.size(); i++) {
            ids.append(((PersistedEvent) all.get(i)).id);
            if (i < all.size() - 1) ids.append(',');
        }
        ids.append(')');
        Cursor cursor = db.query("event_metadata",
                new String[]{"event_id", "name", "value"},
                ids.toString(), null, null, null, null);
        // The cursor is closed in finally so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long evId = cursor.getLong(0);
                Set<Metadata> bucket = metaMap.get(evId);
                if (bucket == null) {
                    bucket = new HashSet<>();
                    metaMap.put(evId, bucket);
                }
                bucket.add(new Metadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // A ListIterator lets each event be replaced in place with set, keeping the list's order
        // and size.
        ListIterator<PersistedEvent> it = all.listIterator();
        while (it.hasNext()) {
            PersistedEvent stored = it.next();
            long evId = stored.id;
            // Events with no metadata rows are kept exactly as loaded.
            if (!metaMap.containsKey(evId)) continue;
            EventInternalBuilder builder = stored.event.toBuilder();
            for (Metadata m : metaMap.get(evId)) {
                builder.addMetadata(m.key, m.value);
            }
            // The rebuilt event keeps the original id and transport context; only the event body
            // gains the metadata.
            it.set(new PersistedEvent(evId, stored.transportContext, builder.build()));
        }
        return all;
    }

    /**
     * Fires one combined Events callback: the flag set passed in by the listener set is paired
     * with the collector's current eventTimes.
     */
    @Override
    public void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector outer = (DefaultAnalyticsCollector) target;
        // The listener is the parameter. this.payload is the player object captured at creation,
        // and that listener is the one that receives the events.
        Player player = (Player) this.payload;
        ((AnalyticsListener) listener).onEvents(player, new Events(flags, outer.eventTimes));
    }

    /**
     * Kind 11 is handled first; any other kind is the movie player's search path, which finishes
     * the player, dismisses the search dialog and opens the info screen for the chosen stream.
     */
    @Override
    public void select(int position, String streamId) {
        // Kind 11: an episode picked in the series player's episode list is played.
        if (kind == 11) {
            ((EpisodeListFragment) payload).dismiss();
            ((SeriesPlayActivity) target).playEpisode(position);
            return;
        }
        MoviePlayerActivity host = (MoviePlayerActivity) target;
        SearchFragment fragment = (SearchFragment) payload;
        host.finish();
        host.finish();
        // The info screen gets the stream id under key, the list position under position and the
        // player's current category id under category_id.
        Intent intent = new Intent(host, MovieInfoActivity.class);
        intent.putExtra("key", streamId);
        intent.putExtra("position", position);
        intent.putExtra("category_id", host.categoryId);
        fragment.dismiss();
        host.startActivity(intent);
    }

    /**
     * Kind 0 wraps a component's factory call in a named trace section; every other kind builds a
     * LibraryVersion whose key is target and whose value comes from the device or the app
     * according to the ExtractorProvider's variant.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0: {
                String traceName = (String) target;
                Component component = (Component) payload;
                // endSection runs in finally, so the section opened here is closed even when the
                // factory throws, keeping trace begin and end calls balanced.
                try {
                    Trace.beginSection(traceName);
                    return component.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                String key = (String) target;
                ExtractorProvider self = (ExtractorProvider) payload;
                Context ctx = (Context) container.get(Context.class);
                // Variants 20, 21 and 22 give target SDK, minimum SDK and device type; any other
                // variant gives the installer package name.
                int i = self.variant;
                String value;
                switch (i) {
                    case 20: {
                        ApplicationInfo targetInfo = ctx.getApplicationInfo();
                        value = targetInfo != null ? String.valueOf(targetInfo.targetSdkVersion) : "";
                        break;
                    }
                    case 21: {
                        ApplicationInfo minInfo = ctx.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices,
                        // or a null ApplicationInfo, report an empty string.
                        value = minInfo != null && Build.VERSION.SDK_INT >= 24
                                ? String.valueOf(minInfo.minSdkVersion) : "";
                        break;
                    }
                    case 22: {
                        // Checks run in order, so a device reporting both television and watch
                        // features is labelled tv; automotive is tested only from API 23 and
                        // embedded only from API 26, and no match yields an empty string.
                        int sdk = Build.VERSION.SDK_INT;
                        if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (sdk >= 23 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (sdk >= 26 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        } else {
                            value = "";
                        }
                        break;
                    }
                    default: {
                        String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                        // A null installer name becomes an empty string; otherwise the name passes
                        // through FirebaseCommonRegistrar.safeValue before use.
                        value = installer != null ? FirebaseCommonRegistrar.safeValue(installer) : "";
                        break;
                    }
                }
                return new LibraryVersion(key, value);
            }
        }
    }

    /**
     * Forwards each event to both listeners, first then second; if the first throws, the second is
     * not called.
     */
    @Override
    public void broadcast(ResultEvent event) {
        ResultListener first = (ResultListener) target;
        ResultListener second = (ResultListener) payload;
        first.broadcast(event);
        second.broadcast(event);
    }

    /**
     * Runs as a critical section of the transport event store. Kind 25 deletes the events whose
     * ids are in payload; any other kind records dropped-event counts from a map of String log
     * source to Integer count.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 25: {
                Uploader outer = (Uploader) target;
                Iterable ids = (Iterable) payload;
                EventStore store = outer.eventStore;
                SQLiteEventStore db = (SQLiteEventStore) store;
                // An empty id collection skips the statement entirely, so no DELETE is compiled
                // when there is nothing to remove.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(ids);
                    db.getDb().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                Uploader outer = (Uploader) target;
                HashMap stats = (HashMap) payload;
                Iterator it = stats.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // Each entry's Integer value is recorded as that many dropped events for its
                    // String key, all under the same invalid-payload reason.
                    ClientHealthMetricsStore sink = (ClientHealthMetricsStore) outer.clientHealthMetricsStore;
                    ((SQLiteEventStore) sink).recordLogEventDropped(((Integer) entry.getValue()).intValue(),
                            LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Runs as a Realm transaction body, so every write below happens inside the caller's
     * transaction. Kinds 12, 14 and 15 toggle a favorite flag for a movie, series or channel and
     * mirror the whole favorites set into shared preferences; kind 13 delegates to the task
     * handler; any other kind stores a list and retypes categories.
     */
    @Override
    public void execute(Realm realm) {
        switch (kind) {
            case 12: {
                String streamId = (String) target;
                MovieInfoActivity activity = (MovieInfoActivity) payload;
                RealmQuery itemQuery = realm.where(MovieModel.class);
                itemQuery.equalTo("stream_id", streamId);
                // findFirst returns null for an unknown stream id; the toggle is then skipped, but
                // the favorites snapshot below is still rebuilt and written.
                MovieModel row = (MovieModel) itemQuery.findFirst();
                if (row != null) row.setIs_favorite(!row.isIs_favorite());
                // The favorites query runs after the toggle inside the same transaction, so the
                // flag just flipped is already reflected in the results.
                RealmQuery favoritesQuery = realm.where(MovieModel.class);
                favoritesQuery.equalTo("is_favorite", Boolean.TRUE);
                RealmResults results = favoritesQuery.findAll();
                // Favorites are saved as a JSON object mapping each stream id to "1", e.g.
                // {"101":"1","205":"1"}; a failing put is ignored and that id is simply left out.
                JSONObject favorites = new JSONObject();
                for (Object o : results) {
                    MovieModel movie = (MovieModel) o;
                    try {
                        favorites.put(movie.getStream_id(), "1");
                    } catch (Exception e) {
                        // noop
                    }
                }
                // The key is fav_movies followed by DataRepository.keySuffix, so each suffix value
                // keeps its own favorites entry in the PREF file.
                SharedPreferences.Editor editor = activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
                editor.putString("fav_movies" + DataRepository.keySuffix, favorites.toString());
                editor.apply();
                editor.commit();
                return;
            }
            case 13: {
                PlayerTaskHandler handler = (PlayerTaskHandler) target;
                Context ctx = (Context) payload;
                // Passes this transaction's realm, so the handler's writes join the same
                // transaction.
                handler.updateCategoryCounts(realm, ctx);
                return;
            }
            case 14: {
                String seriesId = (String) target;
                BaseActivity activity = (BaseActivity) payload;
                RealmQuery itemQuery = realm.where(SeriesModel.class);
                itemQuery.equalTo("series_id", seriesId);
                // Same toggle-then-snapshot sequence as the movie branch, keyed by series_id and
                // written under fav_series plus the suffix.
                SeriesModel seriesRow = (SeriesModel) itemQuery.findFirst();
                if (seriesRow != null) seriesRow.setIs_favorite(!seriesRow.isIs_favorite());
                RealmQuery favoritesQuery = realm.where(SeriesModel.class);
                favoritesQuery.equalTo("is_favorite", Boolean.TRUE);
                RealmResults results = favoritesQuery.findAll();
                JSONObject favorites = new JSONObject();
                for (Object o : results) {
                    SeriesModel series = (SeriesModel) o;
                    try {
                        favorites.put(series.getSeries_id(), "1");
                    } catch (Exception e) {
                        // noop
                    }
                }
                SharedPreferences.Editor editor = activity.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
                editor.putString("fav_series" + DataRepository.keySuffix, favorites.toString());
                editor.apply();
                editor.commit();
                return;
            }
            case 15: {
                String streamId = (String) target;
                Context ctx = (Context) payload;
                RealmQuery itemQuery = realm.where(EPGChannel.class);
                itemQuery.equalTo("stream_id", streamId);
                EPGChannel row = (EPGChannel) itemQuery.findFirst();
                // Channels read the flag through is_favorite(); otherwise the sequence matches the
                // movie branch and writes fav_channels plus the suffix.
                if (row != null) row.setIs_favorite(!row.is_favorite());
                RealmQuery favoritesQuery = realm.where(EPGChannel.class);
                favoritesQuery.equalTo("is_favorite", Boolean.TRUE);
                RealmResults results = favoritesQuery.findAll();
                JSONObject favorites = new JSONObject();
                for (Object o : results) {
                    EPGChannel channel = (EPGChannel) o;
                    try {
                        favorites.put(channel.getStream_id(), "1");
                    } catch (Exception e) {
                        // noop
                    }
                }
                SharedPreferences.Editor editor = ctx.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
                editor.putString("fav_channels" + DataRepository.keySuffix, favorites.toString());
                editor.apply();
                editor.commit();
                return;
            }
            default: {
                List items = (List) payload;
                String categoryType = (String) target;
                // insertOrUpdate writes every item in the list, overwriting rows that already
                // exist with the same primary key.
                realm.insertOrUpdate(items);
                // After the insert, each category whose type is "new" is given target as its type;
                // categories with any other type are left untouched.
                RealmQuery q = realm.where(CategoryModel.class);
                q.equalTo("type", "new");
                RealmResults rows = q.findAll();
                for (Object o : rows) {
                    CategoryModel cat = (CategoryModel) o;
                    cat.setType(categoryType);
                }
                return;
            }
        }
    }

    /**
     * Builds one track option per format in the group, in group order, as an immutable list. Kind
     * 28 makes VideoTrackInfo entries and first works out a pixel limit from the viewport; any
     * other kind makes TextTrackInfo entries carrying the language held in target.
     */
    @Override
    public ImmutableList create(int rendererIndex, TrackGroup tracks, int[] formatSupport) {
        switch (kind) {
            case 28: {
                Parameters parameters = (Parameters) target;
                // payload holds one mixed-MIME support value per renderer, picked by
                // rendererIndex.
                int mixedMimeTypeSupport = ((int[]) payload)[rendererIndex];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight = parameters.viewportHeight;
                boolean orientationMayChange = parameters.viewportOrientationMayChange;
                int maxPixelsToRetain;
                // A viewport left at Integer.MAX_VALUE in either dimension means no limit, so
                // maxPixelsToRetain stays at MAX_VALUE and every track counts as suitable.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    maxPixelsToRetain = Integer.MAX_VALUE;
                    // Finds the smallest pixel count among tracks whose size is at least 98% of
                    // the size they would be scaled to in the viewport; tracks with non-positive
                    // width or height are ignored.
                    for (int i = 0; i < tracks.length; i++) {
                        Format trackFormat = tracks.formats[i];
                        int width = trackFormat.width;
                        int height = trackFormat.height;
                        if (width > 0 && height > 0) {
                            int fitHeight;
                            int fitWidth;
                            // When orientation may change and the track's landscape or portrait
                            // shape differs from the viewport's, the viewport dimensions are
                            // swapped, e.g. a 1080x1920 viewport is treated as 1920x1080 for a
                            // landscape track.
                            if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                fitHeight = viewportWidth;
                                fitWidth = viewportHeight;
                            } else {
                                fitWidth = viewportWidth;
                                fitHeight = viewportHeight;
                            }
                            // Cross-multiplying compares aspect ratios without division: if the
                            // track is relatively wider, width is the limiting side and the height
                            // is scaled with ceilDivide; otherwise height limits and the width is
                            // scaled.
                            int scaledByHeight = width * fitHeight;
                            int scaledByWidth = height * fitWidth;
                            Point targetSize;
                            if (scaledByHeight >= scaledByWidth) {
                                targetSize = new Point(fitWidth, Util.ceilDivide(scaledByWidth, width));
                            } else {
                                targetSize = new Point(Util.ceilDivide(scaledByHeight, height), fitHeight);
                            }
                            int pixelCount = trackFormat.width * height;
                            // Worked example with a 1920x1080 viewport: a 1280x720 track gets
                            // target 1920x1080 and fails since 1280 < 1881; a 1920x1080 track
                            // passes with 2073600 pixels; a 3840x2160 track also passes but
                            // 8294400 is not smaller, so maxPixelsToRetain ends at 2073600.
                            if (trackFormat.width >= (int) (targetSize.x * 0.98f) &&
                                    height >= (int) (targetSize.y * 0.98f) &&
                                    pixelCount < maxPixelsToRetain) {
                                maxPixelsToRetain = pixelCount;
                            }
                        }
                    }
                } else {
                    maxPixelsToRetain = Integer.MAX_VALUE;
                }
                // Unused; reading the field loads the list class.
                ImmutableList unusedEmpty = RegularImmutableList.EMPTY;
                // The array starts with capacity 4 and grows through expandedCapacity whenever the
                // next item would not fit; asImmutableList then wraps only the first size slots.
                CollectPreconditions.checkNonnegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int index = 0;
                int size = 0;
                while (index < tracks.length) {
                    Format format = tracks.formats[index];
                    int width = format.width;
                    int height;
                    int pixelCount;
                    // A format whose width or height is unknown (-1) gets pixelCount -1.
                    if (width != -1 && (height = format.height) != -1) {
                        pixelCount = width * height;
                    } else {
                        pixelCount = -1;
                    }
                    // With no limit every track is suitable; otherwise only tracks of known size
                    // at or below maxPixelsToRetain are, so in the example above the 3840x2160
                    // track is marked unsuitable.
                    boolean suitable = maxPixelsToRetain == Integer.MAX_VALUE
                            || pixelCount != -1 && pixelCount <= maxPixelsToRetain;
                    // Suitability is passed into each option rather than used to filter, so
                    // unsuitable tracks still appear in the list; each option gets its own
                    // formatSupport entry by index and the shared mixed-MIME value.
                    VideoTrackInfo option = new VideoTrackInfo(rendererIndex, tracks, index, parameters,
                            formatSupport[index], mixedMimeTypeSupport, suitable);
                    int needed = size + 1;
                    if (items.length < needed) {
                        items = Arrays.copyOf(items, ImmutableCollectionBuilder.expandedCapacity(items.length, needed));
                    }
                    items[size] = option;
                    index++;
                    size = needed;
                }
                return RegularImmutableList.asImmutableList(size, items);
            }
            default: {
                String language = (String) target;
                Parameters params = (Parameters) payload;
                // Unused; reading the field loads the list class.
                ImmutableList unusedEmpty = RegularImmutableList.EMPTY;
                CollectPreconditions.checkNonnegative(4, "initialCapacity");
                Object[] items = new Object[4];
                int index = 0;
                int size = 0;
                // Every text track in the group becomes an option with no filtering, and all share
                // the same language from target.
                while (index < tracks.length) {
                    TextTrackInfo option = new TextTrackInfo(rendererIndex, tracks, index, params,
                            formatSupport[index], language);
                    int needed = size + 1;
                    if (items.length < needed) {
                        items = Arrays.copyOf(items, ImmutableCollectionBuilder.expandedCapacity(items.length, needed));
                    }
                    items[size] = option;
                    index++;
                    size = needed;
                }
                return RegularImmutableList.asImmutableList(size, items);
            }
        }
    }

    /**
     * Contacts the server only when acknowledgement returned response code 0, the billing
     * library's OK code; any other result ends here without a request.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult purchaseResult) {
        SubscriptionFragment p = (SubscriptionFragment) target;
        Purchase purchase = (Purchase) payload;
        if (purchaseResult.getResponseCode() == 0) {
            String oId = purchase.getOrderId();
            String pToken = purchase.getPurchaseToken();
            JSONObject postObj = new JSONObject();
            // Exceptions in this block are ignored, so if the device id lookup throws, device_id
            // and every later field are missing from the body.
            try {
                String deviceId = PlayerHelper.base64Encode(AppUtils.getFormattedDeviceId(p.hostActivity));
                postObj.put("device_id", deviceId);
                postObj.put("price", p.price);
                postObj.put("order_id", oId);
                postObj.put("purchase_token", pToken);
            } catch (Exception e) {
                // noop
            }
            // The JSON object is turned into one string by PlayerHelper before it is posted.
            String encoded = PlayerHelper.obfuscateJson(postObj);
            // The body is a single form field, "data", whose value is the encoded JSON.
            FormBody body = new FormBody.Builder().add("data", encoded).build();
            // The request is enqueued asynchronously; PurchaseCallback is built with the fragment
            // and receives the server's response.
            ApiClient.create("https://api.purchases.example/").verifyPurchase(body).enqueue(new PurchaseCallback(p));
        }
    }

    /**
     * Runs after the container has been stored; the Void result is ignored. The cached task is
     * replaced inside a block synchronized on the host, so this write is serialized with other
     * code locking the host, and the caller gets a completed task holding the same container.
     */
    @Override
    public Task then(Object result) {
        ConfigCacheClient host = (ConfigCacheClient) target;
        ConfigContainer container = (ConfigContainer) payload;
        Void unused = (Void) result;
        synchronized (host) {
            host.cachedContainerTask = Tasks.forResult(container);
        }
        return Tasks.forResult(container);
    }

    @Override
    public void invoke(Object listener) {
        // Each kind forwards payload to a different listener method, with target as the EventTime.
        // Kind 9, set by the EventTime constructor, reaches the generic onEvent branch.
        switch (kind) {
            case 2: {
                EventTime eventTime = (EventTime) target;
                TaskResult item = (TaskResult) payload;
                ((AnalyticsListener) listener).onResult(eventTime, item);
                return;
            }
            case 4: {
                EventTime eventTime = (EventTime) target;
                PlaybackEvent evt = (PlaybackEvent) payload;
                ((AnalyticsListener) listener).onPlaybackEvent(eventTime, evt);
                return;
            }
            case 5: {
                EventTime eventTime = (EventTime) target;
                DecoderCounters item = (DecoderCounters) payload;
                ((AnalyticsListener) listener).onDecoderStats(eventTime, item);
                return;
            }
            case 6: {
                EventTime eventTime = (EventTime) target;
                PlaybackSnapshot snap = (PlaybackSnapshot) payload;
                ((AnalyticsListener) listener).onSnapshot(eventTime, snap);
                return;
            }
            case 7: {
                EventTime eventTime = (EventTime) target;
                com.google.android.exoplayer2.metadata.Metadata info = (com.google.android.exoplayer2.metadata.Metadata) payload;
                ((AnalyticsListener) listener).onMetadata(eventTime, info);
                return;
            }
            case 8: {
                EventTime eventTime = (EventTime) target;
                VideoSize state = (VideoSize) payload;
                ((AnalyticsListener) listener).onVideoSizeChanged(eventTime, state);
                int width = state.width;
                return;
            }
            default: {
                EventTime eventTime = (EventTime) target;
                Object evt = payload;
                ((AnalyticsListener) listener).onEvent(eventTime, evt);
            }
        }
    }

    /**
     * Kind 22 records the fetch outcome and returns the task unchanged; kind 23 chains a
     * cache-aware fetch; any other kind handles a finished realtime connection attempt and ends in
     * either an error report or a retry.
     */
    @Override
    public Object then(Task future) {
        switch (kind) {
            case 22: {
                Task f = (Task) future;
                updateLastFetchStatusAndTime(f);
                return f;
            }
            case 23: {
                ConfigFetchHandler client = (ConfigFetchHandler) target;
                Task f = (Task) future;
                HashMap<String, String> extra = (HashMap<String, String>) payload;
                // The incoming task and the extra map from payload are forwarded, with 0L as the
                // second argument.
                return client.fetchIfCacheExpiredAndNotThrottled(f, 0L, extra);
            }
            default: {
                ConfigRealtimeHttpClient cfg = (ConfigRealtimeHttpClient) target;
                Task payloadFuture = (Task) payload;
                Integer statusCode = null;
                HttpURLConnection conn = null;
                try {
                    // A failed connection task is rethrown as an IOException so it takes the same
                    // logging and retry path as a network error, leaving statusCode null.
                    if (!payloadFuture.isSuccessful())
                        throw new IOException(payloadFuture.getException());
                    // The running flag is set before reading the response and cleared in finally,
                    // so it is true only while this attempt is in progress.
                    cfg.setIsHttpConnectionRunning(true);
                    conn = (HttpURLConnection) payloadFuture.getResult();
                    statusCode = conn.getResponseCode();
                    if (statusCode == 200) {
                        synchronized (cfg) {
                            // A 200 response resets the retry budget to 8 and clears backoff
                            // before the stream is consumed.
                            cfg.httpRetriesRemaining = 8;
                        }
                        cfg.metadataClient.setRealtimeBackoffMetadata(ConfigMetadataClient.NO_BACKOFF_TIME, 0);
                        cfg.startAutoFetch(conn).listenForNotifications();
                    }
                } catch (IOException ex) {
                    Log.d("FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the connection...", ex);
                } finally {
                    ConfigRealtimeHttpClient.closeRealtimeHttpStream(conn);
                    cfg.setIsHttpConnectionRunning(false);
                    // A missing status, meaning no response was read, counts as retryable, and any
                    // retryable outcome stamps the current time as the last failed connection for
                    // backoff.
                    boolean retryable = statusCode == null || ConfigRealtimeHttpClient.isStatusCodeRetryable(statusCode);
                    if (retryable) {
                        long now = System.currentTimeMillis();
                        cfg.updateBackoffMetadataWithLastFailedStreamConnectionTime(new Date(now));
                    }
                    // A 200 status always takes the else branch, so a healthy stream that closes
                    // is reopened after backoff; only a non-retryable error status is reported as
                    // an exception, and for 403 the message is replaced by one parsed from the
                    // error body.
                    if (!retryable && statusCode != 200) {
                        String message = String.format(
                                "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                statusCode);
                        if (statusCode == 403) message = ConfigRealtimeHttpClient.parseForbiddenErrorResponseMessage(conn.getErrorStream());
                        FirebaseRemoteConfigServerException error = new FirebaseRemoteConfigServerException(message, statusCode, 0);
                        cfg.propagateErrors(error);
                    } else {
                        cfg.retryHttpConnectionWhenBackoffEnds();
                    }
                }
                return Tasks.forResult(null);
            }
        }
    }

    /**
     * Records the fetch outcome in metadata and returns the same task. Success writes status -1
     * with the time from payload; a failed task with no exception records nothing; a throttling
     * exception and any other exception each use their own recorder.
     */
    private Object updateLastFetchStatusAndTime(Task future) {
        ConfigFetchHandler outer = (ConfigFetchHandler) target;
        Date stamp = (Date) payload;
        if (future.isSuccessful()) {
            ConfigMetadataClient store = outer.frcMetadata;
            // The edit is made while holding frcInfoLock, so status and time are written together
            // relative to other code using that lock.
            synchronized (store.frcInfoLock) {
                store.frcMetadata.edit()
                        .putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", stamp.getTime())
                        .apply();
            }
            return future;
        }
        Exception cause = future.getException();
        if (cause == null) return future;
        if (cause instanceof FirebaseRemoteConfigFetchThrottledException) {
            outer.frcMetadata.updateLastFetchAsThrottled();
            return future;
        }
        outer.frcMetadata.updateLastFetchAsFailed();
        return future;
    }

    /**
     * Used for analytics events: the long argument is discarded and the instance always gets kind
     * 9, with the EventTime as target.
     */
    public CallbackDispatcher(EventTime eventTime, Object payloadResult, long unused) {
        this(9, eventTime, payloadResult);
    }

    /**
     * Argument order differs from the primary constructor: label becomes target and owner becomes
     * payload, e.g. new CallbackDispatcher(component, "name", 0) yields target "name" and payload
     * component, as the kind 0 branch of create expects.
     */
    public CallbackDispatcher(Object owner, String label, int kind) {
        this(kind, label, owner);
    }


}
