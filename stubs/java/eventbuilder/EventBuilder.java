// Stand-in, compile-only: datatransport's EventInternal.Builder, reached only from the library code
// kept in app.tasks.DispatchTask.
package eventbuilder;

import java.util.Map;

public class EventBuilder {
    public Map metadata;
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public transport.EventPayload payload;
    public Integer code;

    public transport.TransportEvent build() {
        return new transport.TransportEvent();
    }
}
