// Stand-in, compile-only: a datatransport event transformer, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package gms;

public final class EventTransformer {
    public EventTransformer(int kind) {
    }
}
