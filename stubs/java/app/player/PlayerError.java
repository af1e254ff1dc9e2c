// Stand-in, compile-only: ExoPlayer's ExoPlaybackException (invented name), reached only from the
// library code kept in MessageDeliveryTask kind 0.
package app.player;

public class PlayerError extends Exception {
}
