// Stand-in, compile-only: Firebase Remote Config's FirebaseRemoteConfigClientException, reached only
// from the library code kept in app.tasks.DispatchTask.
package configupdate;

public class ConfigUpdateException extends Exception {
    public ConfigUpdateException(String message, Throwable cause) {
        super(message, cause);
    }
}
