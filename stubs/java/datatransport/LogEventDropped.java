// Stand-in, compile-only: datatransport's LogEventDropped (its constructor is package-private there), reached
// only from the library code kept in app.tasks.DispatchTask.
package datatransport;

public class LogEventDropped {
    /**
     * Ignores both arguments.
     */
    public LogEventDropped(long eventsDroppedCount, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason reason) {
    }
}
