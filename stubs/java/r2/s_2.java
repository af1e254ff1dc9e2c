// Stand-in, compile-only: datatransport's WorkScheduler (obfuscated name), reached only from the
// library code kept in app.dispatch.TaskDispatcher.
package r2;

public class s_2 {
    public void y(i_2 transportContext, int attempt, boolean force) {
    }
}
