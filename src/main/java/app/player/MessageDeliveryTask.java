/*
 * Runs one of several player and UI actions chosen by kind, with one untyped payload cast to
 * whatever that kind expects. Kind 0 delivers a PlayerMessage to its target on the calling thread.
 * Other kinds release the analytics listeners, detach and free a spherical view's surface, show a
 * playlist error toast, dismiss control fragments, count down a message latch, run work
 * initialization inside the event store's critical section, or refresh UI parts. The PlayerMessage
 * constructor fixes kind 0, the ReferenceHolder one fixes kind 9, and the general one takes the
 * kind as given.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.widget.Toast;

import app.dispatch.TaskDispatcher;
import app.keys.PlayerControlsFragment;
import app.player.fragments.LivePhoneControlFragment;
import app.player.fragments.LiveTvControlFragment;
import exoplayer.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import exoplayer.ObjectEvent;

import controls.ControlsPanel;
import controls.OverlayView;

import exoplayer.SphericalGLSurfaceView;

import flix.pro.player.SplashActivity;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import session.SessionBridge;

import sessions.ReferenceHolder;

import datatransport.SQLiteEventStore;
import datatransport.WorkInitializer;

import sync.MessageLatch;

import traces.TraceEvent;

import com.google.android.exoplayer2.util.Log;
import exoplayer.ComponentListener;
import exoplayer.ListenerHolder;
import exoplayer.ListenerSet;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.PlayerMessage.Target;
import com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import smarters.max.tv.R;

/** Runs one of several small player-side actions; {@link #kind} selects the action. */
public final class MessageDeliveryTask implements Runnable {public final int kind;
    public final Object payload;
    /**
     * Only the message is stored; at delivery time the message itself supplies the target through
     * getTarget().
     */
    public MessageDeliveryTask(Target target, PlayerMessage message) {
        this.kind = 0;
        this.payload = message;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            PlayerMessage message = (PlayerMessage) this.payload;
            try {
                synchronized (message) {}
                try {
                    // markAsProcessed(true) runs in finally, so the message is marked processed even
                    // when the handler throws. An ExoPlaybackException is logged and rethrown unchecked.
                    message.getTarget().handleMessage(message.getType(), message.getPayload());
                } finally {
                    message.markAsProcessed(true);
                }
            } catch (ExoPlaybackException e) {
                Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                throw new RuntimeException(e);
            }
        } else if (i == 1) {
            ((PlaybackLoop) this.payload).step();
        } else if (i == 2) {
            // Kind 2 releases the analytics collector. It sends the player-released event first,
            // then marks each listener holder released and gives holders that still need it their
            // iteration-finished callback. Finally it empties the set and marks it released, so no
            // later event reaches them.
            DefaultAnalyticsCollector analyticsCollector = (DefaultAnalyticsCollector) this.payload;
            EventTime eventTime = analyticsCollector.generateCurrentPlayerMediaPeriodEventTime();
            analyticsCollector.sendEvent(eventTime, AnalyticsListener.EVENT_PLAYER_RELEASED, new ObjectEvent((Object) eventTime, 13));
            ListenerSet listenerSet = analyticsCollector.listeners;
            CopyOnWriteArraySet<ListenerHolder> listenerHolders = listenerSet.listeners;
            for (ListenerHolder listenerHolder : listenerHolders) {
                IterationFinishedEvent iterationFinishedEvent = listenerSet.iterationFinishedEvent;
                listenerHolder.released = true;
                if (listenerHolder.needsIterationFinishedEvent) {
                    iterationFinishedEvent.invoke(listenerHolder.listener, listenerHolder.flagsBuilder.build());
                }
            }
            listenerHolders.clear();
            listenerSet.released = true;
        } else if (i == 3) {
            // Kind 3 undoes the texture swap in DispatchTask: players are detached from the
            // surface before the texture and surface are released, and both fields are nulled so a
            // later swap does not release them again.
            SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.payload;
            Surface surface = surfaceView.surface;
            if (surface != null) {
                for (ComponentListener componentListener : (CopyOnWriteArrayList<ComponentListener>) surfaceView.videoSurfaceListeners) {
                    componentListener.player.setVideoSurface(null);
                }
            }
            SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            if (surface != null) {
                surface.release();
            }
            surfaceView.surfaceTexture = null;
            surfaceView.surface = null;
        } else if (i == 4) {
            // Kind 4 shows the playlist error string as a long toast, using the application
            // context.
            SplashActivity splashActivity = (SplashActivity) this.payload;
            Toast.makeText(splashActivity.getApplicationContext(), splashActivity.getResources().getString(R.string.play_list_error), Toast.LENGTH_LONG).show();
        } else if (i == 5) {
            ((SessionBridge) this.payload).refresh();
        } else if (i == 6) {
            ((PlayerControlsFragment) this.payload).dismiss();
        } else if (i == 7) {
            ((LivePhoneControlFragment) this.payload).dismiss();
        } else if (i == 8) {
            ((LiveTvControlFragment) this.payload).dismiss();
        } else if (i == 9) {
            if (((ReferenceHolder) this.payload).state.reference.get() != null) {
                throw new ClassCastException();
            }
        } else if (i == 10) {
            decrementLatch();
        } else if (i == 11) {
            // Kind 11 runs the work initializer's task, a TaskDispatcher of kind 29, inside the
            // event store's critical section.
            WorkInitializer workInitializer = (WorkInitializer) this.payload;
            SynchronizationGuard guard = (SynchronizationGuard) workInitializer.guard;
            TaskDispatcher dispatcher = new TaskDispatcher(workInitializer, 29);
            ((SQLiteEventStore) guard).runCriticalSection(dispatcher);
        } else if (i == 12) {
            ((ControlsPanel) this.payload).setShowing(false);
        } else {
            ((OverlayView) this.payload).refresh();
        }
    }
    /**
     * Decrements the latch once under its lock and does nothing after it is cancelled. Reaching
     * exactly 0 completes it and going below 0 fails it; for example, a count of 1 completes on
     * the first call, while a count already at 0 drops to -1 and fails with IllegalStateException.
     */
    private final void decrementLatch() {
        MessageLatch latch = (MessageLatch) this.payload;
        synchronized (latch.lock) {
            if (!latch.cancelled) {
                latch.count -= 1L;
                long remaining = latch.count;
                if (remaining > 0L) {
                    return;
                }
                if (remaining < 0L) {
                    latch.fail(new IllegalStateException());
                } else {
                    latch.complete();
                }
            }
        }
    }
    /**
     * General constructor: the caller picks kind, and payload must be of the type that kind casts
     * to in run().
     */
    public MessageDeliveryTask(Object target, int type) {

        this.kind = type;
        this.payload = target;
    }

    /**
     * Fixes kind to 9 and stores the holder as the payload.
     */
    public MessageDeliveryTask(ReferenceHolder referenceHolder, String name, TraceEvent traceEvent) {
        this.kind = 9;
        this.payload = referenceHolder;
    }
}
