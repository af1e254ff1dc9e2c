// Stand-in, compile-only: ExoPlayer's AnalyticsListener as the decompiled library code in
// app.tasks.DispatchTask (onLoadError) and app.tasks.PageChangeTask (onPositionDiscontinuity) use it.
package app.tasks;

public interface PlayerKeyListener {
    void onLoadFailed(ControlClickListener eventTime, mediasource.MediaLoadInfo loadInfo, java.io.IOException error);

    void onPositionChanged(ControlClickListener eventTime, app.player.PlaybackPosition oldPosition, app.player.PlaybackPosition newPosition, int reason);
}
