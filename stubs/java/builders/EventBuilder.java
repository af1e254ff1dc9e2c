// Stand-in, compile-only: datatransport's EventInternal.Builder, reached only from the library code
// kept in app.adapter.CallbackDispatcher.
package builders;

public class EventBuilder {
    public EventBuilder addMetadata(String key, String value) {
        return this;
    }

    public Event build() {
        return new Event();
    }

    public static class Event {
        public EventBuilder toBuilder() {
            return new EventBuilder();
        }
    }
}
