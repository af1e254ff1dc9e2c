// Stand-in, compile-only: Firebase Perf's AppStartTrace (not served here), reached only from the
// library code kept in app.dispatch.DispatchTask.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public TransportManager g;

    public static class TransportManager {
        public void c(perfproto.MetricRecord metric, perfproto.ProcessState state) {
        }
    }
}
