// Stand-in, compile-only: Firebase Perf's ApplicationProcessState (the library is not served), reached
// only from the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    FOREGROUND_BACKGROUND
}
