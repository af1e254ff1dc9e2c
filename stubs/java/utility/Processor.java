// Stand-in, compile-only: Firebase components' ComponentFactory, reached only from the library code
// kept in app.adapter.CallbackDispatcher.
package utility;

public interface Processor {
    Object resolveAppInfo(app.dispatch.ServiceLocator locator);
}
