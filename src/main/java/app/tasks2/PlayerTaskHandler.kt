/*
 * A single class takes on many unrelated roles. The kind code given to its constructor picks the
 * role, and primary and secondary hold that role's state untyped; each method casts them to the
 * types its role expects. The kind 22 instance, built lazily by getInstance around one Realm,
 * serves the category, channel, movie and series queries. It also writes the recent-item snapshots
 * to the PREF preferences and recounts the category sizes those snapshots refresh. Other kinds act
 * as Retrofit callbacks for account and playlist requests, dialog handlers, Crashlytics
 * continuations, HLS parser factories, a ViewPager inset dispatcher, an extractor lookup and a
 * billing event logger. A method called on an instance of the wrong kind fails its casts, so each
 * method must be paired with the constructor that prepared its fields.
 */
package app.tasks2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.cardview.widget.CardView
import fonts.TypefaceRequestFailedRunnable
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.GoogleApiAvailability
import base.BaseActivity
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.play_billing.g5_2
import com.google.android.gms.internal.play_billing.j5_2
import com.google.android.gms.internal.play_billing.k5_2
import com.google.android.gms.internal.play_billing.o1_2
import com.google.android.gms.internal.play_billing.q4_2
import com.google.android.gms.internal.play_billing.s4_2
import com.google.android.gms.internal.play_billing.v4_2
import com.google.android.gms.internal.play_billing.z4_2
import common.Holder
import crash.CrashlyticsController
import crash.CrashHandler
import crash.ReportStep
import crashfiles.FileStore
import crashsettings.Settings
import app.dialog.ConfirmationDialog
import app.dialog.DialogCallbacks
import fonts.TypefaceRetrievedRunnable
import exoplayer.FilteringManifestParser
import com.google.android.exoplayer2.extractor.DummyTrackOutput
import extractor.ExtractorProvider
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.TrackOutput
import flix.pro.player.activities.PlayListActivity
import flix.pro.player.activities.SettingsActivity
import flix.pro.player.apps.XtreamPlayerAPP
import flix.pro.player.models.CategoryModel
import flix.pro.player.models.EPGChannel
import flix.pro.player.models.LoginResponse
import flix.pro.player.models.MovieModel
import flix.pro.player.models.SeriesModel
import flowops.CatchHandler
import fonts.TypefaceResult
import com.google.android.gms.common.internal.Preconditions
import gms.EventTransformer
import io.realm.Case
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.realm.Sort
import io.realm.internal.OsObjectStore
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import app.iptv.main.MainActivity
import login.SaveCategoryTransaction
import login.TimeFormats
import org.json.JSONObject
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.exoplayer2.source.SampleQueue
import app.listeners.VideoPlayerActivity
import smarters.max.tv.R
import app.preferences.DataRepository
import support.SupportCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import transport.TransportEngine
import transportdest.Destinations
import transportenc.PayloadEncoding
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import app.image.AppUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Implements every interface that one of its kinds answers. The interface methods branch on kind
 * or cast the shared fields, so an instance only behaves correctly for the callbacks its
 * constructor set up.
 */
