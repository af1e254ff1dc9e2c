// Stand-in, compile-only: datatransport CCT's HttpResponse (obfuscated name), reached only from the
// library code kept in app.dispatch.TaskDispatcher.
package h4;

public final class w0_2 {
    public w0_2(int code, java.net.URL redirect, long nextRequestMillis) {
    }
}
