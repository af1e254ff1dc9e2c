// Stand-in, compile-only: ExoPlayer's ExoPlayerImpl internals (invented name), reached only from the
// library code kept in MessageDeliveryTask kind 3 and AudioFocusChangeTask.
package app.player;

public class PlayerCore {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int pendingUpdateReason;
    public PlaybackState playbackState;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    public java.util.List periodHolders;
    public PeriodData period;
    public video.VideoDimensions videoDimensions;
    public Listeners listeners;
    public app.tasks.AnalyticsDispatcher analytics;

    public void updatePlaybackState(PlaybackState state, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int mediaItemTransitionReason) {
    }

    public static class Listeners {
        public void sendEvent(int eventFlag, Object event) {
        }
    }

    public boolean getPlayWhenReady() {
        return false;
    }

    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
    }

    public void setVideoSurface(android.view.Surface surface) {
    }
}
