// Stand-in, compile-only: datatransport's LogEventDropped.Reason, reached only from the library code
// kept in app.adapter.CallbackDispatcher.
package logging;

public enum DropReason {
    INVALID_PAYLOD
}
