// Stand-in, compile-only: datatransport's TransportImpl (package-private there), reached only from
// the library code kept in app.dispatch.DispatchTask.
package datatransport;

public class TransportImpl {
    public Object transportContext;
}
