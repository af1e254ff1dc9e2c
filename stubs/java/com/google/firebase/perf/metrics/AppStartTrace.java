// Stand-in, compile-only: Firebase Perf's AppStartTrace (not served here), reached only from the
// library code kept in app.dispatch.DispatchTask.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

public class AppStartTrace {
    public TransportManager transportManager;
}
