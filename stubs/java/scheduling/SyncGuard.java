// Stand-in, compile-only: datatransport's SynchronizationGuard (invented name), reached only from
// the library code kept in MessageDeliveryTask kind 11.
package scheduling;

public interface SyncGuard {
}
