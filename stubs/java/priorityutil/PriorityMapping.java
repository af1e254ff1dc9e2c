// Stand-in, compile-only: datatransport's PriorityMapping, reached only from the library code kept in
// app.tasks.DispatchTask.
package priorityutil;

public final class PriorityMapping {
    public static int toValue(transportdata.PriorityLevel priority) {
        return 0;
    }
}