class PlayerTaskHandler : OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, OnApplyWindowInsetsListener, Callback<Any?>,
    DialogCallbacks, Flow<Any?>, SupportCallback, HlsPlaylistParserFactory {
    /**
     * Fixed at construction and read by the when branches in the constructor, onConfirm, onCancel,
     * then, onFailure, onResponse and toString. Values not named in a branch fall to that branch's
     * else case.
     */
    @JvmField
    val kind: Int
    /**
     * Main state for the current role, cast per kind. It holds a Realm for kind 22, Resources for
     * kind 11, an Executor for kind 3, a z4_2 config for kind 24, a String list for kind 10, a
     * Rect for kind 9 and an ExtractorProvider for kind 19.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Companion state for the current role. This is usually the activity, handler, controller or
     * store that the callback reports back to, cast by each method to the type it needs.
     */
    @JvmField
    var secondary: Any? = null
    /** The store of the kind 22 instance, the same object as its primary. */
    @JvmField
    var realm: Any? = null

    /**
     * General constructor for roles whose state the caller supplies. The arguments come in the
     * order secondary, then primary, which is the reverse of the four-argument constructor.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Sets only the kind and leaves both state fields null; the flag is not stored. getInstance
     * uses it with 22 and then assigns primary itself.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Same as the three-argument constructor, but primary comes first; the Boolean argument is not
     * stored anywhere.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Allocates fresh state by kind. Kind 7 gets two counters and kind 12 a SparseIntArray with
     * the default GoogleApiAvailability. Every other kind gets two synchronized weak-keyed maps,
     * which onComplete and failPendingCalls later read.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }

            12 -> {
                val availability = GoogleApiAvailability.DEFAULT
                primary = SparseIntArray()
                secondary = availability
            }

            else -> {
                // Weak keys let an entry disappear once nothing else references its key. The
                // synchronized wrapper does not cover copying or iteration, which is why
                // failPendingCalls locks each map while copying it.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
        }
    }

    /**
     * Kind 11 keeps the context's Resources and the package that owns a known Play services
     * string. getStringByName then resolves names against that package.
     */
    constructor(context: Context) {
        kind = 11
        Preconditions.checkNotNull(context)
        val resources = context.resources
        this.primary = resources
        // getResourcePackageName looks up the package that defines this resource id, so the
        // lookups in getStringByName search that package rather than the app's own.
        this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    /**
     * Kind 24 sets up billing event logging. primary holds the z4_2 config and secondary a Holder
     * that wraps the created transport, or carries the flag when creating it failed.
     */
    constructor(context: Context, config: z4_2) {
        kind = 24
        val holder = Holder()
        try {
            // The engine is initialised before getInstance is called on it. A Throwable from
            // either step, or from building the transport, leaves holder.value unset and sets the
            // flag.
            TransportEngine.initialize(context)
            holder.value = TransportEngine.getInstance().newFactory(Destinations.LEGACY)
                .getTransport("PLAY_BILLING_LIBRARY", PayloadEncoding("proto"), EventTransformer(14))
        } catch (e: Throwable) {
            // billing events are not logged when the transport cannot be created
            holder.flag = true
        }
        // The Holder is stored even when the transport could not be built, so the log methods
        // always find a Holder to call send on.
        secondary = holder
        primary = config
    }

    /**
     * Kind 10 collects name=value strings through addParam and prints them in toString under the
     * owner's simple class name.
     */
    constructor(owner: Any?) {
        kind = 10
        secondary = owner
        primary = ArrayList<String>()
    }

    /**
     * Kind 3 is a Crashlytics continuation. then reads the handler's controller and sends reports
     * on the given executor; the name argument is not stored.
     */
    constructor(handler: CrashHandler, executor: Executor, name: String) {
        kind = 3
        secondary = handler
        primary = executor
    }

    /**
     * Kind 9 dispatches window insets to the ViewPager's children. The Rect is scratch space that
     * applyPagerInsets overwrites on every pass.
     */
    constructor(viewPager: ViewPager) {
        kind = 9
        secondary = viewPager
        primary = Rect()
    }

    constructor(cardView: CardView) {
        kind = 28
        secondary = cardView
    }

    /**
     * Kind 19 looks up an extractor constructor when getExtractor is called. The AtomicBoolean
     * starts false and becomes true once the class turns out to be missing; after that,
     * getExtractor always returns null.
     */
    constructor(supplier: ExtractorProvider) {
        kind = 19
        primary = supplier
        secondary = AtomicBoolean(false)
    }

    /**
     * Updates the category counts in the Realm database
     * @param realm The Realm instance
     * @param context The Android context for accessing SharedPreferences
     */
    fun updateCategoryCounts(realm: Realm, context: Context) {
        // Indices 0, 1 and 2 are read below, so CATEGORY_TYPES must hold at least three entries or
        // the loop throws.
        val typesToUpdate = AppUtils.CATEGORY_TYPES

        // only the first three category types are counted
        for (index in 0 until 3) {
            val type = typesToUpdate[index]
            // Only categories whose id is listed in AppUtils.CATEGORY_IDS and whose type matches
            // are recounted. These are managed Realm objects, so the setItems_size call below
            // needs the caller to be inside a write transaction.
            val categories = realm.where(CategoryModel::class.java).`in`("id", AppUtils.CATEGORY_IDS).equalTo("type", type).findAll()
            val it = categories.iterator()

            while (it.hasNext()) {
                val category = it.next()
                // countItems reruns the full listing query for this id with an empty search. For
                // example, a live_category with id 3000 is sized by the number of favourite
                // channels.
                var count = countItems(context, category.getId(), type)

                // A locked category id gets one extra. A locked category with no items therefore
                // reports 1 and still passes the items_size > 0 filter in queryVisibleCategories.
                if (AppUtils.isLockedCategoryId(category.getId())) {
                    count += 1
                }

                category.setItems_size(count)
            }
        }
    }

    /**
     * Collects every series flagged is_recent into a JSON object mapping each series_id to "1". It
     * stores that under recent_series plus the repository key suffix in PREF, then refreshes the
     * category counts.
     */
    fun saveRecentSeries(realm: Realm, context: Context) {
        val all = realm.where(SeriesModel::class.java).equalTo("is_recent", java.lang.Boolean.TRUE).findAll()
        val recentIds = JSONObject()
        val it = all.iterator()
        while (it.hasNext()) {
            val next = it.next()
            try {
                // A failure on one entry is swallowed so the rest are still recorded. A repeated
                // series_id just overwrites its earlier key, so each id appears once.
                recentIds.put(next.getSeries_id(), "1")
            } catch (e: Exception) {
            }
        }
        com.google.gson.Gson()
        SimpleDateFormat("yyyy-MM-dd")
        val edit = context.getSharedPreferences("PREF", 0).edit()
        // The value is read back only under the same suffixed key, so a change of
        // DataRepository.keySuffix between writing and reading finds nothing.
        edit.putString("recent_series" + DataRepository.keySuffix, recentIds.toString())
        edit.apply()
        edit.commit()
        // Recounting runs after the snapshot so the special category sizes match the current
        // recent flags. It also needs a write transaction, because it sets items_size on managed
        // objects.
        updateCategoryCounts(realm, context)
    }

    /**
     * Works like saveRecentSeries, but keys the JSON by each recent channel's stream_id and stores
     * it under recent_channels plus the key suffix.
     */
    fun saveRecentChannels(realm: Realm, context: Context) {
        val all = realm.where(EPGChannel::class.java).equalTo("is_recent", java.lang.Boolean.TRUE).findAll()
        val recentIds = JSONObject()
        val it = all.iterator()
        while (it.hasNext()) {
            val next = it.next()
            try {
                recentIds.put(next.getStream_id(), "1")
            } catch (e: Exception) {
            }
        }
        com.google.gson.Gson()
        SimpleDateFormat("yyyy-MM-dd")
        val edit = context.getSharedPreferences("PREF", 0).edit()
        edit.putString("recent_channels" + DataRepository.keySuffix, recentIds.toString())
        edit.apply()
        edit.commit()
        updateCategoryCounts(realm, context)
    }

    /**
     * Only recent movies with a positive time are kept. Each stream_id maps to an object holding
     * time and progress, e.g. {"42":{"time":120,"pro":35}}, stored under recent_movies plus the
     * key suffix.
     */
    fun saveRecentMovies(realm: Realm, context: Context) {
        val all = realm.where(MovieModel::class.java).equalTo("is_recent", java.lang.Boolean.TRUE).greaterThan("time", 0).findAll()
        val recentMovies = JSONObject()
        val it = all.iterator()
        while (it.hasNext()) {
            val next = it.next()
            try {
                val entry = JSONObject()
                entry.put("time", next.getTime())
                entry.put("pro", next.getProgress())
                // A second movie with the same stream_id replaces the earlier entry, so only the
                // last one iterated survives.
                recentMovies.put(next.getStream_id(), entry)
            } catch (e: Exception) {
            }
        }
        com.google.gson.Gson()
        SimpleDateFormat("yyyy-MM-dd")
        val edit = context.getSharedPreferences("PREF", 0).edit()
        edit.putString("recent_movies" + DataRepository.keySuffix, recentMovies.toString())
        edit.apply()
        edit.commit()
        updateCategoryCounts(realm, context)
    }

    /**
     * Appends one "name=value" pair for the kind 10 toString. The value goes through string
     * templating, so a null shows as "null".
     */
    fun addParam(str: String, obj: Any?) {
        (primary as ArrayList<String>).add("$str=$obj")
    }

    /**
     * Creates an empty file, named by primary, in the FileStore's root directory. createNewFile
     * leaves an existing file untouched, and an IOException is only logged, never rethrown.
     */
    fun createMarkerFile() {
        val markerName = primary as String
        try {
            val store = secondary as FileStore
            File(store.rootDir as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e(
                "FirebaseCrashlytics",
                "Error creating marker: $markerName",
                e
            )
        }
    }

    /**
     * executeTransaction runs SaveCategoryTransaction synchronously on the stored Realm, so the
     * write has committed when this returns. An exception inside it cancels the transaction and
     * propagates.
     */
    fun saveCategory(id: String, name: String, type: String, custom: Boolean) {
        (primary as Realm).executeTransaction(SaveCategoryTransaction(id, name, type, custom))
    }

    private fun noOp() {}

    /**
     * Kind 15 wipes the settings and restarts the app, kind 16 resumes playback at the saved
     * position, and any other kind closes the app.
     */
    override fun onConfirm() {
        when (kind) {
            15 -> {
                val dialog = primary as ConfirmationDialog
                dialog.dismiss()
                val activity = secondary as SettingsActivity
                val editor = activity.settingsRepository.preferences.edit()
                editor.clear()
                editor.apply()
                // commit after apply makes the preferences write synchronous, so the cleared
                // settings are on disk before the restart below.
                editor.commit()
                (getInstance().primary as Realm).executeTransaction(ExtractorProvider(8))
                // The restart comes last so that the cleared preferences and the synchronous Realm
                // transaction on the shared instance are both complete before the app relaunches.
                activity.restartApp()
            }

            16 -> {
                val dialog = primary as ConfirmationDialog
                dialog.dismiss()
                val screen = secondary as VideoPlayerActivity
                // The seek comes before prepare and play, so playback continues from
                // getResumePosition rather than from the player's current position.
                screen.player.seekTo(screen.getResumePosition())
                screen.player.prepare()
                screen.player.play()
            }

            else -> {
                (secondary as BaseActivity).finishAffinity()
                // finishAffinity closes this task's activities, and System.exit then ends the
                // whole process, including any other tasks.
                System.exit(0)
            }
        }
    }

    /**
     * On cancel, kind 15 does nothing and does not even dismiss its dialog. Kind 16 dismisses and
     * resumes without seeking, so playback continues from the current position; other kinds only
     * dismiss.
     */
    override fun onCancel() {
        when (kind) {
            15 -> {
            }

            16 -> {
                val dialog = primary as ConfirmationDialog
                dialog.dismiss()
                val screen = secondary as VideoPlayerActivity
                screen.player.prepare()
                screen.player.play()
            }

            else -> {
                (primary as ConfirmationDialog).dismiss()
            }
        }
    }

    /**
     * primary is the TaskCompletionSource and secondary the instance whose secondary map tracks
     * pending tasks. Removing the entry on completion keeps failPendingCalls from trying to fail a
     * task that has already finished.
     */
    override fun onComplete(task: Task<Any?>) {
        ((secondary as PlayerTaskHandler).secondary as MutableMap<Any?, Any?>).remove(primary as TaskCompletionSource<*>)
    }

    /**
     * Wraps the delegate factory's parser in a FilteringManifestParser built with the list in
     * secondary, so every parsed media playlist passes through that filter. A null list is passed
     * on unchanged.
     */
    override fun createPlaylistParser(multivariantPlaylist: HlsMultivariantPlaylist, previousMediaPlaylist: HlsMediaPlaylist?): ParsingLoadable.Parser<HlsPlaylist> {
        return FilteringManifestParser(
            27, (primary as HlsPlaylistParserFactory).createPlaylistParser(multivariantPlaylist, previousMediaPlaylist),
            secondary as List<*>?
        )
    }

    /**
     * Queries visible categories by type, excluding hidden ones
     * @param type The category type
     * @param search Search query
     * @return RealmResults of visible categories
     */
    fun queryVisibleCategories(type: String, search: String): RealmResults<*> {
        // Because items_size must be above zero, categories that updateCategoryCounts set to 0 are
        // left out. The name filter is a case-insensitive substring match.
        val realm = primary as Realm
        return realm.where(CategoryModel::class.java)
            .equalTo("type", type)
            .equalTo("isHidden", false) // Exclude hidden categories
            .greaterThan("items_size", 0)
            .contains("name", search, Case.INSENSITIVE)
            .findAll()
    }

    /**
     * Finds a category by type and ID
     * @param type The category type
     * @param id The category ID
     * @return The CategoryModel or null if not found
     */
    fun findCategory(type: String, id: String): CategoryModel? {
        // Both type and id must match, and only the first hit is returned.
        val realm = primary as Realm
        return realm.where(CategoryModel::class.java)
            .equalTo("type", type)
            .equalTo("id", id)
            .findFirst()
    }

    /**
     * Kind 3 sends reports at crash time, kind 4 sends cached reports at startup, and every other
     * kind queues a ReportStep on the controller's background worker.
     */
    override fun then(value: Any?): Task<Any?> {
        when (this.kind) {
            3 -> {
                val settings = value as Settings?
                val controller = (secondary as CrashHandler).controller
                val task: Task<Any?>
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings, cannot send reports at crash time.",
                        null
                    )
                    // Null settings are not treated as a failure. The chain continues with an
                    // already completed null task, so nothing is sent and nothing downstream
                    // fails.
                    task = Tasks.forResult<Any?>(null)
                } else {
                    // whenAll completes once both the analytics event logging and the report
                    // sending finish, so the returned task tracks both.
                    task = Tasks.whenAll(
                        Arrays.asList(
                            CrashlyticsController.logAnalyticsAppExceptionEvents(controller),
                            controller.reportingCoordinator.sendReports(null, primary as Executor)
                        )
                    ) as Task<Any?>
                }
                return task
            }

            4 -> {
                val settings = value as Settings?
                val step = secondary as ReportStep
                val task: Task<Any?>
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings at app startup. Cannot send cached reports",
                        null
                    )
                    task = Tasks.forResult<Any?>(null)
                } else {
                    // The step's owner must be a PlayerTaskHandler whose secondary is the
                    // CrashlyticsController; both casts depend on that.
                    val owner = step.owner as PlayerTaskHandler
                    val controller = owner.secondary as CrashlyticsController
                    CrashlyticsController.logAnalyticsAppExceptionEvents(owner.secondary as CrashlyticsController)
                    // sendReports is started but not awaited here; the returned task is already
                    // complete, and completion does not depend on the reports actually being sent.
                    controller.reportingCoordinator.sendReports(null, primary as Executor)
                    // trySetResult completes unsentReportsHandled with null. It has no effect if
                    // the task was already completed, so a second call is harmless.
                    controller.unsentReportsHandled.trySetResult(null)
                    task = Tasks.forResult<Any?>(null)
                }
                return task
            }

            else -> {
                // value must be a non-null Boolean. It is carried into the new ReportStep together
                // with this instance as its owner.
                val send = value as Boolean
                return (secondary as CrashlyticsController).backgroundWorker.submitTask(ReportStep(0, this, send)) as Task<Any?>
            }
        }
    }

    /**
     * Kind 14 hides the playlist progress bar and shows a generic toast. Other kinds handle a
     * failed account check for MainActivity, with primary carrying the profile id that is passed
     * back to checkAccount.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (this.kind) {
            14 -> {
                val activity = secondary as PlayListActivity
                activity.progressBar.visibility = View.GONE
                Toast.makeText(
                    activity,
                    "Something went wrong, please try again later",
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                val profileId = primary as String?
                val activity = secondary as MainActivity
                if (t is SSLException && !activity.repository.getServerUrl().startsWith("https://")) {
                    // retry over https; a TLS error on https is never retried over plain http
                    val rawServerUrl = activity.repository.getServerUrl()
                    var switchedUrl = rawServerUrl.replaceFirst(
                        (if (rawServerUrl.startsWith("https://")) "https://" else "http://").toRegex(),
                        (if (rawServerUrl.startsWith("https://")) "http://" else "https://")
                    )
                    val repository = activity.repository
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // a read of server_url right after this sees the new value.
                    repository.prefs.edit().putString("server_url", switchedUrl).apply()
                    activity.checkAccount(profileId)
                } else {
                    // Up to two retries follow the first failure. retryCount 0 and 1 retry, and at
                    // 2 the app switches to offline data instead.
                    val retries = activity.retryCount
                    if (retries < 2) {
                        activity.retryCount = retries + 1
                        activity.checkAccount(profileId)
                    } else {
                        activity.repository.setUseOfflineData(true)
                        // stored content of this playlist to open instead (none after a reload, which clears it first)
                        val offlineData = !AppUtils.isPlaylistStale(activity, activity.repository.getSavedUrl())
                        // The Boolean tells onPlaylistReady whether stored content is usable; it
                        // comes from isPlaylistStale for the saved URL.
                        activity.onPlaylistReady(offlineData)
                    }
                }
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (this.kind) {
            14 -> {
                val activity = secondary as PlayListActivity
                // A null primary means a playlist was added, and the reload position is the
                // urlList size before the new entry. A non-null primary means an existing playlist
                // was edited, and the reload uses the stored last position.
                if (primary as String? == null) {
                    PlayListActivity.savePositionAndReload(activity, activity.appInfo.urlList.size)
                    Toast.makeText(
                        activity,
                        "Your playlist successfully added and refreshing now",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else
                {
                    Toast.makeText(activity, "Your playlist successfully updated and refreshing now", Toast.LENGTH_SHORT).show()
                    val preferences = activity.preferences
                    var lastPosition = 0
                    try {
                        // A missing key returns the default 0. A value stored with another type
                        // throws, which the empty catch also turns into 0.
                        lastPosition = preferences.prefs.getInt("last_playlist_position", 0)
                    } catch (e: Exception) {
                    }
                    PlayListActivity.savePositionAndReload(
                        activity,
                        lastPosition
                    )
                }
            }

            else -> {
                // primary is the profile id used for retries and for the per-profile expiry key. A
                // body without user_info or status is handled like a hard failure and falls back
                // to offline data.
                val profileId = primary as String?
                val activity = secondary as MainActivity
                val body = response.body() as LoginResponse?
                if (body != null && body.user_info != null && body.user_info.status != null) {
                    // Any status other than Active, ignoring case, counts as a failed check and is
                    // retried twice before the expired-account toast; "active" passes.
                    if (!body.user_info.status.equals(
                            "Active",
                            ignoreCase = true
                        )
                    ) {
                        val i = activity.retryCount
                        if (i < 2) {
                            activity.retryCount = i + 1
                            activity.checkAccount(profileId)
                        } else {
                            Toast.makeText(
                                activity.applicationContext,
                                activity.words.account_expired,
                                Toast.LENGTH_LONG
                            ).show()
                            MainActivity.setLoading(false)
                        }
                    } else {
                        // Success resets retryCount, so a later check again gets its full two
                        // retries.
                        activity.retryCount = 0
                        activity.username = body.user_info.username
                        activity.password = body.user_info.password

                        val expPreferences = activity.repository
                        val expDate = body.user_info.exp_date
                        // profileId must be non-null here. The expiry date is stored per profile
                        // under expire_date followed by the id, e.g. expire_date7.
                        val expireKey = "expire_date" + profileId!!
                        val expireEditor = expPreferences.prefs.edit()
                        expireEditor.putLong(expireKey, expDate)
                        expireEditor.apply()
                        expireEditor.commit()

                        val usernameEditor = activity.repository.prefs.edit()
                        usernameEditor.putString("username", activity.username)
                        usernameEditor.apply()

                        val passwordEditor = activity.repository.prefs.edit()
                        passwordEditor.putString("password", activity.password)
                        passwordEditor.apply()

                        try {
                            val timestampNow = body.serverModel.timestamp_now
                            val strTime_Now = body.serverModel.time_now
                            var offsetLong: Long

                            try
                            {
                                // The offset is the server's epoch seconds converted to
                                // milliseconds minus time_now parsed with
                                // TimeFormats.serverFormat. For example, timestamp_now 1000 and a
                                // parsed time_now of 400000 ms give 1000 * 1000 - 400000 = 600000
                                // ms. A parse failure stores 0.
                                offsetLong = timestampNow * 1000L - TimeFormats.serverFormat.parse(strTime_Now).time
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                offsetLong = 0L
                            }
                            // Any other exception, such as a null serverModel, skips the rest of
                            // this block, so neither the app-wide offset nor the stored one
                            // changes.
                            XtreamPlayerAPP.timeOffset = offsetLong
                            val editor = activity.repository.prefs.edit()
                            // The offset is also stored under sever_time_offset, so it persists
                            // beyond this process.
                            editor.putLong("sever_time_offset", offsetLong)
                            editor.apply()
                            editor.commit()
                        } catch (e: Exception) {
                        }
                        // VOD categories are fetched only after an active login has stored the
                        // credentials and the time offset.
                        MainActivity.fetchVodCategories(activity)
                    }
                } else {
                    activity.repository.setUseOfflineData(true)
                    // stored content of this playlist to open instead (none after a reload, which clears it first)
                    val offlineData = !AppUtils.isPlaylistStale(activity, activity.repository.getSavedUrl())
                    activity.onPlaylistReady(offlineData)
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: PlayerTaskHandler? = null

        /**
         * Builds the shared kind 22 instance on first use and returns the cached one afterwards. A
         * Realm instance is bound to the thread that opened it, so the shared Realm may only be
         * used on the thread of the first call.
         */
        @JvmStatic
        fun getInstance(): PlayerTaskHandler {
            if (instance == null) {
                val app: XtreamPlayerAPP = XtreamPlayerAPP.getInstance()
                synchronized(Realm::class.java) {
                    // Realm.init must run before any RealmConfiguration is built. It runs on every
                    // first-time build, under the Realm class lock.
                    Realm.init(app)
                }
                val handler = PlayerTaskHandler(22, false)
                val builder = RealmConfiguration.Builder()
                builder.name("smartersmax.realm")
                builder.schemaVersion(1L)
                // A schema mismatch deletes the stored database instead of migrating it, so all
                // cached categories, channels, movies and series are lost and must be fetched
                // again.
                builder.deleteRealmIfMigrationNeeded()
                // Allows the synchronous executeTransaction calls, such as those in saveCategory
                // and onConfirm, to run on the main thread without Realm rejecting them.
                builder.allowWritesOnUiThread(true)
                val realmConfig = builder.build()
                handler.primary = Realm.getInstance(realmConfig)
                handler.realm = handler.primary
                instance = handler

            }
            return instance!!
        }

        /**
         * Fetch live channel sort order from SharedPreferences.
         *
         * @param context Context of the application
         * @return 2 if the stored sort mode is 2, otherwise 1
         */
        @JvmStatic
        fun getLiveChannelSortOrder(context: Context): Int {
            val gson = com.google.gson.Gson()

            val format = SimpleDateFormat("yyyy-MM-dd")
            var sortMode = 0
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("PREF", 0)

            try {
                sortMode = sharedPreferences.getInt("live_channel_sort", 0)
            } catch (e: Exception) {
                // keep the default on a read error
            }

            // The result indexes Sort.values() after subtracting 1: 1 gives ASCENDING and 2
            // DESCENDING. Any stored value other than 2, including the default 0, therefore sorts
            // ascending.
            return if (sortMode == 2) 2 else 1
        }

        /**
         * Fetch movie sort order from SharedPreferences.
         *
         * @param context Context of the application
         * @return 1 if the stored direction flag is set, otherwise 2
         */
        @JvmStatic
        @JvmName("getMovieSortMode")
        fun getMovieSortOrder(context: Context): Int {
            val gson = com.google.gson.Gson()

            val format = SimpleDateFormat("yyyy-MM-dd")

            val sharedPreferences: SharedPreferences = context.getSharedPreferences("PREF", 0)

            var newestFirst: kotlin.Boolean = true

            try {
                newestFirst = sharedPreferences.getBoolean("movie_sort_direction", false)
            } catch (e: Exception) {
                // keep the default on a read error
            }

            // true maps to 1 (ASCENDING) and false to 2 (DESCENDING). Since getBoolean defaults to
            // false, an unset preference sorts movies descending.
            return if (newestFirst) 1 else 2
        }

        /**
         * Fetch series sort order from SharedPreferences.
         *
         * @param context Context of the application
         * @return 1 if the stored direction flag is set, otherwise 2
         */
        @JvmStatic
        fun getSeriesSortOrder(context: Context): Int {
            val gson = com.google.gson.Gson()

            val format = SimpleDateFormat("yyyy-MM-dd")

            val sharedPreferences: SharedPreferences = context.getSharedPreferences("PREF", 0)

            var newestFirst = true

            try {
                newestFirst = sharedPreferences.getBoolean("series_sort_direction\"", false)
            } catch (e: Exception) {
                // keep the default on a read error
            }

            // The mapping is the same as for movies: a false or unset flag gives 2, which sorts
            // series descending.
            return if (newestFirst) 1 else 2
        }


    }

    /**
     * Queries categories by type using Realm
     * @param type The category type
     * @return RealmResults of categories
     */
    fun queryCategoriesByType(type: String): RealmResults<*> {
        val realm = primary as Realm
        return realm.where(CategoryModel::class.java)
            .equalTo("type", type)
            .findAll()
    }

    /**
     * Queries live categories excluding custom categories
     * @param search Search query
     * @return RealmResults of live categories
     */
    fun queryLiveCategories(search: String): RealmResults<*> {
        // Live categories need a positive epg_channels value, unlike the items_size filter used in
        // queryVisibleCategories, and custom categories are left out entirely.
        val realm = primary as Realm
        return realm.where(CategoryModel::class.java)
            .equalTo("type", "live_category")
            .equalTo("isCustomCategory", false)
            .greaterThan("epg_channels", 0)
            .contains("name", search, Case.INSENSITIVE)
            .findAll()
    }

    /**
     * Queries live channels based on category type
     * @param context Android context for accessing SharedPreferences
     * @param categoryType The category ID or special type (1000, 2000, 3000)
     * @param search Search query
     * @param sortOrder Sort order
     * @return RealmResults of filtered live channels
     */
    fun queryLiveChannels(
        context: Context,
        categoryType: String,
        search: String,
        sortOrder: String
    ): RealmResults<*> {
        val realm = primary as Realm
        // The live sort mode is read once and used in every branch. 1000 selects recent channels,
        // 2000 all, 3000 favourites, and any other value is matched as a category_id. sortOrder
        // names the field to sort by, such as the num that countItems passes.
        val lessThan = getLiveChannelSortOrder(context)
        return when (categoryType) {
            "1000" -> queryRecentChannels(context, search, sortOrder)
            "2000" -> realm.where(EPGChannel::class.java)
                .contains("name", search, Case.INSENSITIVE)
                .sort(sortOrder, Sort.values()[lessThan - 1])
                .findAll()

            "3000" -> realm.where(EPGChannel::class.java)
                .equalTo("is_favorite", java.lang.Boolean.TRUE)
                .contains("name", search, Case.INSENSITIVE)
                .sort(sortOrder, Sort.values()[lessThan - 1])
                .findAll()

            else -> realm.where(EPGChannel::class.java)
                .equalTo("category_id", categoryType)
                .contains("name", search, Case.INSENSITIVE)
                .sort(sortOrder, Sort.values()[lessThan - 1])
                .findAll()
        }
    }

    /**
     * Queries recent channels
     * @param context Android context for accessing SharedPreferences
     * @param search Search query
     * @param sortOrder Sort order
     * @return RealmResults of recent channels
     */
    fun queryRecentChannels(context: Context, search: String, sortOrder: String): RealmResults<*> {
        // Sorting uses the same live sort mode as queryLiveChannels, so recent channels follow the
        // same direction as the other live lists.
        val lessThan = getLiveChannelSortOrder(context)
        return (primary as Realm).where(EPGChannel::class.java)
            .equalTo("is_recent", true)
            .contains("name", search, Case.INSENSITIVE)
            .sort(sortOrder, Sort.values()[lessThan - 1])
            .findAll()
    }

    /**
     * Queries movies based on category type
     * @param context Android context for accessing SharedPreferences
     * @param categoryType The category ID or special type (2000, 3000, 4000)
     * @param search Search query
     * @param sortOrder Sort order
     * @return RealmResults of filtered movies
     */
    fun queryMovies(
        context: Context,
        categoryType: String,
        search: String,
        sortOrder: String
    ): RealmResults<*> {
        val realm = primary as Realm
        // For movies, 2000 lists all, 3000 favourites and 4000 recent. There is no 1000 case, so
        // "1000" is matched as an ordinary category_id.
        val lessThan = getMovieSortOrder(context)
        return when (categoryType) {
            "2000" -> realm.where(MovieModel::class.java)
                .contains("name", search, Case.INSENSITIVE)
                .sort(sortOrder, Sort.values()[lessThan - 1])
                .findAll()

            "3000" -> queryFavoriteMovies(context, search, sortOrder)
            "4000" -> queryRecentMovies(context, search, sortOrder)
            else -> realm.where(MovieModel::class.java)
                .equalTo("category_id", categoryType)
                .contains("name", search, Case.INSENSITIVE)
                .sort(sortOrder, Sort.values()[lessThan - 1])
                .findAll()
        }
    }

    /**
     * Queries series based on category type
     * @param context Android context for accessing SharedPreferences
     * @param categoryType The category ID or special type (1000, 2000, 3000)
     * @param search Search query
     * @param sortOrder Sort order
     * @return RealmResults of filtered series
     */
    fun querySeries(
        context: Context,
        categoryType: String,
        search: String,
        sortOrder: String
    ): RealmResults<*> {
        val realm = primary as Realm
        // 1000 selects recent series, 2000 all and 3000 favourites. Any other id is resolved to
        // its category first and then matched by name or by id.
        return when (categoryType) {
            "1000" -> queryRecentSeries(context, search, sortOrder)
            "2000" -> {
                val lessThan = getSeriesSortOrder(context)
                realm.where(SeriesModel::class.java)
                    .contains("name", search, Case.INSENSITIVE)
                    .sort(sortOrder, Sort.values()[lessThan - 1])
                    .findAll()
            }

            "3000" -> {
                val lessThan = getSeriesSortOrder(context)
                realm.where(SeriesModel::class.java)
                    .contains("name", search, Case.INSENSITIVE)
                    .equalTo("is_favorite", java.lang.Boolean.TRUE)
                    .sort(sortOrder, Sort.values()[lessThan - 1])
                    .findAll()
            }

            else -> {
                com.google.gson.Gson()
                SimpleDateFormat("yyyy-MM-dd")
                val prefs: SharedPreferences =
                    context.getSharedPreferences("PREF", Context.MODE_PRIVATE)

                // The id must name an existing series_category, because both branches below
                // dereference the result with !!.
                val category: CategoryModel? = findCategory("series_category", categoryType)

                val isM3u: kotlin.Boolean = try {
                    // A value of another type under is_m3u throws, and the catch then treats the
                    // playlist as not M3U.
                    prefs.getBoolean("is_m3u", false)
                } catch(e: Exception) {
                    false
                }

                val field: String
                val fieldValue: String

                if (isM3u) {
                    // M3U playlists match series by category name
                    field = "category_name"
                    var name = category!!.name

                    if (name.contains("!@#%")) {
                        // Keeps the second piece of a name split on !@#%. For example,
                        // "12!@#%Drama" matches series whose category_name is "Drama", and
                        // "a!@#%b!@#%c" keeps "b".
                        name = name.split("!@#%").dropLastWhile { it.isEmpty() }[1]
                    }

                    fieldValue = name
                }
                else {
                    field = "category_id"
                    // Non-M3U playlists match series by category_id.
                    fieldValue = category!!.id
                }

                val lessThan = getSeriesSortOrder(context)
                realm.where(SeriesModel::class.java)
                    .equalTo(field, fieldValue)
                    .contains("name", search, Case.INSENSITIVE)
                    .sort(sortOrder, Sort.values()[lessThan - 1])
                    .findAll()
            }
        }
    }

    /**
     * Queries recent series
     * @param context Android context for accessing SharedPreferences
     * @param search Search query
     * @param sortOrder Sort order
     * @return RealmResults of recent series
     */
    fun queryRecentSeries(context: Context, search: String, sortOrder: String): RealmResults<*> {
        // The series sort mode is applied here as well, so the recent list follows the same
        // direction as the other series lists.
        var lessThan = getSeriesSortOrder(context)
        return (primary as Realm).where(SeriesModel::class.java)
            .equalTo("is_recent", java.lang.Boolean.TRUE)
            .contains("name", search, Case.INSENSITIVE)
            .sort(sortOrder, Sort.values()[lessThan - 1])
            .findAll()
    }

    /**
     * Queries favorite movies
     * @param context Android context for accessing SharedPreferences
     * @param search Search query
     * @param sortOrder Sort order
     * @return RealmResults of favorite movies
     */
    fun queryFavoriteMovies(context: Context, search: String, sortOrder: String): RealmResults<*> {
        // Favourites use the movie sort mode, so their order matches the all-movies list for the
        // same sortOrder field.
        var lessThan = getMovieSortOrder(context)
        return (primary as Realm).where(MovieModel::class.java)
            .equalTo("is_favorite", java.lang.Boolean.TRUE)
            .contains("name", search, Case.INSENSITIVE)
            .sort(sortOrder, Sort.values()[lessThan - 1])
            .findAll()
    }

    /**
     * Queries recent movies
     * @param context Android context for accessing SharedPreferences
     * @param search Search query
     * @param sortOrder Sort order
     * @return RealmResults of recent movies
     */
    fun queryRecentMovies(context: Context, search: String, sortOrder: String): RealmResults<*> {
        var lessThan = getMovieSortOrder(context)
        return (primary as Realm).where(MovieModel::class.java)
            .equalTo("is_recent", java.lang.Boolean.TRUE)
            .sort(sortOrder, Sort.values()[lessThan - 1])
            .contains("name", search, Case.INSENSITIVE)
            .findAll()
    }

    /**
     * Counts items in a category based on category ID and type
     * @param context Android context for accessing SharedPreferences
     * @param categoryId The category ID
     * @param type The category type
     * @return Count of items (channels, movies or series)
     */
    fun countItems(context: Context, categoryId: String, type: String): Int {
        // Each branch runs the same listing query a category screen would use, with an empty
        // search and sorted by num, and takes its size. Any type other than the three known ones
        // counts 0.
        return when {
            type == "live_category" -> {
                val streams = queryLiveChannels(context, categoryId, "", "num")
                streams.size
            }
            type == "vod_category" -> {
                val movies = queryMovies(context, categoryId, "", "num")
                movies.size
            }
            type == "series_category" -> {
                val series = querySeries(context, categoryId, "", "num")
                series.size
            }
            else -> 0
        }
    }

    /**
     * getIdentifier returns 0 when the stored package has no string of that name. That case is
     * returned as null instead of letting getString throw.
     */
    fun getStringByName(name: String): String? {
        var identifier: Int = (primary as Resources).getIdentifier(
            name,
            "string", secondary as String?
        )
        return if (identifier == 0) {
            null
        } else (primary as Resources).getString(identifier)
    }

    /**
     * Acts only when i is 0 or less and no schema version is recorded yet (-1). The check is
     * repeated inside the transaction because beginTransaction waits for other writers and
     * refreshes, and one of them may have set the version meanwhile.
     */
    fun ensureSchemaVersion(i: Int) {
        val realm = secondary as Realm
        if (i <= 0) {
            if (OsObjectStore.getSchemaVersion(realm) == -1L) {
                realm.beginTransaction()
                if (OsObjectStore.getSchemaVersion(realm) == -1L) {
                    OsObjectStore.setSchemaVersion(realm)
                }
                realm.commitTransaction()
                return
            }
        }
    }

    fun onTypefaceResult(result: TypefaceResult) {
        val handler = secondary as Handler
        val callback = primary as FontRequestCallback
        val resultCode = result.result
        // A result code of 0 takes the typeface path. Any other code is passed to
        // TypefaceRequestFailedRunnable, and both are posted to the stored Handler so the callback
        // runs on that handler's thread.
        if (resultCode == 0) {
            val typeface = result.typeface
            handler.post(TypefaceRetrievedRunnable(10, callback, typeface))
            return
        }
        handler.post(TypefaceRequestFailedRunnable(resultCode, 4, callback))
    }

    /**
     * primary and secondary are parallel arrays: the track type at index i belongs to the sample
     * queue at index i. With types [1, 2], type 2 returns queue 1. The first match wins, and an
     * unknown type gets a DummyTrackOutput that discards its samples.
     */
    fun getTrackOutput(type: Int): TrackOutput {
        var index = 0
        while (true) {
            val trackTypes = primary as IntArray
            if (index >= trackTypes.size) {
                break
            }
            if (type == trackTypes[index]) {
                return (secondary as Array<SampleQueue>)[index]
            }
            index++
        }
        com.google.android.exoplayer2.util.Log.w("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DummyTrackOutput()
    }

    fun getExtractor(vararg args: Any?): Extractor? {
        val loadFailed = secondary as AtomicBoolean
        // the extension constructor is looked up once; a missing class disables further attempts
        val constructor: Constructor<*>? = synchronized(loadFailed) {
            // Runs under the flag's lock, so concurrent callers see a consistent flag. Any
            // exception other than ClassNotFoundException is rethrown wrapped and leaves the flag
            // false, so later calls try again.
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as ExtractorProvider).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // args go straight to the constructor, so their count and types must match its
            // parameters. A mismatch, or a failing constructor, surfaces as an
            // IllegalStateException.
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return applyPagerInsets(v, insets)
    }

    /**
     * Lets the pager apply the insets itself first. If they are still unconsumed, every child
     * receives the same full insets, and the pager reports the smallest inset per side left by any
     * child. For example, a top inset of 48 with children leaving 0 and 48 reports 0.
     */
    private fun applyPagerInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        val viewPager: ViewGroup = secondary as ViewPager
        var applied = ViewCompat.onApplyWindowInsets(view, insets)
        // With no children, the loop does nothing and the insets are replaced with their own
        // values.
        if (!applied.isConsumed()) {
            val baseline: Rect = primary as Rect
            baseline.left = applied.getSystemWindowInsetLeft()
            baseline.top = applied.getSystemWindowInsetTop()
            baseline.right = applied.getSystemWindowInsetRight()
            baseline.bottom = applied.getSystemWindowInsetBottom()

            val vpChildCount = viewPager.childCount
            for (i in 0 until vpChildCount) {
                val updatedInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied)
                baseline.left = Math.min(updatedInsets.getSystemWindowInsetLeft(), baseline.left)
                baseline.top = Math.min(updatedInsets.getSystemWindowInsetTop(), baseline.top)
                baseline.right = Math.min(updatedInsets.getSystemWindowInsetRight(), baseline.right)
                baseline.bottom = Math.min(updatedInsets.getSystemWindowInsetBottom(), baseline.bottom)
            }
            applied = applied.replaceSystemWindowInsets(baseline.left, baseline.top, baseline.right, baseline.bottom)
        }
        return applied
    }

    fun failPendingCalls(failAll: Boolean, status: Status) {
        // Both maps are copied under their own locks, so the loops below iterate snapshots that
        // later changes cannot disturb. Every value must be a Boolean that marks the entry for
        // failing even when failAll is false.
        val pendingCalls = synchronized(primary as Map<*, *>) {
            HashMap<Any?, Any?>(primary as Map<Any?, Any?>)
        }
        val pendingTasks = synchronized(secondary as Map<*, *>) {
            HashMap<Any?, Any?>(secondary as Map<Any?, Any?>)
        }
        for (entry in pendingCalls.entries) {
            if (failAll || entry.value as Boolean) {
                // pending calls of this kind cannot be failed here
                throw ClassCastException()
            }
        }
        for (entry in pendingTasks.entries) {
            // Each selected task fails with an ApiException carrying the given status.
            // trySetException does nothing for a source that is already complete, such as one
            // finished before onComplete removed it.
            if (failAll || entry.value as Boolean) {
                (entry.key as TaskCompletionSource<*>).trySetException(ApiException(status))
            }
        }
    }

    // collects the upstream flow and hands a caught error to the handler
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // catch intercepts only exceptions thrown upstream. An exception thrown by the collector
        // itself passes through without reaching the handler.
        val upstream = (primary as Flow<Any?>).catch { error -> (secondary as CatchHandler).handle(collector, error) }
        upstream.collect(collector)
    }

    /**
     * Wraps the delegate's parser for multivariant playlists in the same way as the overload
     * above.
     */
    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
        return FilteringManifestParser(
            27, (primary as HlsPlaylistParserFactory).createPlaylistParser(),
            secondary as List<*>?
        )
    }


    /**
     * Kind 24 logger; a null q4Var is skipped. It calls g5_2.t, passes the stored z4_2 config and
     * q4Var in through the calls shown, and hands the result of t.b to the Holder's send. Any
     * Throwable is logged under BillingLogger and dropped, so logging never interrupts billing.
     */
    fun logPurchaseFlow(q4Var: q4_2?) {
        if (q4Var == null) {
            return
        }
        try {
            val t = g5_2.t()
            t.e(this.primary as z4_2)
            t.d()
            g5_2.n(t.g as g5_2?, q4Var)
            (secondary as Holder)
                .send(t.b() as g5_2?)
        } catch (th: Throwable) {
            o1_2.f("BillingLogger", "Unable to log.", th)
        }
    }


    /**
     * Follows the same sequence as logPurchaseFlow, attaching s4Var through g5_2.o. A null
     * argument returns before any work is done.
     */
    fun logBillingAction(s4Var: s4_2?) {
        if (s4Var == null) {
            return
        }
        try {
            val t = g5_2.t()
            t.e(this.primary as z4_2)
            t.d()
            g5_2.o(t.g as g5_2?, s4Var)
            val holder = secondary as Holder
            holder.send(t.b() as g5_2?)
        } catch (th: Throwable) {
            o1_2.f("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Unlike the other loggers, there is no null check: a null v4Var is passed to g5_2.p. Any
     * resulting Throwable is caught and logged.
     */
    fun logLaunchEvent(v4Var: v4_2?) {
        try {
            val t = g5_2.t()
            t.e(this.primary as z4_2)
            t.d()
            g5_2.p(t.g as g5_2?, v4Var)
            val b = t.b() as g5_2?
            val holder = secondary as Holder
            holder.send(b)
        } catch (th: Throwable) {
            o1_2.f("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * There is no null check here either. The Holder is read before the record is built, and a
     * failed cast is caught and logged like any other error.
     */
    fun logBillingOutcome(j5Var: j5_2?) {
        try {
            val holder = secondary as Holder
            val t = g5_2.t()
            t.e(this.primary as z4_2)
            t.d()
            g5_2.r(t.g as g5_2?, j5Var)
            val b = t.b() as g5_2?
            holder.send(b)
        } catch (th: Throwable) {
            o1_2.f("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Attaches k5Var through g5_2.s and sends the result. A null argument is skipped before any
     * work starts.
     */
    fun logPurchaseResult(k5Var: k5_2?) {
        if (k5Var == null) {
            return
        }
        try {
            val t = g5_2.t()
            t.e(this.primary as z4_2)
            t.d()
            g5_2.s(t.g as g5_2?, k5Var)
            val b = t.b() as g5_2?
            val holder = secondary as Holder
            holder.send(b)
        } catch (th: Throwable) {
            o1_2.f("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Kind 10 renders as Owner{a=1, b=2}, using the owner's simple class name and the pairs in the
     * order addParam added them. An empty list gives Owner{}, and every other kind falls back to
     * the default toString.
     */
    override fun toString(): String {
        when (kind) {
            10 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName).append('{')
                val arrayList = primary as ArrayList<*>
                val size = arrayList.size
                for (i in 0 until size) {
                    builder.append(arrayList[i] as String?)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }

            else -> return super.toString()
        }
    }
}
