// Stand-in, compile-only: datatransport CCT's CctTransportBackend.HttpResponse (package-private
// there), reached only from the library code kept in app.dispatch.TaskDispatcher.
package datatransport;

public final class HttpResponse {
    /**
     * Ignores all three arguments.
     */
    public HttpResponse(int code, java.net.URL redirectUrl, long nextRequestMillis) {
    }
}
