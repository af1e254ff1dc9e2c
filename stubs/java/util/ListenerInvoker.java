// Stand-in, compile-only: ExoPlayer's ListenerSet.IterationFinishedEvent (invented name), reached
// only from the library code kept in MessageDeliveryTask kind 2.
package util;

public interface ListenerInvoker {
    void invoke(Object listener, Object flags);
}
