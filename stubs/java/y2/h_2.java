// Stand-in, compile-only: datatransport's SQLiteEventStore (obfuscated name), reached only from the
// library code kept in app.dispatch.TaskDispatcher.
package y2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class h_2 {
    public Clock g;
    public Config i;

    public SQLiteDatabase a() {
        return null;
    }

    public static Object z(Cursor cursor, Object function) {
        return null;
    }

    public void q(long count, u2.c_2 reason, String logSource) {
    }

    public Object g(Object function) {
        return null;
    }

    public static class Clock {
        public long d() {
            return 0L;
        }
    }

    public static class Config {
        public long d;
    }
}
