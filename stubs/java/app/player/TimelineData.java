// Stand-in, compile-only: ExoPlayer's Timeline (invented name), reached only from the library code
// kept in app.dispatch.DispatchTask.
package app.player;

public class TimelineData {
    public boolean isEmpty() {
        return true;
    }

    public PeriodData fillPeriod(Object uid, PeriodData period) {
        return period;
    }
}
