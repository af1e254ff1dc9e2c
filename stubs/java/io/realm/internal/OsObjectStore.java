// Stand-in, compile-only: Realm's OsObjectStore (see io.realm.Realm: an in-memory store keeps no schema version), reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package io.realm.internal;

import io.realm.Realm;

public final class OsObjectStore {
    public static long getSchemaVersion(Realm realm) {
        return -1L;
    }

    public static void setSchemaVersion(Realm realm) {
    }
}
