// Stand-in, compile-only: ExoPlayer's ExoPlayerImplInternal.PlaybackInfoUpdate (its fields are
// package-private there), reached only from the library code kept in app.dispatch.DispatchTask.
package exoplayer;

public class PlaybackInfoUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;
    public PlaybackInfo playbackInfo;
}
