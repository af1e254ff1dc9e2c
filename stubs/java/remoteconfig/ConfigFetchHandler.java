// Stand-in, compile-only: Firebase Remote Config's ConfigFetchHandler (the library is not served),
// reached only from the library code kept in app.adapter.CallbackDispatcher.
package remoteconfig;

public class ConfigFetchHandler {
    public ConfigMetadataClient frcMetadata;

    /**
     * Returns null, where the library's returns a fetch Task.
     */
    public Object fetchIfCacheExpiredAndNotThrottled(com.google.android.gms.tasks.Task cachedFetchConfigsTask, long minimumFetchIntervalInSeconds, java.util.Map customFetchHeaders) {
        return null;
    }
}
