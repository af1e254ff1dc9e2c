// Stand-in, compile-only: a library's playback loop (invented name), reached only from the library
// code kept in MessageDeliveryTask kind 1.
package app.player;

public class PlaybackLoop {
    public void step() {
    }
}
