// Stand-in, compile-only: Firebase Remote Config's FirebaseRemoteConfig (the library is not served),
// reached only from the library code kept in app.tasks.DispatchTask.
package remoteconfig;

public class FirebaseRemoteConfig {
    public ConfigCacheClient activatedConfigsCache;
    public java.util.concurrent.Executor executor;
}
