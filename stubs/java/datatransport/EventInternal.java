// Stand-in, compile-only: datatransport's EventInternal as its AutoValue class with its fields,
// reached only from the library code kept in app.adapter.CallbackDispatcher and app.tasks.DispatchTask.
package datatransport;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

public class EventInternal {
    public EncodedPayload encodedPayload;
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public Integer code;
    public Map autoMetadata;

    /**
     * Empty builder; the library's copies this event's fields.
     */
    public EventInternalBuilder toBuilder() {
        return new EventInternalBuilder();
    }
}
