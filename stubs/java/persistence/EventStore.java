// Stand-in, compile-only: datatransport's EventStore, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package persistence;

public interface EventStore {
}
