// Stand-in, compile-only: datatransport's StorageMetrics, reached only from the library code kept in
// app.tasks.DispatchTask.
package metrics;

public class StorageStats {
    public StorageStats(long used, long max) {
    }
}
