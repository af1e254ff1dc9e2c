// Stand-in, compile-only: Firebase Remote Config's realtime handler, reached only from the library
// code kept in app.tasks.DispatchTask.
package configdata;

import java.io.IOException;
import java.net.HttpURLConnection;

public class RemoteConfigListener {
    public String urlNamespace;

    public String buildUrl(String namespace) {
        return null;
    }

    public void configureConnection(HttpURLConnection connection, String installationId, String token) throws IOException {
    }
}
