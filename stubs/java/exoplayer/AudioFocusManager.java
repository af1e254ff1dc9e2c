// Stand-in, compile-only: ExoPlayer's AudioFocusManager (package-private there), reached only from
// the library code kept in app.player.AudioFocusChangeTask.
package exoplayer;

import com.google.android.exoplayer2.audio.AudioAttributes;

public class AudioFocusManager {
    public AudioAttributes audioAttributes;
    public ComponentListener playerControl;

    /**
     * Ignored here; ExoPlayer stores it, adjusting volume.
     */
    public void setAudioFocusState(int audioFocusState) {
    }

    public void abandonAudioFocusIfHeld() {
    }
}
