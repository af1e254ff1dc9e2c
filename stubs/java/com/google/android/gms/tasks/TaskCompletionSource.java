// Stand-in, compile-only: Play services' TaskCompletionSource (the library is not served), reached
// only from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    public boolean trySetResult(T result) {
        return false;
    }

    public boolean trySetException(Exception error) {
        return false;
    }
}
