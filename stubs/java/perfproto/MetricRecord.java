// Stand-in, compile-only: Firebase Perf's TraceMetric, reached only from the library code kept in
// app.dispatch.DispatchTask.
package perfproto;

public class MetricRecord {
}
