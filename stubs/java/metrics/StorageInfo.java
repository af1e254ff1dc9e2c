// Stand-in, compile-only: datatransport's GlobalMetrics, reached only from the library code kept in
// app.tasks.DispatchTask.
package metrics;

public class StorageInfo {
    public StorageInfo(StorageStats stats) {
    }
}
