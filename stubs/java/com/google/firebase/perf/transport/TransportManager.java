// Stand-in, compile-only: Firebase Perf's TransportManager (the library is not served), reached only
// from the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.TraceMetric;

public class TransportManager {
    /**
     * Drops the metric; Firebase Perf sends it.
     */
    public void log(TraceMetric traceMetric, ApplicationProcessState appState) {
    }
}
