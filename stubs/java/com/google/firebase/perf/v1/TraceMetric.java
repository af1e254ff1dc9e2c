// Stand-in, compile-only: Firebase Perf's TraceMetric proto with its Builder (the library is not
// served), reached only from the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.perf.v1;

import com.google.protobuf.GeneratedMessageLite;

public class TraceMetric extends GeneratedMessageLite<TraceMetric, TraceMetric.Builder> {
    @Override
    protected Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Null for every request, where generated protobuf code returns instances and builders.
        return null;
    }

    public static class Builder extends GeneratedMessageLite.Builder<TraceMetric, Builder> {
        private Builder(TraceMetric defaultInstance) {
            super(defaultInstance);
        }
    }
}
