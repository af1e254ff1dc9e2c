// Stand-in, compile-only: ExoPlayer's PlayerMessage.Target (invented name), reached only from the
// library code kept in MessageDeliveryTask kind 0.
package app.player;

public interface MessageTarget {
    void handleMessage(int messageType, Object content) throws PlayerError;
}
