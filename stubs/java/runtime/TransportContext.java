// Stand-in, compile-only: datatransport's TransportContext, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package runtime;

public class TransportContext {
    public transport.ApiCallback priority;

    public TransportContext withPriority(transport.ApiCallback priority) {
        return this;
    }
}
