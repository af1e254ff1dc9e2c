// Stand-in, compile-only: Play services' OnCompleteListener (the library is not served), reached only
// from the library code copied into app.tasks2.PlayerTaskHandler.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
