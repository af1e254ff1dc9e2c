// Stand-in, compile-only: Firebase Perf's DeviceCacheManager, reached only from the library code kept
// in app.dispatch.DispatchTask.
package perf;

public class PerfPrefs {
    public android.content.SharedPreferences prefs;
}
