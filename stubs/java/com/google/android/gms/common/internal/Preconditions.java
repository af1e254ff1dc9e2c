// Stand-in, compile-only: Play services' Preconditions (the library is not served), reached only from
// the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static Object checkNotNull(Object value) {
        return value;
    }
}
