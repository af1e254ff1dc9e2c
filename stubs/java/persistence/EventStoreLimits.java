// Stand-in, compile-only: datatransport's EventStoreConfig, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package persistence;

public class EventStoreLimits {
    public int loadBatchSize;
}
