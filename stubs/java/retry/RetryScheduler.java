// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.dispatch.DispatchTask.
package retry;

public class RetryScheduler {
    public int remainingAttempts;
    public boolean pending;
    public long delayMs;
    public Object handler;
    public Object retryTask;

    public void onComplete() {
    }
}
