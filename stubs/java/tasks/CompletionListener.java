// Stand-in, compile-only: Play services' OnCompleteListener, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package tasks;

public interface CompletionListener<T> {
    void onComplete(PendingTask<T> task);
}
