// Stand-in, compile-only: Firebase Remote Config's FirebaseRemoteConfigClientException (the library
// is not served), reached only from the library code kept in app.tasks.DispatchTask.
package remoteconfig;

/**
 * Extends Exception, not FirebaseRemoteConfigException.
 */
public class FirebaseRemoteConfigClientException extends Exception {
    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
