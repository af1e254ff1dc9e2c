// Stand-in, compile-only: datatransport's TransportImpl (invented name), reached only from the library
// code kept in app.dispatch.DispatchTask.
package app.dispatch;

public class TransportHandle {
    public Object context;
}
