// Stand-in, compile-only: Play services' Task, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package tasks;

public class PendingTask<T> {
    public boolean isSuccessful() {
        return false;
    }

    public T getResult() {
        return null;
    }

    public Exception getException() {
        return null;
    }

    public PendingTask thenOnSuccess(java.util.concurrent.Executor executor, Object continuation) {
        return null;
    }

    public PendingTask thenContinue(java.util.concurrent.Executor executor, Object continuation) {
        return null;
    }
}
