// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package results;

public interface ResultListener {
    void broadcast(ResultEvent event);
}
