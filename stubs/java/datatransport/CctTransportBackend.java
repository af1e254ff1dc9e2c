// Stand-in, compile-only: datatransport CCT's CctTransportBackend (package-private there), reached
// only from the library code kept in app.dispatch.TaskDispatcher.
package datatransport;

public class CctTransportBackend {
    public firebaseencoders.JsonDataEncoder dataEncoder;
    public int readTimeout;
}
