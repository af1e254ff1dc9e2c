// Stand-in, compile-only: datatransport's Uploader caller, reached only from the library code kept in
// app.dispatch.DispatchTask.
package upload;

public class UploadCoordinator {
    public app.dispatch.TransportHandle transport;
}
