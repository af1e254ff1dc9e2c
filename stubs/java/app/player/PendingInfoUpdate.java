// Stand-in, compile-only: ExoPlayer's ExoPlayerImplInternal.PlaybackInfoUpdate (invented name),
// reached only from the library code kept in app.dispatch.DispatchTask.
package app.player;

public class PendingInfoUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPendingReason;
    public int pendingReason;
    public PlaybackState state;
}
