// Stand-in, compile-only: ExoPlayer's player-bound listener holder (invented name), reached only
// from the library code kept in MessageDeliveryTask kind 3 and AudioFocusChangeTask.
package app.player;

public class SessionHolder {
    public PlayerCore player;
}
