// Stand-in, compile-only: datatransport's LogEventDropped.Reason, reached only from the library code
// kept in app.tasks.DispatchTask.
package metrics;

public enum DropReason {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
