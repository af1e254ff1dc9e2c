// Stand-in, compile-only: protobuf's GeneratedMessageLite.Builder (protobuf is not served), reached
// only from the library code kept in app.dispatch.DispatchTask.
package com.google.protobuf;

public class GeneratedMessageLite {
    public static class Builder {
        public Object build() {
            return null;
        }
    }
}
