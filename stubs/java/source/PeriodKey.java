// Stand-in, compile-only: ExoPlayer's MediaPeriodId (invented name), reached only from the library code
// kept in app.dispatch.DispatchTask.
package source;

public class PeriodKey {
    public Object uid;

    public boolean isAd() {
        return false;
    }
}
