// Stand-in, compile-only: datatransport's LogEventDropped.Reason (obfuscated name), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package u2;

public enum c_2 {
    MESSAGE_TOO_OLD
}
