// Stand-in, compile-only: datatransport's ClientMetrics (its constructor is package-private there),
// reached only from the library code kept in app.dispatch.TaskDispatcher and app.tasks.DispatchTask.
package datatransport;

public class ClientMetrics {
    public static int DEFAULT_INSTANCE;

    /**
     * Ignores all arguments.
     */
    public ClientMetrics(TimeWindow window, java.util.List logSourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
    }
}
