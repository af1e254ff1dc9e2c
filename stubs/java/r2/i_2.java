// Stand-in, compile-only: datatransport's TransportContext (obfuscated name), reached only from the
// library code kept in app.dispatch.TaskDispatcher.
package r2;

public class i_2 {
}
