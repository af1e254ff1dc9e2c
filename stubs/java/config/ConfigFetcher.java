// Stand-in, compile-only: Firebase Remote Config's ConfigFetchHandler, reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package config;

public class ConfigFetcher {
    public ConfigStore store;

    public Object fetchIfExpired(com.google.android.gms.tasks.Task task, long minimumFetchIntervalSeconds, java.util.Map extraHeaders) {
        return null;
    }
}
