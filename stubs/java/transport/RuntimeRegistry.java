// Stand-in, compile-only: datatransport's TransportRuntime, reached only from the library code kept in
// app.dispatch.DispatchTask.
package transport;

public class RuntimeRegistry {
    public Uploader uploader;

    public static RuntimeRegistry getInstance() {
        return null;
    }

    public static class Uploader {
        public void upload(SendContext context, int attempt) {
        }
    }
}
