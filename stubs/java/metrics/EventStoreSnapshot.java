// Stand-in, compile-only: datatransport's ClientMetrics, reached only from the library code kept in
// app.tasks.DispatchTask.
package metrics;

public class EventStoreSnapshot {
    public EventStoreSnapshot(GlobalLogState window, java.util.List batches, StorageInfo info, String appNamespace) {
    }
}
