// Stand-in, compile-only: datatransport's TimeWindow (its constructor is package-private there), reached
// only from the library code kept in app.tasks.DispatchTask.
package datatransport;

public class TimeWindow {
    /**
     * Ignores both bounds.
     */
    public TimeWindow(long start, long end) {
    }
}
