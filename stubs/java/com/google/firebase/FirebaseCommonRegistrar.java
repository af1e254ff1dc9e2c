// Stand-in, compile-only: Firebase common's registrar, whose safeValue is private there (the served
// firebase-common stays off the class path: it holds FirebaseApp, which has a plain stand-in),
// reached only from the library code kept in app.adapter.CallbackDispatcher.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    /**
     * Returns value unchanged; Firebase's replaces spaces and slashes with underscores.
     */
    public static String safeValue(String value) {
        return value;
    }
}
