// Stand-in, compile-only: Firebase common's LibraryVersion, package-private there (the served
// firebase-common stays off the class path: it holds FirebaseApp, which has a plain stand-in),
// reached only from the library code kept in app.adapter.CallbackDispatcher.
package com.google.firebase.platforminfo;

public class LibraryVersion {
    /**
     * Ignores name and version.
     */
    public LibraryVersion(String libraryName, String version) {
    }
}
