// Stand-in, compile-only: Firebase components' OptionalProvider (the library is not served), reached
// only from the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;

public class OptionalProvider {
    public static final Object EMPTY_PROVIDER = new Object();
    public Object delegate;
    public Deferred.DeferredHandler handler;
}
