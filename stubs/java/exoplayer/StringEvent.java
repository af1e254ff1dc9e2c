// Stand-in, compile-only: an ExoPlayer analytics event lambda (invented name), reached only from the
// library code kept in app.dispatch.DispatchTask.
package exoplayer;

public class StringEvent {
    public StringEvent(Object eventTime, String value, int kind) {
    }
}
