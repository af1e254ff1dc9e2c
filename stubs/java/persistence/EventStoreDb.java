// Stand-in, compile-only: datatransport's SQLiteEventStore, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package persistence;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class EventStoreDb implements EventStore, HealthMetricsStore {
    public EventStoreLimits config;

    public List<StoredEvent> loadEvents(SQLiteDatabase database, runtime.TransportContext context, int maxEvents) {
        return null;
    }

    public static String formatIdList(Iterable ids) {
        return "";
    }

    public SQLiteDatabase database() {
        return null;
    }

    public void recordDropped(long count, logging.DropReason reason, String logSource) {
    }
}
