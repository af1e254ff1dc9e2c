// Stand-in, compile-only: Play services' SuccessContinuation and Continuation, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package async;

public interface TaskSupplier {
    tasks.PendingTask cacheResult(Object value);

    Object fetchConfig(tasks.PendingTask future);
}
