// Stand-in, compile-only: datatransport's TransportRuntime, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package transport;

public final class TransportEngine {
    public static void initialize(android.content.Context context) {
    }

    public static TransportEngine getInstance() {
        return new TransportEngine();
    }

    public TransportEngine newFactory(Object destination) {
        return this;
    }

    public Object getTransport(String name, transportenc.PayloadEncoding encoding, Object transformer) {
        // This stub always gives null, where datatransport gives back a working Transport.
        return null;
    }
}
