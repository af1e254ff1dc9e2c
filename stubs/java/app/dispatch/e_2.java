// Stand-in, compile-only: Firebase components' ComponentFactory (obfuscated name), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package app.dispatch;

public interface e_2 {
    Object d(v_2 container);
}
