// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.dispatch.DispatchTask.
package results;

public interface ResultHandler {
    void deliver(Object first, Object second);
}
