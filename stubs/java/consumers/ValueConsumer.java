// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.dispatch.DispatchTask.
package consumers;

public interface ValueConsumer {
    void accept(Object value);
}
