// Stand-in, compile-only: datatransport's EventStoreConfig (package-private there), reached only from
// the library code kept in app.adapter.CallbackDispatcher, app.dispatch.TaskDispatcher and
// app.tasks.DispatchTask.
package datatransport;

public class EventStoreConfig {
    /**
     * Zero limits here, unlike datatransport's DEFAULT.
     */
    public static EventStoreConfig DEFAULT = new EventStoreConfig();
    public long maxStorageSizeInBytes;
    public int loadBatchSize;
    public long eventCleanUpAge;
    public int maxBlobByteSizePerRow;
}
