// Stand-in, compile-only: ExoPlayer's AudioFocusManager.AudioFocusListener (private there), whose
// AudioFocusManager is the enclosing one, reached only from the library code kept in
// app.player.AudioFocusChangeTask.
package exoplayer;

public class AudioFocusListener {
    public AudioFocusManager audioFocusManager;
}
