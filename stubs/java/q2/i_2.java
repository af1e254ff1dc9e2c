// Stand-in, compile-only: datatransport CCT's BatchedLogRequest (obfuscated name), reached only from
// the library code kept in app.dispatch.TaskDispatcher.
package q2;

public class i_2 {
}
