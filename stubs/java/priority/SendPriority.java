// Stand-in, compile-only: datatransport's Priority, reached only from the library code kept in
// app.dispatch.DispatchTask.
package priority;

public enum SendPriority {
    HIGHEST
}
