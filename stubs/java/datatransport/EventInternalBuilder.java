// Stand-in, compile-only: datatransport's EventInternal.Builder as its AutoValue class with its
// fields, reached only from the library code kept in app.adapter.CallbackDispatcher and
// app.tasks.DispatchTask.
package datatransport;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

public class EventInternalBuilder {
    public Map autoMetadata;
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public EncodedPayload encodedPayload;
    public Integer code;

    public EventInternalBuilder addMetadata(String key, String value) {
        return this;
    }

    /**
     * Ignores the fields; AutoValue's build copies them, throwing when required ones are missing.
     */
    public EventInternal build() {
        return new EventInternal();
    }
}
