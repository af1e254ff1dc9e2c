// Stand-in, compile-only: datatransport CCT's CctTransportBackend.HttpRequest (package-private
// there), reached only from the library code kept in app.dispatch.TaskDispatcher.
package datatransport;

public class HttpRequest {
    public Object url;
    public Object requestBody;
    public Object apiKey;
}
