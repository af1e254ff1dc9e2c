// Stand-in, compile-only: ExoPlayer's PlaylistTimeline (invented name), reached only from the library
// code kept in app.dispatch.DispatchTask.
package app.player;

public class MediaTimeline extends TimelineData {
    public Object[] timelines;
}
