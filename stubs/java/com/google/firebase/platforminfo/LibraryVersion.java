// Stand-in, compile-only: Firebase's LibraryVersion (the library is not served), reached only from
// the library code kept in app.adapter.CallbackDispatcher.
package com.google.firebase.platforminfo;

public class LibraryVersion {
    public LibraryVersion(String libraryName, String version) {
    }
}
