// Stand-in, compile-only: datatransport's Uploader, reached only from the library code kept in
// app.dispatch.TaskDispatcher.
package app.upload;

public class UploadTask {
    public Object metricsStore;
}
