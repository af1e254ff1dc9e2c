// Stand-in, compile-only: Firebase Perf's ApplicationProcessState, reached only from the library code
// kept in app.dispatch.DispatchTask.
package perfproto;

public enum ProcessState {
    FOREGROUND_BACKGROUND
}
