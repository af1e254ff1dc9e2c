// Stand-in, compile-only: ExoPlayer's ListenerSet.IterationFinishedEvent, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package async;

public interface TaskCallbacks {
    void bindListener(Object listener, utility.TaskCallbacksListener flags);
}
