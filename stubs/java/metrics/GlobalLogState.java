// Stand-in, compile-only: datatransport's TimeWindow, reached only from the library code kept in
// app.tasks.DispatchTask.
package metrics;

public class GlobalLogState {
    public GlobalLogState(long start, long end) {
    }
}
