// Stand-in, compile-only: datatransport's ClientMetrics (obfuscated name), reached only from the
// library code kept in app.dispatch.TaskDispatcher.
package u2;

public class a_2 {
    public static int e;
}
