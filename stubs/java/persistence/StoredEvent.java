// Stand-in, compile-only: datatransport's PersistedEvent, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package persistence;

public class StoredEvent {
    public long id;
    public runtime.TransportContext transportContext;
    public builders.EventBuilder.Event event;

    public StoredEvent(long id, runtime.TransportContext transportContext, builders.EventBuilder.Event event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
