// Stand-in, compile-only: Firebase components' OptionalProvider (invented name), reached only from the
// library code kept in app.dispatch.DispatchTask.
package app.dispatch;

public class DeferredResult {
    public static final Object EMPTY = new Object();
    public Object delegate;
    public components.ProviderHandler handler;
}
