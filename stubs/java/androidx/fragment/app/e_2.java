// Stand-in, compile-only: datatransport CCT's HttpRequest (an obfuscated name that is not
// fragment's), reached only from the library code kept in app.dispatch.TaskDispatcher.
package androidx.fragment.app;

public class e_2 {
    public Object g;
    public Object h;
    public Object i;
}
