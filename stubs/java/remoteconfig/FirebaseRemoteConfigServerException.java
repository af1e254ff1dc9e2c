// Stand-in, compile-only: Firebase Remote Config's FirebaseRemoteConfigServerException (the library
// is not served), reached only from the library code kept in app.adapter.CallbackDispatcher.
package remoteconfig;

public class FirebaseRemoteConfigServerException extends Exception {
    /**
     * Drops both codes, which the library keeps.
     */
    public FirebaseRemoteConfigServerException(String message, int httpStatusCode, int code) {
        super(message);
    }
}
