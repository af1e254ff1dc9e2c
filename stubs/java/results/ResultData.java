// Stand-in, compile-only: library internals (library not identified), reached only from the library
// code kept in app.dispatch.DispatchTask.
package results;

public class ResultData {
    public Object first;
    public Object second;
}
