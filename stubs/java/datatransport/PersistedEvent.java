// Stand-in, compile-only: datatransport's PersistedEvent as the AutoValue class it creates, reached
// only from the library code kept in app.adapter.CallbackDispatcher and app.tasks.DispatchTask.
package datatransport;

import com.google.android.datatransport.runtime.TransportContext;

public class PersistedEvent {
    public long id;
    public TransportContext transportContext;
    public EventInternal event;

    /**
     * Accepts null context or event; AutoValue's constructor throws.
     */
    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
