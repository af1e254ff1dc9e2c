// Stand-in, compile-only: ExoPlayer's PlayerMessage (invented name), reached only from the library
// code kept in MessageDeliveryTask kind 0.
package app.player;

public class QueuedMessage {
    public MessageTarget target;
    public int messageType;
    public Object content;

    public void markProcessed(boolean processed) {
    }
}
