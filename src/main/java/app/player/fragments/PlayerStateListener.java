/*
 * Listens to the live player and writes its play state and video size into the control panel
 * passed as fragment; mode decides which panel type that object is cast to.
 */
package app.player.fragments;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Keeps a live control panel in step with the player: mode 0 (phone) the play button and the
 * resolution text, mode 1 (TV) the resolution text.
 */
public final class PlayerStateListener implements Player.Listener {
    public final int mode;
    public final Object fragment;

    public PlayerStateListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // The play button is activated while the player is paused (playWhenReady false); mode 1
        // ignores this event.
        if (mode == 0) {
            ((LivePhoneControlFragment) fragment).playButton.setActivated(!playWhenReady);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // A width of 0 means no video size is known yet, so the text keeps its last value.
        if (videoSize.width == 0) {
            return;
        }
        // For example, a width of 1920 and a height of 1080 become "1920x1080".
        String resolution = videoSize.width + "x" + videoSize.height;
        if (mode == 0) {
            ((LivePhoneControlFragment) fragment).mediaResolutionText.setText(resolution);
        } else {
            ((LiveTvControlFragment) fragment).resolutionText.setText(resolution);
        }
    }
}
