// Stand-in, compile-only: ExoPlayer's PlaybackInfo (invented name), reached only from the library code
// kept in app.dispatch.DispatchTask.
package app.player;

public class PlaybackState {
    public TimelineData timeline;
    public source.PeriodKey periodKey;
    public long requestedPositionUs;
    public long positionUs;
}
