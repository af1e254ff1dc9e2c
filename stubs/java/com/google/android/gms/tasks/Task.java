// Stand-in, compile-only: Play services' Task (the library is not served), reached only from the
// library code kept in app.adapter.CallbackDispatcher, app.dispatch.TaskDispatcher,
// app.tasks.DispatchTask and app.tasks2.PlayerTaskHandler.
package com.google.android.gms.tasks;

public class Task<T> {
    public boolean isSuccessful() {
        return false;
    }

    public T getResult() {
        return null;
    }

    public Exception getException() {
        return null;
    }

    public Task onSuccessTask(java.util.concurrent.Executor executor, Object successContinuation) {
        return null;
    }

    public Task continueWith(java.util.concurrent.Executor executor, Object continuation) {
        return null;
    }
}
