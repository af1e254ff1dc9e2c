// Stand-in, compile-only: Firebase's Provider (the library is not served), reached only from the
// library code kept in app.dispatch.DispatchTask and app.dispatch.TaskDispatcher.
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
