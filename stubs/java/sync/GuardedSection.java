// Stand-in, compile-only: datatransport's SynchronizationGuard.CriticalSection, reached only from the
// library code kept in app.tasks.DispatchTask.
package sync;

public interface GuardedSection {
    Object execute();
}
