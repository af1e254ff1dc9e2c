// Stand-in, compile-only: datatransport's SQLiteEventStore, reached only from the library code kept
// in app.tasks.DispatchTask.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public class EventStoreDb {
    public static transportdata.BackendName DEFAULT_PAYLOAD_ENCODING;
    public EventStoreLimits limits;
    public Clock clock;
    public Provider clientNameProvider;

    public SQLiteDatabase getDatabase() {
        return null;
    }

    public void recordLogEventDropped(long count, metrics.DropReason reason, String logSource) {
    }

    public static Long getTransportContextId(SQLiteDatabase database, transport.EventDestination destination) {
        return null;
    }

    public Object inTransaction(Object function) {
        return null;
    }

    public static class Clock {
        public long getTime() {
            return 0L;
        }
    }

    public static class Provider {
        public Object get() {
            return null;
        }
    }
}
