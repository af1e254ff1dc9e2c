// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.dispatch.DispatchTask.
package loader;

public class UriLoader {
    public boolean loading;

    public void load(android.net.Uri uri) {
    }
}
