// Stand-in, compile-only: Play services' TaskCompletionSource, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package tasks;

public class TaskSource<T> {
    public boolean trySetResult(T result) {
        return false;
    }

    public boolean trySetError(Exception error) {
        return false;
    }
}
