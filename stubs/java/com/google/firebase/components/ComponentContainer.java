// Stand-in, compile-only: Firebase components' ComponentContainer (the library is not served),
// reached only from the library code kept in app.adapter.CallbackDispatcher and
// app.dispatch.TaskDispatcher.
package com.google.firebase.components;

public interface ComponentContainer {
    Object get(Class type);
}
