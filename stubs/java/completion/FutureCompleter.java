// Stand-in, compile-only: androidx CallbackToFutureAdapter.Completer, reached only from the library
// code kept in app.dispatch.DispatchTask.
package completion;

public class FutureCompleter {
    public Object future;

    public boolean setException(Throwable error) {
        return false;
    }
}
