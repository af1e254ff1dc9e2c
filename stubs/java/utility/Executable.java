// Stand-in, compile-only: datatransport's SynchronizationGuard.CriticalSection, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package utility;

public interface Executable {
    Object execute();
}
