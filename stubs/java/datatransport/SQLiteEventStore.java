// Stand-in, compile-only: datatransport's SQLiteEventStore (its members used here are private or
// package-private there), reached only from the library code kept in app.adapter.CallbackDispatcher,
// app.dispatch.TaskDispatcher, app.tasks.DispatchTask and app.player.MessageDeliveryTask.
package datatransport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.List;

import javax.inject.Provider;

public class SQLiteEventStore implements SynchronizationGuard {
    public static Encoding PROTOBUF_ENCODING;
    public Clock wallClock;
    public EventStoreConfig config;
    public Provider<String> packageName;

    /**
     * Null here; the library's opens the writable database.
     */
    public SQLiteDatabase getDb() {
        return null;
    }

    public List<PersistedEvent> loadEvents(SQLiteDatabase database, TransportContext context, int maxEvents) {
        return null;
    }

    /**
     * Empty here; the library's builds a parenthesized comma list.
     */
    public static String toIdList(Iterable ids) {
        return "";
    }

    public static Long getTransportContextId(SQLiteDatabase database, TransportContext transportContext) {
        return null;
    }

    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
    }

    public Object inTransaction(Object function) {
        return null;
    }

    public static Object tryWithCursor(Cursor cursor, Object function) {
        return null;
    }

    @Override
    public <T> T runCriticalSection(CriticalSection<T> criticalSection) {
        return null;
    }

    public interface Function {
        Object apply(Object value);
    }

    public static class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
