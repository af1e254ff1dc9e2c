// Stand-in, compile-only: the transport that datatransport's ForcedSender sends for, reached only
// from the library code kept in app.dispatch.DispatchTask.
package datatransport;

public class ForcedSender {
    public TransportImpl transport;
}
