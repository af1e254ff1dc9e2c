// Stand-in, compile-only: an ExoPlayer listener relay (invented name), reached only from the library
// code kept in app.dispatch.DispatchTask.
package relay;

public class EventRelay {
    public Object target;
}
