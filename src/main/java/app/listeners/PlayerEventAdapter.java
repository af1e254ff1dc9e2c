package app.listeners;

import android.os.Handler;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Only onPlayerError and onPlaybackStateChanged have bodies; every other player callback keeps
 * its empty default. The state goes straight to onPlaybackState.
 */
public final class PlayerEventAdapter implements Player.Listener {

    public final VideoPlayerActivity activity;

    public PlayerEventAdapter(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        HomeRunnable runnable = videoPlayerActivity.retryRunnable;
        Handler handler = videoPlayerActivity.retryHandler;
        // Code 1002 restarts playback at once and is not counted toward retryCount.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            VideoPlayerActivity.restartPlayback(videoPlayerActivity);
            return;
        }
        // The count rises on every other error, even when no restart follows.
        int i = videoPlayerActivity.retryCount + 1;
        videoPlayerActivity.retryCount = i;
        // Restarts only while canRestart is set and the count is at most 5. With canRestart
        // set, the sixth counted error falls through to the error layout.
        if (videoPlayerActivity.canRestart && i <= 5) {
            VideoPlayerActivity.restartPlayback(videoPlayerActivity);
            return;
        }
        videoPlayerActivity.progressBar.setVisibility(8);
        videoPlayerActivity.placeholderImage.setVisibility(0);
        // Removing first keeps a single pending retryRunnable, and the 10 s delay is measured from
        // the latest error.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 10000L);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        this.activity.onPlaybackState(playbackState);
    }
}
