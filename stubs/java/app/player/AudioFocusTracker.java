// Stand-in, compile-only: ExoPlayer's AudioFocusManager (invented name), reached only from the
// library code kept in AudioFocusChangeTask.
package app.player;

public class AudioFocusTracker {
    public audio.AudioSettings audioSettings;
    public SessionHolder session;

    public void setFocusState(int state) {
    }

    public void abandonFocus() {
    }
}
