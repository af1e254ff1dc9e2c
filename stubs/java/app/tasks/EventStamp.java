// Stand-in, compile-only: ExoPlayer's AnalyticsListener.EventTime (invented name), reached only from
// the library code kept in MessageDeliveryTask kind 2.
package app.tasks;

public class EventStamp {
}
