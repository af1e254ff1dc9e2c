// Stand-in, compile-only: Firebase's CustomThreadFactory settings, reached only from the library code
// kept in app.dispatch.DispatchTask.
package threads;

public class ThreadTask {
    public int priority;
    public android.os.StrictMode.ThreadPolicy threadPolicy;
}
