// Stand-in, compile-only: ExoPlayer's DefaultAnalyticsCollector (invented name), reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package app.tasks;

public class AnalyticsCollector {
    public Object eventTimes;
}
