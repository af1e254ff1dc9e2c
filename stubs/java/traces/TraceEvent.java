// Stand-in, compile-only: an unidentified trace library's event (invented name), reached only from
// the library code kept in MessageDeliveryTask.
package traces;

public class TraceEvent {
}
