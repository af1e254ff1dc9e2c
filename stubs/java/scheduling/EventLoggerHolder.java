// Stand-in, compile-only: datatransport's DefaultScheduler, reached only from the library code kept
// in app.tasks.DispatchTask.
package scheduling;

public class EventLoggerHolder {
    public Object eventStore;
    public Scheduler scheduler;

    public static class Scheduler {
        public void schedule(transport.EventDestination destination, int attempt, boolean force) {
        }
    }
}
