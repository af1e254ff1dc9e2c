// Stand-in, compile-only: ExoPlayer's ListenerSet.Event (invented name), reached only from the library
// code kept in app.tasks.PageChangeTask and app.tasks.DispatchTask.
package playerutil;

public interface ListenerEvent {
    void invoke(Object listener);
}
