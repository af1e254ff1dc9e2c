// Stand-in, compile-only: Firebase Perf's TraceMetric proto with its Builder (the library is not
// served), reached only from the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.perf.v1;

public class TraceMetric {
    public static class Builder extends com.google.protobuf.GeneratedMessageLite.Builder {
    }
}
