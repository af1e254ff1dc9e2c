// Stand-in, compile-only: Play services base's GoogleApiAvailability, whose shared instance (DEFAULT
// here) is private in the served library (it offers getInstance()), so that library stays off the
// class path; reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.common;

public class GoogleApiAvailability {
    public static final GoogleApiAvailability DEFAULT = new GoogleApiAvailability();
}
