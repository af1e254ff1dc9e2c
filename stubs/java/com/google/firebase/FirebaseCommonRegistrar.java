// Stand-in, compile-only: Firebase common's registrar (not served here), reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String safeValue(String value) {
        return value;
    }
}
