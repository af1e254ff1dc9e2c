// Stand-in, compile-only: Firebase Remote Config's ConfigRealtimeHttpClient (the library is not
// served), reached only from the library code kept in app.adapter.CallbackDispatcher and
// app.tasks.DispatchTask.
package remoteconfig;

import java.io.IOException;
import java.net.HttpURLConnection;

public class ConfigRealtimeHttpClient {
    public int httpRetriesRemaining;
    public ConfigMetadataClient metadataClient;
    public String namespace;

    public void setIsHttpConnectionRunning(boolean connectionRunning) {
    }

    public ConfigAutoFetch startAutoFetch(HttpURLConnection connection) {
        return new ConfigAutoFetch();
    }

    public static void closeRealtimeHttpStream(HttpURLConnection connection) {
    }

    /**
     * Always false here, where the library retries codes such as 429 and 503.
     */
    public static boolean isStatusCodeRetryable(int statusCode) {
        return false;
    }

    public void updateBackoffMetadataWithLastFailedStreamConnectionTime(java.util.Date lastFailedStreamTime) {
    }

    public static String parseForbiddenErrorResponseMessage(java.io.InputStream inputStream) {
        return null;
    }

    public void propagateErrors(Exception exception) {
    }

    public void retryHttpConnectionWhenBackoffEnds() {
    }

    /**
     * Null, not the library's realtime URL.
     */
    public String getRealtimeURL(String namespace) {
        return null;
    }

    public void setRequestParams(HttpURLConnection connection, String installationId, String installationToken) throws IOException {
    }
}
