/*
 * Runs deferred work posted for an activity, with the kind picking the action. Kind 0 does
 * nothing. Any other kind restarts video playback and then drops further posts of the same
 * runnable.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

public final class HomeRunnable implements Runnable {
    private final AppCompatActivity target;
    private final int kind;

    public HomeRunnable(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Nothing to run for the home screen.
                return;
            default: {
                // Any kind other than 0 requires the target to be a VideoPlayerActivity.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.target;
                if (videoPlayerActivity.player != null) {
                    VideoPlayerActivity.restartPlayback(videoPlayerActivity);
                    // After a restart, removeCallbacks drops any copies of this same runnable
                    // still waiting on the handler. When the player is null nothing is removed, so
                    // queued copies still run later.
                    videoPlayerActivity.handler.removeCallbacks(this);
                }
                return;
            }
        }
    }
}
