// Stand-in, compile-only: datatransport's PersistedEvent, reached only from the library code kept in
// app.tasks.DispatchTask.
package eventstore;

public class StoredEvent {
    public StoredEvent(long id, transport.EventDestination destination, transport.TransportEvent event) {
    }
}
