// Stand-in, compile-only: datatransport's TransportContext, reached only from the library code kept
// in app.tasks.DispatchTask.
package transport;

public class EventDestination {
    public String backendName;
    public transportdata.PriorityLevel priority;
    public byte[] extras;
}
