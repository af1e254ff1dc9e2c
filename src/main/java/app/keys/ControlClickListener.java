/*
 * Routes a button press on the playback controls to the fragment or its playbackOptions, based on
 * the action number given at construction.
 */
package app.keys;

import android.view.View;

/**
 * Buttons of the movie, series and catch-up controls: 0 play/pause, 1 next, 2 previous, 3 rewind,
 * 4 forward, 5 subtitles, 6 audio, 7 aspect ratio, 8 info, 9 stop. Each press restarts the
 * auto-hide countdown.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final PlayerControlsFragment fragment;
    public final int action;

    public ControlClickListener(PlayerControlsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Resetting the countdown before the action keeps the panel open while the user works it.
        fragment.hideTimer.countdown = fragment.hideTimer.initialCountdown;
        // Action 9 and any number not listed fall through to onBack.
        switch (action) {
            case 0:
                fragment.togglePlayPause();
                break;
            case 1:
                // The next item gets a new player, so these controls close.
                fragment.dismiss();
                // dismiss comes first, so the old controls are gone before the next item starts.
                fragment.playbackOptions.onNext();
                break;
            case 2:
                fragment.dismiss();
                fragment.playbackOptions.onPrevious();
                break;
            case 3:
                fragment.rewind();
                break;
            case 4:
                fragment.fastForward();
                break;
            case 5:
                fragment.playbackOptions.onSubtitles();
                break;
            case 6:
                fragment.playbackOptions.onAudio();
                break;
            case 7:
                fragment.playbackOptions.onAspectRatio();
                break;
            case 8:
                fragment.playbackOptions.onSettings();
                break;
            default:
                fragment.playbackOptions.onBack();
                break;
        }
    }
}
