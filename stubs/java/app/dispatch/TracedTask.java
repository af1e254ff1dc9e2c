// Stand-in, compile-only: Firebase components' traced factory (invented name), reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package app.dispatch;

public class TracedTask {
    public utility.Processor factory;
}
