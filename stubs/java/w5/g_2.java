// Stand-in, compile-only: Play services' SuccessContinuation (obfuscated name), reached only from
// library code kept in the app's multi-kind classes.
package w5;

public interface g_2 {
    tasks.PendingTask i(Object value);
}
