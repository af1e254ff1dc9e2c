// Stand-in, compile-only: ExoPlayer's DefaultAnalyticsCollector (invented name), reached only from
// the library code kept in MessageDeliveryTask kind 2.
package app.tasks;

public class AnalyticsDispatcher {
    public EventStamp latestEventTime() {
        return null;
    }

    public util.ListenerRegistry listeners;

    public EventStamp currentEventTime() {
        return null;
    }

    public void dispatch(EventStamp eventTime, int eventFlag, Object event) {
    }
}
