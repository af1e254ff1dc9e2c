// Stand-in, compile-only: a query function of datatransport's SQLiteEventStore (kind 2 loads the
// active transport contexts), reached only from the library code kept in app.dispatch.TaskDispatcher.
package datatransport;

public final class SQLiteEventStoreQuery {
    /**
     * Ignores kind.
     */
    public SQLiteEventStoreQuery(int kind) {
    }
}
