// Stand-in, compile-only: Play services' Continuation (obfuscated name), reached only from library
// code kept in the app's multi-kind classes.
package w5;

public interface a_2 {
    Object p(tasks.PendingTask task);
}
