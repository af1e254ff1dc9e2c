// Stand-in, compile-only: Firebase Perf's DeviceCacheManager (the library is not served), reached only
// from the library code kept in app.dispatch.DispatchTask.
package com.google.firebase.perf.config;

public class DeviceCacheManager {
    public android.content.SharedPreferences sharedPref;
}
