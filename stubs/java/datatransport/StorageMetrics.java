// Stand-in, compile-only: datatransport's StorageMetrics (its constructor is package-private there), reached
// only from the library code kept in app.tasks.DispatchTask.
package datatransport;

public class StorageMetrics {
    /**
     * Ignores both sizes.
     */
    public StorageMetrics(long currentCacheSizeBytes, long maxCacheSizeBytes) {
    }
}
