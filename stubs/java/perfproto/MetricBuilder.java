// Stand-in, compile-only: Firebase Perf's TraceMetric.Builder, reached only from the library code kept
// in app.dispatch.DispatchTask.
package perfproto;

public class MetricBuilder extends com.google.protobuf.n_2 {
}
