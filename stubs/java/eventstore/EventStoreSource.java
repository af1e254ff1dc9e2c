// Stand-in, compile-only: datatransport's SQLiteEventStore.Function, reached only from the library
// code kept in app.tasks.DispatchTask.
package eventstore;

public interface EventStoreSource {
    Object apply(Object value);
}
