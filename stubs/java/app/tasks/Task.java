// Stand-in, compile-only: ExoPlayer's AnalyticsListener.EventTime (invented name), reached only from
// the library code kept in app.adapter.CallbackDispatcher.
package app.tasks;

public class Task {
}
