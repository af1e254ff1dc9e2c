// Stand-in, compile-only: Play services' Continuation (the library is not served), reached only from
// the library code kept in app.adapter.CallbackDispatcher, app.dispatch.TaskDispatcher and
// app.tasks.DispatchTask.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task);
}
