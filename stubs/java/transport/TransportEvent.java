// Stand-in, compile-only: datatransport's EventInternal, reached only from the library code kept in
// app.tasks.DispatchTask.
package transport;

import java.util.Map;

public class TransportEvent {
    public EventPayload payload;
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public Integer code;
    public Map metadata;
}
