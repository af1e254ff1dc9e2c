// Stand-in, compile-only: Firebase Remote Config's ConfigRealtimeHttpClient, reached only from the
// library code kept in app.adapter.CallbackDispatcher.
package config;

import java.net.HttpURLConnection;

public class RemoteConfigListener {
    public int status;
    public ConfigStore store;

    public void setInProgress(boolean inProgress) {
    }

    public Stream startListening(HttpURLConnection connection) {
        return new Stream();
    }

    public static void closeConnection(HttpURLConnection connection) {
    }

    public static boolean isRetryable(int statusCode) {
        return false;
    }

    public void recordFailure(java.util.Date date) {
    }

    public static String readError(java.io.InputStream stream) {
        return null;
    }

    public void reportError(Exception error) {
    }

    public void retryWhenBackoffEnds() {
    }

    public static class Stream {
        public void listen() {
        }
    }
}
