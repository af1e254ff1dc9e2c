// Stand-in, compile-only: datatransport's SQLiteEventStore (invented name), reached only from
// library code (MessageDeliveryTask kind 11).
package storage;

public class EventStoreDb implements scheduling.SyncGuard {
    public void runGuarded(Object criticalSection) {
    }
}
