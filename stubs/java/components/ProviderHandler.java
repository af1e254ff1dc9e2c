// Stand-in, compile-only: Firebase's Deferred.DeferredHandler, reached only from the library code kept
// in app.dispatch.DispatchTask.
package components;

public interface ProviderHandler {
    void handle(ResultValue value);
}
