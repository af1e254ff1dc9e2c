// Stand-in, compile-only: datatransport's LogEventDropped, reached only from the library code kept in
// app.tasks.DispatchTask.
package metrics;

public class DroppedEvent {
    public DroppedEvent(long count, DropReason reason) {
    }
}
