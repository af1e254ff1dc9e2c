// Stand-in, compile-only: datatransport's WorkInitializer with its private fields, reached only from
// the library code kept in app.dispatch.TaskDispatcher and app.player.MessageDeliveryTask.
package datatransport;

public class WorkInitializer {
    public Object executor;
    public Object store;
    public Object scheduler;
    public Object guard;
}
