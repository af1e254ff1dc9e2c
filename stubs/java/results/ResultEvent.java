// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package results;

public class ResultEvent {
}
