// Stand-in, compile-only: Firebase common's CustomThreadFactory with its private thread settings (the
// served firebase-common stays off the class path: it holds FirebaseApp, which has a plain
// stand-in), reached only from the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.concurrent;

public class CustomThreadFactory {
    public int priority;
    public android.os.StrictMode.ThreadPolicy policy;
}
