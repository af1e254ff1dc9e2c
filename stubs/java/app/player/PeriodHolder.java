// Stand-in, compile-only: ExoPlayer's ExoPlayerImpl.MediaSourceHolderSnapshot (invented name), reached
// only from the library code kept in app.dispatch.DispatchTask.
package app.player;

public class PeriodHolder {
    public TimelineData timeline;
}
