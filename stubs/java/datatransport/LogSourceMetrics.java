// Stand-in, compile-only: datatransport's LogSourceMetrics (its constructor is package-private
// there), reached only from the library code kept in app.tasks.DispatchTask.
package datatransport;

public class LogSourceMetrics {
    public static int DEFAULT_INSTANCE;

    /**
     * Ignores both arguments.
     */
    public LogSourceMetrics(String logSource, java.util.List logEventDropped) {
    }
}
