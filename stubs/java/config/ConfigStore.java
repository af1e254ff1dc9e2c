// Stand-in, compile-only: Firebase Remote Config's ConfigMetadataClient, reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package config;

public class ConfigStore {
    public static final Object NO_BACKOFF = new Object();
    public final Object lock = new Object();
    public android.content.SharedPreferences prefs;

    public void updateBackoff(Object backoff, int attempts) {
    }

    public void markThrottled() {
    }

    public void markFailed() {
    }
}
