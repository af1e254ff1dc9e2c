// Stand-in, compile-only: Firebase's Deferred.DeferredHandler (obfuscated name), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package z7;

public interface a_2 {
    void e(b_2 provider);
}
