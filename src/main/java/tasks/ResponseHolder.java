package tasks;

/**
 * Mutable holder of the player that receives the subtitle download link (JsonResponseListener);
 * callback is read when the response arrives.
 */
public final class ResponseHolder {
    public Object callback;
}
