// Stand-in, compile-only: ExoPlayer's ExoPlayerImpl with the private members that the library code
// kept in app.dispatch.DispatchTask, app.player.AudioFocusChangeTask and app.player.MessageDeliveryTask
// reaches.
package exoplayer;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public class ExoPlayerImpl {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int pendingPlayWhenReadyChangeReason;
    public PlaybackInfo playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public java.util.List mediaSourceHolderSnapshots;
    public Timeline.Period period;
    public VideoSize videoSize;
    public ListenerSet listeners;
    public DefaultAnalyticsCollector analyticsCollector;

    /**
     * Does nothing here; ExoPlayer swaps in the new info and notifies listeners.
     */
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed, boolean positionDiscontinuity, int positionDiscontinuityReason, long discontinuityWindowStartPositionUs, int mediaItemTransitionReason) {
    }

    /**
     * Always false here; ExoPlayer reads playbackInfo.playWhenReady.
     */
    public boolean getPlayWhenReady() {
        return false;
    }

    public void updatePlayWhenReady(int playerCommand, int playWhenReadyChangeReason, boolean playWhenReady) {
    }

    public void setVideoSurface(android.view.Surface surface) {
    }
}
