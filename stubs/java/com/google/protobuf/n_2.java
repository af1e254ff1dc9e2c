// Stand-in, compile-only: protobuf's GeneratedMessageLite.Builder (obfuscated name), reached only from
// the library code kept in app.dispatch.DispatchTask.
package com.google.protobuf;

public class n_2 {
    public Object g() {
        return null;
    }
}
