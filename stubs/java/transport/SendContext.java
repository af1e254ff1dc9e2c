// Stand-in, compile-only: datatransport's TransportContext, reached only from the library code kept in
// app.dispatch.DispatchTask.
package transport;

public class SendContext {
    public SendContext withPriority(priority.SendPriority priority) {
        return this;
    }
}
