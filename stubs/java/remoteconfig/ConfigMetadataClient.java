// Stand-in, compile-only: Firebase Remote Config's ConfigMetadataClient (the library is not served),
// reached only from the library code kept in app.adapter.CallbackDispatcher.
package remoteconfig;

public class ConfigMetadataClient {
    public static final Object NO_BACKOFF_TIME = new Object();
    public final Object frcInfoLock = new Object();
    public android.content.SharedPreferences frcMetadata;

    /**
     * Empty, like the two below, where the library's methods write SharedPreferences.
     */
    public void setRealtimeBackoffMetadata(Object backoffEndTime, int numFailedStreams) {
    }

    public void updateLastFetchAsThrottled() {
    }

    public void updateLastFetchAsFailed() {
    }
}
