// Stand-in, compile-only: datatransport's Priority, reached only from the library code kept in
// app.tasks.DispatchTask.
package transportdata;

public enum PriorityLevel {
    DEFAULT
}
