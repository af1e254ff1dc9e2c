// Stand-in, compile-only: Firebase components' OptionalProvider (package-private there) with its
// private fields, reached only from the library code kept in app.dispatch.DispatchTask.
package firebasecomponents;

import com.google.firebase.inject.Deferred;

public class OptionalProvider {
    /**
     * A bare Object; Firebase's is a provider giving null.
     */
    public static final Object EMPTY_PROVIDER = new Object();
    public Object delegate;
    public Deferred.DeferredHandler handler;
}
