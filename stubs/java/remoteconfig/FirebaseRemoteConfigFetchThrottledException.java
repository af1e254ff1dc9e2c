// Stand-in, compile-only: Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (the
// library is not served), reached only from the library code kept in app.adapter.CallbackDispatcher.
package remoteconfig;

/**
 * Lacks the library's throttle end time.
 */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
