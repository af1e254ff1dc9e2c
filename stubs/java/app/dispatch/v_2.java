// Stand-in, compile-only: Firebase components' ComponentContainer (obfuscated name), reached only
// from library code kept in the app's multi-kind classes.
package app.dispatch;

public interface v_2 {
}
