// Stand-in, compile-only: ExoPlayer's Timeline.Period (invented name), reached only from the library
// code kept in app.dispatch.DispatchTask.
package app.player;

public class PeriodData {
    public long offsetUs;
}
