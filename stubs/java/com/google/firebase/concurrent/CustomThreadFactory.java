// Stand-in, compile-only: Firebase's CustomThreadFactory with its private thread settings (the library
// is not served), reached only from the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.concurrent;

public class CustomThreadFactory {
    public int priority;
    public android.os.StrictMode.ThreadPolicy policy;
}
