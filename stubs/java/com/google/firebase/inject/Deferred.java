// Stand-in, compile-only: Firebase's Deferred with its DeferredHandler (the library is not served),
// reached only from the library code kept in app.dispatch.DispatchTask and app.dispatch.TaskDispatcher.
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
