// Stand-in, compile-only: datatransport's EncodedPayload, reached only from the library code kept in
// app.tasks.DispatchTask.
package transport;

public class EventPayload {
    public transportdata.BackendName encoding;
    public byte[] bytes;

    public EventPayload(transportdata.BackendName encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
