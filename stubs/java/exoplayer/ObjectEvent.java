// Stand-in, compile-only: an ExoPlayer analytics event lambda (invented name), reached only from the
// library code kept in MessageDeliveryTask kind 2.
package exoplayer;

public class ObjectEvent {
    public ObjectEvent(Object eventTime, Object value, int kind) {
    }

    public ObjectEvent(Object value, int kind) {
    }
}
