/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores an integer
 * selector and two untyped operands. run() switches on the selector, casts the operands to the
 * types that branch expects and performs one action, such as handing over an injected provider,
 * merging ExoPlayer playback updates, forwarding analytics events, swapping video surfaces,
 * completing a future, downloading subtitles, forcing a transport upload or retrying an action.
 * Branches share no state with each other beyond what the operand objects carry. If an operand
 * does not match its selector, the cast in that branch throws ClassCastException when the task
 * runs, not when it is built.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.Surface;

import exoplayer.PlaylistTimeline;
import exoplayer.ComponentListener;
import exoplayer.MediaSourceHolderSnapshot;
import exoplayer.ExoPlayerImpl;
import com.google.android.exoplayer2.Timeline.Period;
import com.google.android.exoplayer2.Timeline;
import exoplayer.PlaybackInfoUpdate;
import exoplayer.PlaybackInfo;
import exoplayer.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import exoplayer.ObjectEvent;
import exoplayer.StringEvent;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import com.bumptech.glide.Glide;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import concurrentfutures.CallbackToFutureAdapter.Completer;

import firebasecomponents.LazySet;
import firebasecomponents.OptionalProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import consumers.ValueConsumer;

import exoplayer.SphericalGLSurfaceView;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekMap.Unseekable;

import flix.pro.player.activities.SeasonActivity;
import flix.pro.player.apps.SubtitleView;
import app.iptv.main.SubtitleCue;
import flix.pro.player.models.SeriesInfoModel;


import app.image.ImageRequestManager;

import loader.UriLoader;

import com.google.firebase.perf.config.DeviceCacheManager;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.protobuf.GeneratedMessageLite;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import exoplayer.EventDispatcher;

import results.ResultData;
import results.ResultHandler;

import retry.RetryScheduler;

import exoplayer.ProgressiveMediaPeriod;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

import subtitles.SubtitleTarget;

import concurrentfutures.AbstractResolvableFuture;
import com.google.firebase.concurrent.CustomThreadFactory;


import datatransport.ForcedSender;
import datatransport.TransportImpl;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import util.ValueSource;

