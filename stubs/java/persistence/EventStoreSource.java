// Stand-in, compile-only: datatransport's SQLiteEventStore.Function, reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package persistence;

public interface EventStoreSource {
    Object apply(Object value);
}
