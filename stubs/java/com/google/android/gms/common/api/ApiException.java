// Stand-in, compile-only: Play services' ApiException (the library is not served), reached only from
// the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
    }
}