import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several small deferred actions; {@link #type} selects the action,
 * {@link #target} and {@link #payload} are its two operands.
 */
public final class DispatchTask implements Runnable {
    /**
     * Runs as type 1. Until the set's actualSet exists, providers are queued in providers.
     * Once it exists, the provided value is appended directly. Both branches hold the owner's
     * lock, so the null check and the add cannot interleave with other code that locks the same
     * object.
     */
    private final void addToLazySet() {
        LazySet lazySet = (LazySet) this.target;
        Provider provider = (Provider) this.payload;
        synchronized (lazySet) {
            if (lazySet.actualSet == null) {
                lazySet.providers.add(provider);
            } else {
                lazySet.actualSet.add(provider.get());
            }
        }
    }
    /**
     * Selects the branch run() takes: 0 to 19 choose specific actions, and any other value falls
     * through to the branch that finishes a JobService job.
     */
    public final int type;
    /**
     * First operand; its runtime type must be the one the selected branch casts it to, otherwise
     * run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Second operand, cast by the selected branch just like target; some branches use it as a
     * callback or value and others as the thing to act on.
     */
    public final Object payload;
    /**
     * Stores the selector and operands as given; nothing is validated until run() casts them.
     */
    public DispatchTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Case 0 hands a provider to a deferred holder that was waiting for one.
                OptionalProvider deferred = (OptionalProvider) target;
                Provider value = (Provider) payload;
                // A result may be provided only once. Any delegate other than EMPTY_PROVIDER means this
                // task already ran for this object.
                if (deferred.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // The handler is read and cleared and the delegate is set in one synchronized
                // block on the holder, so other code locking the holder sees both changes or
                // neither; the handler is then called outside the lock.
                Deferred.DeferredHandler handler;
                synchronized (deferred) {
                    handler = deferred.handler;
                    deferred.handler = null;
                    deferred.delegate = value;
                }
                // If the holder's handler field was null when read, this call throws
                // NullPointerException after the delegate has already been set.
                handler.handle(value);
                return;
            }
            case 1:
                addToLazySet();
                return;
            case 2: {
                // Case 2 merges one playback-info update from the playback thread into the
                // player's pending state, and applies it only once every outstanding operation has
                // been acknowledged.
                ExoPlayerImpl player = (ExoPlayerImpl) target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) payload;
                // Each update carries how many operations it acknowledges; for example, 3 pending
                // and an update with 2 acks leaves 1, so this update's playbackInfo is not applied
                // and only its reasons are stored.
                player.pendingOperationAcks -= update.operationAcks;
                // Discontinuity and play-when-ready reasons accumulate across updates, so when
                // several updates arrive before the count hits 0, the last reported reason is the
                // one passed on.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (player.pendingOperationAcks == 0) {
                    Timeline timeline = update.playbackInfo.timeline;
                    // A timeline that goes from non-empty to empty resets the masking window index
                    // to -1 and its position to 0, so no masked position from the old timeline is
                    // kept.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    // Snapshot timelines are refreshed only for a non-empty timeline; an empty one
                    // leaves the snapshots as they were.
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // The combined timeline must hold exactly one child per source snapshot, in
                        // the same order. Each snapshot receives the child at its own index.
                        Assertions.checkState(asList.size() == player.mediaSourceHolderSnapshots.size());
                        for (int i2 = 0; i2 < asList.size(); i2++) {
                            ((MediaSourceHolderSnapshot) player.mediaSourceHolderSnapshots.get(i2)).timeline = (Timeline) asList.get(i2);
                        }
                    }
                    long discontinuityPositionUs;
                    boolean positionChanged = false;
                    // positionChanged becomes true when the period differs or the requested
                    // content position differs from the current position; only then is a
                    // discontinuity position computed, otherwise the time-unset sentinel is
                    // passed.
                    if (player.pendingDiscontinuity) {
                        if (!update.playbackInfo.periodId.equals(player.playbackInfo.periodId) || update.playbackInfo.requestedContentPositionUs != player.playbackInfo.positionUs) {
                            positionChanged = true;
                        }
                        if (!positionChanged) {
                            discontinuityPositionUs = -9223372036854775807L;
                        } else if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                            PlaybackInfo state = update.playbackInfo;
                            MediaPeriodId periodId = state.periodId;
                            long requestedContentPositionUs = state.requestedContentPositionUs;
                            Object periodUid = periodId.periodUid;
                            Period period = player.period;
                            // getPeriodByUid fills the shared player.period object in place, which
                            // is why its positionInWindowUs is read right after this call.
                            timeline.getPeriodByUid(periodUid, period);
                            // For a content period the period's positionInWindowUs is added to the requested
                            // position. For example, 2 000 000 us requested with positionInWindowUs 500 000
                            // gives 2 500 000 us. Ads and empty timelines use the requested
                            // position as is.
                            discontinuityPositionUs = requestedContentPositionUs + period.positionInWindowUs;
                        } else {
                            discontinuityPositionUs = update.playbackInfo.requestedContentPositionUs;
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                        positionChanged = false;
                    }
                    // The flag is cleared before updatePlaybackInfo, so one applied batch reports
                    // its discontinuity once and the next batch starts without it.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, false, positionChanged, player.pendingDiscontinuityReason, discontinuityPositionUs, -1);
                }
                return;
            }
            case 3: {
                // Case 3 reads the source's value when the task runs, not when it was built, and
                // passes it to the consumer.
                ValueSource source = (ValueSource) target;
                ((ValueConsumer) payload).accept(source.current());
                return;
            }
            case 4: {
                // Case 4 wraps a runnable with its factory's thread settings.
                CustomThreadFactory threadFactory = (CustomThreadFactory) target;
                Runnable runnable = (Runnable) payload;
                // Thread priority and the optional StrictMode policy are applied to the current
                // thread before the wrapped runnable, so it runs under its factory's settings.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                // Nothing here restores the previous priority or policy, so they stay on this
                // thread after the runnable returns.
                runnable.run();
                return;
            }
            case 5: {
                // Case 5 runs a callable and completes the completer's future with its result or
                // its exception.
                Callable callable = (Callable) this.target;
                Completer completer = (Completer) this.payload;
                try {
                    Object call = callable.call();
                    AbstractResolvableFuture future = (AbstractResolvableFuture) completer.future;
                    // A null result is stored as NULL, because a null slot means the future
                    // is not yet completed in the compare-and-set below. If another completion got
                    // there first, this result is dropped.
                    Object obj = call == null ? AbstractResolvableFuture.NULL : call;
                    if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(future, null, obj)) {
                        AbstractResolvableFuture.complete(future);
                    }
                } catch (Exception e) {
                    // Exceptions thrown by call() go to the completer instead of leaving run();
                    // Errors are not caught and propagate.
                    completer.setException(e);
                }
                return;
            }
            case 6: {
                // Case 6 records a new video size on the player and notifies player listeners
                // through a TaskDispatcher of kind 7.
                EventDispatcher eventDispatcher = (EventDispatcher) target;
                VideoSize videoSize = (VideoSize) payload;
                ComponentListener componentListener = (ComponentListener) eventDispatcher.listener;
                int sdkInt = Util.SDK_INT;
                ExoPlayerImpl player = componentListener.player;
                // VideoSize is stored before listeners are notified, so listeners reading the
                // player see the new value.
                player.videoSize = videoSize;
                player.listeners.sendEvent(Player.EVENT_VIDEO_SIZE_CHANGED, new TaskDispatcher(videoSize, 7));
                return;
            }
            case 7: {
                // Cases 7 to 9 forward renderer events to the analytics collector, each stamped
                // with the event time of the media period currently being read.
                EventDispatcher eventDispatcher = (EventDispatcher) target;
                String name = (String) payload;
                ComponentListener componentListener = (ComponentListener) eventDispatcher.listener;
                int sdkInt = Util.SDK_INT;
                DefaultAnalyticsCollector analyticsCollector = componentListener.player.analyticsCollector;
                EventTime eventTime = analyticsCollector.generateReadingMediaPeriodEventTime();
                analyticsCollector.sendEvent(eventTime, AnalyticsListener.EVENT_VIDEO_DECODER_RELEASED, new StringEvent(eventTime, name, 3));
                return;
            }
            case 8: {
                EventDispatcher eventDispatcher = (EventDispatcher) target;
                // Case 8 reports a video codec error as an object event.
                Exception error = (Exception) payload;
                ComponentListener componentListener = (ComponentListener) eventDispatcher.listener;
                int sdkInt = Util.SDK_INT;
                DefaultAnalyticsCollector analyticsCollector = componentListener.player.analyticsCollector;
                EventTime eventTime = analyticsCollector.generateReadingMediaPeriodEventTime();
                analyticsCollector.sendEvent(eventTime, AnalyticsListener.EVENT_VIDEO_CODEC_ERROR, new ObjectEvent(eventTime, error, 15));
                return;
            }
            case 9: {
                EventDispatcher eventDispatcher = (EventDispatcher) target;
                // Case 9 is the audio counterpart of case 7, reporting the released audio
                // decoder's name.
                String name = (String) payload;
                AudioRendererEventListener listener = (AudioRendererEventListener) eventDispatcher.listener;
                int sdkInt = Util.SDK_INT;
                DefaultAnalyticsCollector analyticsCollector = ((ComponentListener) listener).player.analyticsCollector;
                EventTime eventTime = analyticsCollector.generateReadingMediaPeriodEventTime();
                analyticsCollector.sendEvent(eventTime, AnalyticsListener.EVENT_AUDIO_DECODER_RELEASED, new StringEvent(eventTime, name, 2));
                return;
            }
            case 10: {
                // Case 10 swaps in a new SurfaceTexture: a Surface is built for it and stored, and
                // every registered player is pointed at it. Only after that are the previous
                // texture and surface released, so no player still holds a released surface.
                SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) target;
                SurfaceTexture texture = (SurfaceTexture) payload;
                SurfaceTexture oldTexture = surfaceView.surfaceTexture;
                Surface oldSurface = surfaceView.surface;
                Surface surface = new Surface(texture);
                surfaceView.surfaceTexture = texture;
                surfaceView.surface = surface;
                for (ComponentListener componentListener : (CopyOnWriteArrayList<ComponentListener>) surfaceView.videoSurfaceListeners) {
                    componentListener.player.setVideoSurface(surface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 11: {
                // Case 11 installs the extractor's seek map on the media period and reports the
                // source's duration and seekability.
                ProgressiveMediaPeriod mediaPeriod = (ProgressiveMediaPeriod) target;
                SeekMap seekMap = (SeekMap) payload;
                // When metadata is present, the source is exposed through an Unseekable built
                // with the unset-duration sentinel, whatever the extractor's index says.
                mediaPeriod.seekMap = mediaPeriod.icyHeaders == null ? seekMap : new Unseekable(-9223372036854775807L);
                mediaPeriod.durationUs = seekMap.getDurationUs();
                boolean live = false;
                // The period counts as live only when its length is unknown and the seek map
                // reports the unset duration; for example, no known length and an unset duration
                // give isLive true and dataType 7, while any known duration gives 1.
                if (!mediaPeriod.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                mediaPeriod.isLive = live;
                mediaPeriod.dataType = !live ? 1 : 7;
                mediaPeriod.listener.onSourceInfoRefreshed(mediaPeriod.durationUs, seekMap.isSeekable(), mediaPeriod.isLive);
                // Preparation is finished only if it has not happened yet, so a second seek map
                // does not run maybeFinishPrepare again.
                if (!mediaPeriod.prepared) {
                    mediaPeriod.maybeFinishPrepare();
                }
                return;
            }
            case 12: {
                // Case 12 opens the performance preferences file once; a null context or an
                // already opened file leaves the field unchanged, so repeated runs do nothing
                // extra.
                DeviceCacheManager cacheManager = (DeviceCacheManager) target;
                Context context = (Context) payload;
                if (cacheManager.sharedPref == null && context != null) {
                    cacheManager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                }
                return;
            }
            case 13: {
                // Case 13 loads the series backdrop into the activity's background view; Glide is
                // given the application context, so the request follows the application's
                // lifecycle rather than the activity's.
                SeasonActivity activity = (SeasonActivity) target;
                SeriesInfoModel model = (SeriesInfoModel) payload;
                ((ImageRequestManager) Glide.with(activity.getApplicationContext())).load(model.getBackDropPath()).into(activity.themeBackground);
                return;
            }
            case 14: {
                // Case 14 builds the trace metric from its builder and logs it through the start
                // trace's transport manager.
                AppStartTrace trace = (AppStartTrace) target;
                GeneratedMessageLite.Builder builder = (TraceMetric.Builder) payload;
                trace.transportManager.log((TraceMetric) builder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
            }
            case 15: {
                // Case 15 clears the loader's loading flag and then asks it to load the URI.
                UriLoader loader = (UriLoader) target;
                Uri uri = (Uri) payload;
                loader.loading = false;
                loader.load(uri);
                return;
            }
            case 16: {
                // Case 16 forces an immediate upload of pending events for the transport's
                // context, raised to the highest priority.
                ForcedSender forcedSender = (ForcedSender) target;
                CountDownLatch latch = (CountDownLatch) payload;
                try {
                    TransportImpl transport = forcedSender.transport;
                    Priority priority = Priority.HIGHEST;
                    TransportContext transportContext = ((TransportContext) transport.transportContext).withPriority(priority);
                    TransportRuntime.getInstance().getUploader().logAndUpdateState(transportContext, 1);
                } catch (SQLException e) {}
                // The latch is counted down whether the upload succeeded or threw SQLException, so
                // a thread waiting on it is released in both cases.
                latch.countDown();
                return;
            }
            case 17: {
                ResultHandler handler = (ResultHandler) target;
                ResultData data = (ResultData) payload;
                handler.deliver(data.first, data.second);
                return;
            }
            case 18: {
                // Case 18 downloads a subtitle file over an instrumented HTTP connection on the
                // running thread, parses it into a TreeMap and stores that on the view.
                String url = (String) target;
                SubtitleTarget callback = (SubtitleTarget) payload;
                InputStream stream = null;
                try {
                    stream = ((HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url)
                            .openConnection())).getInputStream();
                    TreeMap map = SubtitleCue.parse(stream);
                    ((SubtitleView) callback.view).subtitles = map;
                } catch (Exception e) {
                    e.printStackTrace();
                    System.err.println("Error loading subtitles: " + e.getMessage());
                } finally {
                    // The stream is closed whenever it was opened, even if parsing threw; a
                    // failure while closing is only printed.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 19: {
                RetryScheduler scheduler = (RetryScheduler) target;
                Runnable action = (Runnable) payload;
                // The action runs only when no attempts remain. Until then, each run decrements
                // the counter and posts scheduler.retryTask delayMs later. For example, with
                // remainingAttempts 2 and delayMs 100, the third run executes the action about 200
                // ms after the first. A failed action is tried again after each further delay.
                if (scheduler.remainingAttempts <= 0) {
                    try {
                        // pending is cleared before the action runs, so it is already false even
                        // if the action throws and a retry is posted.
                        scheduler.pending = false;
                        action.run();
                        scheduler.onComplete();
                        return;
                    } catch (Exception e) {}
                }
                // Not run yet (or it failed): post this task again after the delay.
                scheduler.remainingAttempts--;
                long when = SystemClock.uptimeMillis() + scheduler.delayMs;
                ((Handler) scheduler.handler).postAtTime((DispatchTask) scheduler.retryTask, when);
                return;
            }
            default: {
                // Any other type finishes the scheduler job; passing false tells JobService that
                // the job does not need to be rescheduled.
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) payload;
                service.jobFinished(params, false);
                return;
            }
        }
    }
}
