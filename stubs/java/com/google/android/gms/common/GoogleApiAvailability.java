// Stand-in, compile-only: Play services' GoogleApiAvailability (the library is not served), reached
// only from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.common;

public class GoogleApiAvailability {
    public static final GoogleApiAvailability DEFAULT = new GoogleApiAvailability();
}
