/*
 * Turns one audio focus change code into player and focus-manager state: transient losses pause
 * playback or only change the manager's state, a permanent loss pauses and abandons focus, and a
 * gain resumes playback. The codes match Android's AudioManager focus constants (-3 transient loss
 * that may duck, -2 transient loss, -1 loss, 1 gain); any other code is only logged.
 */
package app.player;

import com.google.android.exoplayer2.audio.AudioAttributes;

import exoplayer.AudioFocusListener;
import exoplayer.AudioFocusManager;
import exoplayer.ComponentListener;
import exoplayer.ExoPlayerImpl;

/** Applies one audio focus change on the player. */
public final class AudioFocusChangeTask implements Runnable {
    public final AudioFocusListener listener;
    public final int focusChange;
    public AudioFocusChangeTask(AudioFocusListener audioFocusListener, int focusChange) {

        this.listener = audioFocusListener;
        this.focusChange = focusChange;
    }
    @Override
    public final void run() {

        AudioFocusManager audioFocusManager = this.listener.audioFocusManager;
        int change = this.focusChange;
        // -3 and -2 share a path. For -3 the manager only records state 3 and returns, unless the
        // audio content type is 1; then it is handled like -2, which pauses the player and records
        // state 2.
        if (change == -3 || change == -2) {
            if (change != -2) {
                AudioAttributes audioAttributes = audioFocusManager.audioAttributes;
                if (audioAttributes == null || audioAttributes.contentType != 1) {
                    audioFocusManager.setAudioFocusState(3);
                    return;
                }
            }
            ComponentListener playerControl = audioFocusManager.playerControl;
            if (playerControl != null) {
                ExoPlayerImpl player = playerControl.player;
                boolean playWhenReady = player.getPlayWhenReady();
                // The second argument is 2 when the player wanted to play and 1 otherwise, while
                // the play-when-ready flag is passed through unchanged.
                player.updatePlayWhenReady(0, playWhenReady ? 2 : 1, playWhenReady);
            }
            audioFocusManager.setAudioFocusState(2);
        } else if (change == -1) {
            ComponentListener playerControl = audioFocusManager.playerControl;
            if (playerControl != null) {
                ExoPlayerImpl player = playerControl.player;
                boolean playWhenReady = player.getPlayWhenReady();
                player.updatePlayWhenReady(-1, playWhenReady ? 2 : 1, playWhenReady);
            }
            // Unlike the transient losses, a permanent loss also gives up any focus that is still
            // held.
            audioFocusManager.abandonAudioFocusIfHeld();
        } else if (change == 1) {
            // The gained state is recorded before the player is updated, so the player update runs
            // with the manager already in state 1.
            audioFocusManager.setAudioFocusState(1);
            ComponentListener playerControl = audioFocusManager.playerControl;
            if (playerControl != null) {
                ExoPlayerImpl player = playerControl.player;
                player.updatePlayWhenReady(1, 1, player.getPlayWhenReady());
            }
        } else {
            com.google.android.exoplayer2.util.Log.w("AudioFocusManager", "Unknown focus change type: " + change);
        }
    }
}
