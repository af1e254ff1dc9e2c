// Stand-in, compile-only: Firebase's Provider (obfuscated name), reached only from the library code
// kept in app.dispatch.TaskDispatcher.
package z7;

public interface b_2 {
    Object get();
}
