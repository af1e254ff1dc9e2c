// Stand-in, compile-only: the action of kotlinx's Flow.catch, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package flowops;

public interface CatchHandler {
    void handle(kotlinx.coroutines.flow.FlowCollector<?> collector, Throwable error);
}
