// Stand-in, compile-only: Play services' Continuation, reached only from the library code kept in
// app.tasks.DispatchTask.
package taskflow;

public interface TaskContinuation {
    Object chainTasks(tasks.PendingTask previous);
}
