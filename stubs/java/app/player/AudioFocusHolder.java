// Stand-in, compile-only: ExoPlayer's AudioFocusManager listener (invented name), reached only from
// the library code kept in AudioFocusChangeTask.
package app.player;

public class AudioFocusHolder {
    public AudioFocusTracker tracker;
}
