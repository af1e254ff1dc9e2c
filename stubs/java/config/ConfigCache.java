// Stand-in, compile-only: Firebase Remote Config's ConfigCacheClient, reached only from the library
// code kept in app.adapter.CallbackDispatcher.
package config;

public class ConfigCache {
    public com.google.android.gms.tasks.Task cachedTask;
}
