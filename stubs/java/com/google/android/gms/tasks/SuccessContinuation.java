// Stand-in, compile-only: Play services' SuccessContinuation (the library is not served), reached only
// from the library code kept in app.adapter.CallbackDispatcher, app.dispatch.TaskDispatcher and
// app.tasks2.PlayerTaskHandler.
package com.google.android.gms.tasks;

public interface SuccessContinuation<A, B> {
    Task<B> then(A value);
}
