// Stand-in, compile-only: Play services' SuccessContinuation, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package tasks;

public interface SuccessStep<A, B> {
    PendingTask<B> sendCrashReports(A value);
}
