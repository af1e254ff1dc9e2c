// Stand-in, compile-only: Firebase components' ComponentFactory (the library is not served), reached
// only from the library code kept in app.adapter.CallbackDispatcher and app.dispatch.TaskDispatcher.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
