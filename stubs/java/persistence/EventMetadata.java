// Stand-in, compile-only: datatransport's event metadata pair, reached only from the library code kept
// in app.adapter.CallbackDispatcher.
package persistence;

public class EventMetadata {
    public final String key;
    public final String value;

    public EventMetadata(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
