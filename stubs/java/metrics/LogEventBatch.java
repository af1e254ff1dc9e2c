// Stand-in, compile-only: datatransport's LogSourceMetrics, reached only from the library code kept
// in app.tasks.DispatchTask.
package metrics;

public class LogEventBatch {
    public static int DEFAULT_SIZE;

    public LogEventBatch(String logSource, java.util.List dropped) {
    }
}
