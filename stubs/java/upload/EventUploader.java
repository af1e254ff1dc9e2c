// Stand-in, compile-only: datatransport's Uploader, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package upload;

public class EventUploader {
    public persistence.EventStore eventStore;
    public Object healthStore;
}
