// Stand-in, compile-only: datatransport's SynchronizationGuard.CriticalSection (obfuscated name),
// reached only from the library code kept in app.dispatch.TaskDispatcher.
package z2;

public interface b_2 {
    Object execute();
}
