// Stand-in, compile-only: datatransport's ClientMetrics.Builder with its private fields, reached only
// from the library code kept in app.dispatch.TaskDispatcher and app.tasks.DispatchTask.
package datatransport;

public class ClientMetricsBuilder {
    public Object window;
    public Object logSourceMetricsList;
    public Object globalMetrics;
    public Object appNamespace;
}
