// Stand-in, compile-only: Firebase components' ComponentContainer (invented name), reached only from
// the library code kept in app.adapter.CallbackDispatcher.
package app.dispatch;

public interface ServiceLocator {
    Object get(Class type);
}
