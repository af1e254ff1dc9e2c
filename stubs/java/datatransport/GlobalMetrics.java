// Stand-in, compile-only: datatransport's GlobalMetrics (its constructor is package-private there), reached
// only from the library code kept in app.tasks.DispatchTask.
package datatransport;

public class GlobalMetrics {
    /**
     * Ignores storageMetrics.
     */
    public GlobalMetrics(StorageMetrics storageMetrics) {
    }
}
