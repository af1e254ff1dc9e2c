package app.player;

import audio.AudioSettings;

/** Applies one audio focus change on the player. */
public final class AudioFocusChangeTask implements Runnable {
    public final AudioFocusHolder manager;
    public final int focusChange;
    public AudioFocusChangeTask(AudioFocusHolder audioFocusManager, int i) {

        this.manager = audioFocusManager;
        this.focusChange = i;
    }
    @Override
    public final void run() {

        AudioFocusTracker tracker = this.manager.tracker;
        int i2 = this.focusChange;
        // A transient loss (-2) always goes to the player. A ducking loss (-3) does so only when
        // contentType is 1; otherwise it just sets focus state 3.
        if (i2 == -3 || i2 == -2) {
            if (i2 != -2) {
                AudioSettings settings = tracker.audioSettings;
                if (settings == null || settings.contentType != 1) {
                    tracker.setFocusState(3);
                    return;
                }
            }
            SessionHolder sessionHolder = tracker.session;
            if (sessionHolder != null) {
                PlayerCore player = sessionHolder.player;
                // The second argument is 2 when playback was requested and 1 otherwise.
                // playWhenReady itself is passed through unchanged.
                boolean playWhenReady = player.getPlayWhenReady();
                player.updatePlayWhenReady(0, playWhenReady ? 2 : 1, playWhenReady);
            }
            tracker.setFocusState(2);
        } else if (i2 == -1) {
            SessionHolder sessionHolder2 = tracker.session;
            if (sessionHolder2 != null) {
                PlayerCore player = sessionHolder2.player;
                boolean playWhenReady = player.getPlayWhenReady();
                player.updatePlayWhenReady(-1, playWhenReady ? 2 : 1, playWhenReady);
            }
            tracker.abandonFocus();
        } else if (i2 == 1) {
            // On gain the focus state is set to 1 before the player is told, so the player sees
            // the new state.
            tracker.setFocusState(1);
            SessionHolder sessionHolder3 = tracker.session;
            if (sessionHolder3 != null) {
                PlayerCore player = sessionHolder3.player;
                player.updatePlayWhenReady(1, 1, player.getPlayWhenReady());
            }
        } else {
            com.google.android.exoplayer2.util.Log.w("AudioFocusManager", "Unknown focus change type: " + i2);
        }
    }
}
