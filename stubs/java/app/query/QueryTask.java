// Stand-in, compile-only: datatransport's SQLiteEventStore query function, reached only from the
// library code kept in app.dispatch.TaskDispatcher.
package app.query;

public final class QueryTask {
    public QueryTask(int kind) {
    }
}
