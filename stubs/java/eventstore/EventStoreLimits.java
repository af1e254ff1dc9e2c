// Stand-in, compile-only: datatransport's EventStoreConfig, reached only from the library code kept
// in app.tasks.DispatchTask.
package eventstore;

public class EventStoreLimits {
    public static EventStoreLimits DEFAULT = new EventStoreLimits();
    public long maxStorageBytes;
    public int maxBlobBytes;
}
